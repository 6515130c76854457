/*
 * Builds one ImageView per page when the pager asks for it and removes it when the pager drops it,
 * so only the pages the pager keeps alive hold views. Every page shares the one click listener
 * given at construction.
 */
package app.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages through the photos of a fan page post, one full-screen image per page; a tap on a photo
 * goes to the click listener given (FbPhotoActivity closes itself).
 */
final class FbPhotoAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> imageUrls;
    private final View.OnClickListener clickListener;

    FbPhotoAdapter(Context context, List<String> imageUrls, View.OnClickListener clickListener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's ImageView itself as the page key, so a view belongs
        // to a key only when the two are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(this.clickListener);
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image for this position goes to the shared loader only after the view is already in
        // the container.
        CouponImageLoader.getInstance(this.context).display(this.imageUrls.get(position), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
