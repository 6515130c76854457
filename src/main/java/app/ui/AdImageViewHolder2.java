/*
 * Binds an image-only ad row and reports taps on it. bind loads the component's picture URL into
 * the ImageView, which is both the row view and its own click target. onClick logs an analytics
 * event and then passes the bound item to the click handler, if one was given.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

public final class AdImageViewHolder2 extends BaseItemAdapter.ItemViewHolder2 implements View.OnClickListener {

	private ImageView imageView;

	public AdImageViewHolder2(final ImageView view,
			final ClickHandler clickHandler) {
		super(view, clickHandler);
		this.imageView = view;
		this.imageView.setOnClickListener(this);
	}

	@Override
	public void bind(final ThemeListItem paramItem) {
		ThemeComponentItem1003 item = (ThemeComponentItem1003) paramItem;
		super.bind(item);

		String imageUri = item.component.data.PicturePath.FullUrl;
		// Drops any load the loader's engine still has tied to this ImageView before starting the
		// new one, so only the latest bind's image is requested for this view.
		CouponImageLoader.getInstance(this.imageView.getContext()).engine.cancel(this.imageView);
		CouponImageLoader.getInstance(this.imageView.getContext()).display("http:" + AppUiUtils.replaceTestPath(imageUri), this.imageView);
	}

	@Override
	public void onClick(final View view) {
		AnalyticsTracker.sendEvent(
				"\u9996\u9801\u7248\u4f4d",
				"ad_click",
				"\u5f62\u8c61\u5716");
		if (this.handler != null) {
			this.handler.handleClick(this.item);
		}
	}
}
