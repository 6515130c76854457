/*
 * Shows a layout row as a flipping image banner. bind clears the flipper and adds one image view
 * per template item. Each image is tagged with its own AdData and shares one click listener that
 * reports the row position and that AdData. The constructor configures the flipper once and starts
 * it flipping.
 */
package app.ui;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

public final class LayoutBannerViewHolder extends BaseLayoutAdapter.ItemViewHolder
{
    private BannerViewFlipper flipper;
    private BannerClickListener clickListener;

    public final void bind(DisplayItem displayitem, int i)
    {
        LayoutData layoutData = (LayoutData)displayitem;
        super.bind(layoutData, i);
        // Clearing first keeps a recycled holder from stacking images from earlier rows.
        flipper.removeAllViews();
        ArrayList array = layoutData.items;
        // One layout params instance, with match-parent width and wrap-content height, is shared
        // by every image.
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(-1, -2);
        CouponImageLoader loader = CouponImageLoader.getInstance(itemView.getContext());
        // All images use the first item's PicHeight; an empty list gives a height of 0, and the
        // loop below then adds nothing.
        LayoutTemplateData templatedata = array.isEmpty() ? null : (LayoutTemplateData)array.get(0);
        int height;
        if(templatedata != null)
        {
            height = templatedata.PicHeight;
        } else
        {
            height = 0;
        }
        int j = 0;
        for(int size = array.size(); j < size; j++)
        {
            LayoutTemplateData templateData = (LayoutTemplateData)array.get(j);
            AdData addata = new AdData(layoutData.type, layoutData.title, templateData);
            AspectRatioImageView3 aspectratioimageview = new AspectRatioImageView3(itemView.getContext(), height);
            aspectratioimageview.setLayoutParams(layoutparams);
            aspectratioimageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            aspectratioimageview.setTag(addata);
            aspectratioimageview.setOnClickListener(clickListener);
            // The picture path passes through replaceTestPath before the "http:" prefix is added.
            String s = AppUiUtils.replaceTestPath(addata.data.PicturePath.FullUrl);
            loader.display((new StringBuilder("http:")).append(s).toString(), aspectratioimageview);
            flipper.addView(aspectratioimageview);
        }

    }

    public LayoutBannerViewHolder(BannerViewFlipper bannerviewflipper, ViewPager viewpager, HomeAdapter homeadapter)
    {
        super(bannerviewflipper, homeadapter);
        clickListener = new BannerClickListener(this);
        flipper = bannerviewflipper;
        bannerviewflipper.setBackgroundColor(-657931);
        bannerviewflipper.setParentViewPager(viewpager);
        bannerviewflipper.getResources();
        bannerviewflipper.setFlipperBackgroundColor(Color.WHITE);
        bannerviewflipper.startFlipping();
    }
}
