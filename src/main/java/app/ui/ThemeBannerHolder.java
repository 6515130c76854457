package app.ui;

import android.view.View;
import android.widget.ImageView;

/**
 * Banner image row of a theme list (view type 1004); a tap goes to the list's click handler.
 */
public final class ThemeBannerHolder extends BaseItemAdapter.ItemViewHolder2 implements View.OnClickListener {
    private ImageView imageView;

    public ThemeBannerHolder(ImageView imageView, ClickHandler handler) {
        super(imageView, handler);
        this.imageView = imageView;
        // The holder handles the tap itself, using the item bound last.
        this.imageView.setOnClickListener(this);
    }

    @Override
    public final void bind(ThemeListItem listItem) {
        ThemeComponentItem1004 item = (ThemeComponentItem1004) listItem;
        super.bind(item);
        CouponImageLoader loader = CouponImageLoader.getInstance(this.imageView.getContext());
        // A recycled row drops the load still pending for its previous item.
        loader.engine.cancel(this.imageView);
        if (item.component != null && item.component.data != null && item.component.data.PicturePath != null) {
            // FullUrl gets an "http:" prefix, so it is expected to start with "//". If any link is
            // null, no new load starts.
            loader.display("http:" + AppUiUtils.replaceTestPath(item.component.data.PicturePath.FullUrl), this.imageView);
        }
    }

    @Override
    public final void onClick(View view) {
        // A tap before the first bind, or with no handler, does nothing.
        if (this.handler != null && this.item != null) {
            this.handler.handleClick(this.item);
        }
    }
}
