/*
 * Binds an ad image row and handles taps on it. bind sizes the image so its height is the screen
 * width scaled by the component's span over a 640 base width, then loads the image and stores the
 * component as the view's tag. onClick sends an analytics event and then passes the bound item to
 * the click handler.
 */
package app.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

public final class AdImageViewHolder
        extends
        BaseItemAdapter.ItemViewHolder2
        implements
        View.OnClickListener {

    @Override
    public final void bind(ThemeListItem item) {
        ThemeComponentItem1004 componentItem = (ThemeComponentItem1004) item;
        super.bind(componentItem);

        DisplayItem component = componentItem.component;
        final int orignalImageWidth = 640;
        // Example: span 320 gives factor 2.0, so a 1080 px screen yields height 540. A span of 0
        // makes factor Infinity, so the height rounds to 0 and the placeholder branch runs.
        float factor = (float) orignalImageWidth / component.getSpanSize();
        int height = Math.round((float) AppUiUtils.getScreenWidth() / factor);

        imageView.setVisibility(View.VISIBLE);
        String url = AppUiUtils.replaceTestPath(component.getImageUrl());

        if (height != 0) {
            imageView.getLayoutParams().height = height;
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.shape_no_logo));
            // The placeholder drawable's own intrinsic height becomes the row height.
            imageView.getLayoutParams().height = imageView.getDrawable().getIntrinsicHeight();
        }

        CouponImageLoader.getInstance(itemView.getContext()).display("http:" + url, imageView);

        // Set image view's tag to component's data.
        imageView.setTag(component);
    }

    private ImageView imageView;

    public AdImageViewHolder(ImageView imageView, ClickHandler handler) {
        super(imageView, handler);
        this.imageView = imageView;
        this.imageView.setOnClickListener(this);
    }

    /**
     * The handler may be null; the analytics event is sent either way.
     */
    @Override
    public final void onClick(View view) {
        // Track the ad click
        AnalyticsTracker.sendEvent("\u9996\u9801\u7248\u4f4d", "ad_click",
                UdidHelper.getSectionTitle(item.getKey()));

        if (handler != null)
            handler.handleClick(item);
    }

}
