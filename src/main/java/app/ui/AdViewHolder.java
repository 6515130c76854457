/*
 * Binds a list item carrying an ad to a single image view by loading its picture; a tap logs an
 * analytics event and hands the bound item to the click handler.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

public final class AdViewHolder extends BaseItemAdapter.ItemViewHolder2 implements View.OnClickListener {
	private ImageView adImage;

	@Override
	public final void bind(final ThemeListItem item) {
		// The bound item must be a ThemeComponentItem1007, or this cast throws.
		final ThemeComponentItem1007 content = (ThemeComponentItem1007) item;
		super.bind(content);

		final AdData holder = content.component;
		String url = "http:" + holder.data.PicturePath.FullUrl;
		final CouponImageLoader loader = CouponImageLoader.getInstance(this.itemView.getContext());
		loader.display(url, this.adImage);
	}


	public AdViewHolder(ImageView itemView, ClickHandler clickListener) {
		super(itemView, clickListener);

		adImage = itemView;
		this.adImage.setOnClickListener(this);
	}

	@Override
  public final void onClick(final View v) {
		AnalyticsTracker.sendEvent("首頁版位", "ad_click", UdidHelper.getSectionTitle(this.item.getKey()));
		// With no handler the tap is still logged but goes nowhere else.
		if (this.handler != null) {
			this.handler.handleClick(this.item);
		}
  }

}
