/*
 * Base coupon row. bindContentView looks up the row's text and image views into inherited fields
 * and presets the status label. bindDetail fills them from the inherited detail object and formats
 * the claim and use periods. It then lets the subclass gray the status label and show or hide it.
 * Subclasses supply the layout and the three abstract status hooks. bindContentView must run
 * before bindDetail, because bindDetail writes into the views it finds.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ECouponItemView
		extends ECouponItemView2
{
	/**
	 * Kept from the last bindDetail call and may be null.
	 */
	protected ECouponMemberECouponStatusList memberStatus;

	public ECouponItemView(Context context)
	{
		super(context);
	}

	public ECouponItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ECouponItemView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected final void bindContentView(View convertView)
	{
		// Field names differ from the ids: priceText holds the shop-name view and valueText the
		// price view, while the rest match their ids. Each cast assumes the inflated layout
		// contains that id.
		this.priceText = ((TextView) convertView.findViewById(R.id.e_coupon_item_shop_name));
		this.valueText = ((TextView) convertView.findViewById(R.id.e_coupon_item_price));
		this.countText = ((TextView) convertView.findViewById(R.id.e_coupon_item_qty));
		this.nameText = ((TextView) convertView.findViewById(R.id.e_coupon_item_name));
		this.dateText = ((TextView) convertView.findViewById(R.id.e_coupon_item_date));
		this.descText = ((TextView) convertView.findViewById(R.id.e_coupon_item_usage));
		this.expiryText = ((TextView) convertView.findViewById(R.id.e_coupon_item_status));
		this.imageView = ((ImageView) convertView.findViewById(R.id.e_coupon_item_image));

		// The status text is fixed once here; later binds change only its visibility and color.
		this.expiryText.setText("\u5df2\u9818\u53d6");

		TintUtils.setTextColorTint(this.expiryText, -13421773, -13421773);
	}

	@Override
	protected final void bindDetail(ECouponDetail data, ECouponMemberECouponStatusList memberStatus)
	{
		// Every text below reads this.detail, which comes from ECouponItemView2, and not the data
		// argument. When detail is null, every view gets an empty string.
		this.memberStatus = memberStatus;

		// These null checks cover detail; the date lines below are guarded the same way.
		this.priceText.setText(this.detail != null ?
				this.detail.ShopName : "");

		this.valueText.setText(this.detail != null ?
				this.detail.TakeEndTimeWarningText : "");

		this.countText.setText(this.detail != null ?
				super.formatCountLabel(this.detail.CouponTotalCount) :
				"");

		this.nameText.setText(this.detail != null ?
				formatPriceLabel(this.detail.DiscountPrice) :
				"");

		String startDatesStr = "";
		String endDatesStr = "";
		String usingStartDatesStr = "";
		String usingEndDatesStr = "";
		// The pattern has month, day, hour and minute but no year, and it uses the default locale
		// and time zone.
		if (this.detail != null) {
			Date startDateTime = new Date(this.detail.StartDateTime.getTimeLong());
			SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd HH:mm");
			startDatesStr = dateFormatter.format(startDateTime);

			Date endDateTime = new Date(this.detail.EndDateTime.getTimeLong());
			endDatesStr = new SimpleDateFormat("MM/dd HH:mm").format(endDateTime);

			// The use period goes through extractNumber to get epoch milliseconds, unlike the
			// claim period above. The Long it returns is unboxed by new Date.
			Long usingStart = PreferenceHelper.extractNumber(this.detail.UsingStartDateTime);
			Date usingStartDateTime = new Date(usingStart);
			usingStartDatesStr = new SimpleDateFormat("MM/dd HH:mm").format(usingStartDateTime);

			Long usingEnd = PreferenceHelper.extractNumber(this.detail.UsingEndDateTime);
			Date usingEndDateTime = new Date(usingEnd);
			usingEndDatesStr = new SimpleDateFormat("MM/dd HH:mm").format(usingEndDateTime);
		}

		this.dateText.setText(String.format("\u9818\u53d6\u671f\u9650: %1$s ~ %2$s", startDatesStr, endDatesStr));
		this.descText.setText(String.format("\u4f7f\u7528\u671f\u9650: %1$s ~ %2$s", usingStartDatesStr, usingEndDatesStr));

		// Graying runs on every bind, so a rebound row has its status color applied again before
		// the visibility is decided.
		applyGrayStyle();


		// The label shows only when a member status exists and its HasNormalCoupon is true; a null
		// status hides it.
		if ((memberStatus != null) && (memberStatus.HasNormalCoupon)) {
			showStatusView();
		} else {
			hideStatusView();
		}
	}

	/**
	 * Tints the name, usage and date texts, passing the same value for both tint arguments of each
	 * call.
	 */
	protected final void applyColors()
	{
		TintUtils.setTextColorTint(this.nameText, -26317, -26317);

		TintUtils.setTextColorTint(this.descText, -13421773, -13421773);

		TintUtils.setTextColorTint(this.dateText, -13421773, -13421773);
	}

	protected abstract void showStatusView();

	protected abstract void hideStatusView();

	protected abstract void applyGrayStyle();
}
