package app.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Pager over the product's picture URLs, one full-size picture per page. A tap on a picture goes
 * to the given listener (LargePicturePagerActivity closes and reports the page shown).
 */
public final class LatestPhotoPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<String> imageUrls;
    private final View.OnClickListener clickListener;

    public LatestPhotoPagerAdapter(Context context, ArrayList<String> imageUrls, View.OnClickListener clickListener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.clickListener = clickListener;
    }

    @Override
    public final int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CouponImageLoader.getInstance(this.context).display(this.imageUrls.get(position), imageView);
        imageView.setOnClickListener(this.clickListener);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
