/*
 * Binds a carousel row. For each layout template in the item's component it builds an image sized
 * by the first template's height. It tags that image with an AdData wrapping the component's type,
 * its title and the template, and adds it to a flipper that the constructor has already started. A
 * tap reads the tag back and launches whatever target the router builds from the template.
 */
package app.ui;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

/**
 * Carousel row of a theme list (view type 1001): one image per layout template in a flipper; a
 * tapped image opens the template's target.
 */
public final class ThemeCarouselHolder extends BaseItemAdapter.ItemViewHolder2 implements View.OnClickListener {
    private BannerViewFlipper flipper;

    public ThemeCarouselHolder(BannerViewFlipper flipper, ViewPager pager, ClickHandler handler) {
        super(flipper, handler);
        this.flipper = flipper;
        flipper.setBackgroundColor(-657931);
        flipper.setParentViewPager(pager);
        flipper.setFlipperBackgroundColor(Color.WHITE);
        flipper.startFlipping();
    }

    @Override
    public final void bind(ThemeListItem listItem) {
        LayoutTemplateItem item = (LayoutTemplateItem) listItem;
        super.bind(item);
        // Cleared before any check, so a recycled holder never keeps the previous item's images,
        // even when the new item has no templates.
        this.flipper.removeAllViews();
        LayoutData layoutData = item.component;
        ArrayList<LayoutTemplateData> templates = layoutData.items;
        if (templates == null || templates.isEmpty()) {
            return;
        }
        // One params object, match-parent wide and wrap-content high, is shared by every image.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        CouponImageLoader loader = CouponImageLoader.getInstance(this.itemView.getContext());
        // Every image takes the height of the first template, so the flipper does not jump.
        int height = templates.get(0) != null ? templates.get(0).PicHeight : 0;
        for (LayoutTemplateData template : templates) {
            AdData ad = new AdData(layoutData.type, layoutData.title, template);
            AspectRatioImageView3 image = new AspectRatioImageView3(this.itemView.getContext(), height);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The tag is all onClick needs, so a tap requires no position lookup.
            image.setTag(ad);
            image.setOnClickListener(this);
            // Each template must have a non-null PicturePath here; its FullUrl gets the test-path
            // replacement and is then prefixed with "http:".
            loader.display("http:" + AppUiUtils.replaceTestPath(template.PicturePath.FullUrl), image);
            this.flipper.addView(image);
        }
    }

    @Override
    public final void onClick(View view) {
        AdData ad = (AdData) view.getTag();
        // Views without an AdData tag, or whose AdData holds no template, ignore the tap.
        if (ad == null || ad.data == null) {
            return;
        }
        LaunchTarget target = DeepLinkRouter.fromLayoutTemplate(ad.data, 1021);
        // The router may return null, and then the tap does nothing.
        if (target != null) {
            target.launch(view.getContext());
        }
    }
}
