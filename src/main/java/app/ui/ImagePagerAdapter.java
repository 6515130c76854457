/*
 * Pager adapter that shows one ImageView per URL in imageUrls and loads each image through
 * CouponImageLoader. A click on a page is reported to the BannerPhotoClickListener as that page's
 * index.
 */
package app.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener
{
	/**
	 * The caller fills this public list and getCount reads its size, so the pager must be told of
	 * any change through notifyDataSetChanged.
	 */
	public ArrayList<String> imageUrls = new ArrayList<String>();

	private BannerPhotoClickListener listener;
	private TorlanixApplication context;

	public ImagePagerAdapter(TorlanixApplication context, BannerPhotoClickListener listener)
	{
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final int getCount()
	{
		return this.imageUrls.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		ImageView iv = new ImageView(this.context);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		CouponImageLoader.getInstance(context).display(this.imageUrls.get(position), iv);
		iv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		iv.setOnClickListener(this);
		// onClick casts this stored position back to Integer and passes it to onBannerClick.
		iv.setTag(position);
		container.addView(iv);
		return iv;
	}

	/**
	 * Removes the page's view from the container when the pager destroys the page.
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the ImageView itself as the page key, so an identity comparison
		// is enough.
		return view == object;
	}

	@Override
	public final void onClick(View view)
	{
		this.listener.onBannerClick((Integer) view.getTag());
	}
}
