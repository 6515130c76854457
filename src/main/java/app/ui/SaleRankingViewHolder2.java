/*
 * Row view holder for one hot-sale ranking entry. The constructor finds and styles the picture,
 * badge, title, price and star views once; bind fills them from a SaleRankingItem each time the
 * row is reused; a click on the row sends an analytics event and passes the inherited position and
 * data fields to the HomeAdapter.
 */
package app.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.ranking.SaleRankingData;

public final class SaleRankingViewHolder2 extends BaseLayoutAdapter.ItemViewHolder implements View.OnClickListener
{
	private ImageView pictureView;
	private ImageView badgeView;
	private TextView titleView;
	private TextView priceView;
	private CheckableView favoriteButton;

	public SaleRankingViewHolder2(View itemView, HomeAdapter handler)
	{
		super(itemView, handler);
		itemView.setOnClickListener(this);
		pictureView = (ImageView) itemView.findViewById(R.id.imageview);

		badgeView = (ImageView) itemView.findViewById(R.id.ranking_badge_imageview);

		View linearLayout_textview = itemView.findViewById(R.id.ranking_text_area);
		// Left and right padding of 10dp are converted to whole pixels; on a display with density
		// 2.0 this gives 20px each side, with no top or bottom padding.
		linearLayout_textview.setPadding(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
			TorlanixApplication.getAppResources().getDisplayMetrics())), 0, Math.round(TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 10, TorlanixApplication.getAppResources().getDisplayMetrics())), 0);

		titleView = (TextView) itemView.findViewById(R.id.textview_title);

		priceView = (TextView) itemView.findViewById(R.id.textview_description);
		// The same color value is reused as the badge tint in bind.
		priceView.setTextColor(-26317);
		favoriteButton = (CheckableView) itemView.findViewById(R.id.star_checkable_view);
		favoriteButton.setMode(0);
		favoriteButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onClick(View v)
	{
		AnalyticsTracker.sendEvent("首頁版位", "ad_click", "熱賣排行榜商品");
		// Without a handler the click still sends the analytics event but goes nowhere else.
		if(handler !=null){
			handler.handleClick(position, data);
		}
	}

	@Override
	public final void bind(DisplayItem displayItem, int position)
	{
		// Only SaleRankingItem may be bound here; any other DisplayItem throws ClassCastException
		// at this cast.
		SaleRankingItem item=(SaleRankingItem) displayItem;
		super.bind(item, position);
		SaleRankingData ranking = item.ranking;
		CouponImageLoader.getInstance(itemView.getContext()).display("http:" + ranking.HotSaleRanking_PicUrl,
			pictureView);
		badgeView.setImageDrawable(item.image);
		TintUtils.setViewLayerColor(badgeView, 2131690414, -26317);
		titleView.setText(item.ranking.HotSaleRanking_SalePageTitle);
		// The price is shown as "$" followed by the number formatted by StringUtils.formatNumber.
		priceView.setText("$" + StringUtils.formatNumber(ranking.HotSaleRanking_Price));
		favoriteButton.setCheckedWithId((int) ranking.HotSaleRanking_SalePageId, false);

	}
}
