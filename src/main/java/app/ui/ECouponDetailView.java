/*
 * Card view for one e-coupon's detail. The FragmentActivity constructor inflates
 * view_ecoupon_detail_view and binds its text views, and setData fills them from an
 * ECouponCouponDetail. The badge style depends on the coupon type, and the badge and the price
 * line both show DiscountPrice. The expiry line is chosen by comparing the current time with
 * UsingStartDateTime and UsingEndDateTime, whose numbers PreferenceHelper.extractNumber reads and
 * new Date takes as epoch milliseconds.
 */
package app.ui;

import android.graphics.Color;
import android.util.Pair;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ECouponDetailView extends LinearLayout {

	/**
	 * This constructor inflates nothing, so the fields stay null and setData cannot be used on a
	 * view built this way.
	 */
	public ECouponDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private View rootView;
	private TextView discountLabel;
	private TextView discountValue;

	private TextView priceView;

	private TextView expiryView;
	private TextView expiryIcon;

	private ECouponListFilter typeHelper;

	public ECouponDetailView(FragmentActivity context, ViewGroup root) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(getContext());

		// root only supplies layout parameters; the inflated view is attached to this layout, not
		// to root.
		View view =
		inflater.inflate(R.layout.view_ecoupon_detail_view, root, false);

		rootView = view.findViewById(R.id.ecoupon_detail_coupon);
		discountLabel = (TextView) rootView.findViewById(R.id.discount_type);
		discountValue = (TextView) rootView.findViewById(R.id.discount_value);

		priceView = (TextView) view.findViewById(R.id.ecoupon_detail_price);
		expiryView = (TextView) view.findViewById(R.id.ecoupon_detail_expiry);
		expiryIcon = (TextView) view.findViewById(R.id.ecoupon_detail_expiry2);

		this.addView(view);

		typeHelper = new ECouponListFilter();
	}

	public final void setData(ECouponCouponDetail data) {

		discountLabel.setText("\u6298 \u50f9 \u5238");

        // The "code" test ignores case, so "CODE" matches; ECouponTypeDef must not be null. Card
        // types get the same orange style.
        if (data.ECouponTypeDef.toLowerCase().equals("code") || ECouponListFilter.isCardType(data.ECouponTypeDef)) {
			rootView.setBackgroundResource(R.drawable.code_gift);

			// -26317 is the ARGB int 0xFFFF9933, an opaque orange.
			discountLabel.setTextColor(-26317);
			discountValue.setTextColor(-26317);
		} else {
			rootView.setBackgroundResource(R.drawable.bar_sale2);

			discountLabel.setTextColor(Color.WHITE);
			discountValue.setTextColor(Color.WHITE);
		}

		PrefixText priceTextView =
		new PrefixText("$",
		new SizedText(new PlainText(String.valueOf(data.DiscountPrice)), 30));
		discountValue.setText(priceTextView.getText());

		priceView.setText(
		new SuffixText("\u5143",
		new PrefixText("\u9762\u984d",
		new ColoredText(new PlainText(String.valueOf(data.DiscountPrice)), -26317))).getText());

		Date startDate = new Date(PreferenceHelper.extractNumber(data.UsingStartDateTime));
		Date endDate = new Date(PreferenceHelper.extractNumber(data.UsingEndDateTime));

		Date now = new Date(System.currentTimeMillis());

		// Both bounds are strict, so at the exact start or end instant the coupon counts as not in
		// use.
		boolean isInUse = now.after(startDate) && now.before(endDate);

		if (isInUse) {
			Pair<Long, Long> dateRange = new Pair<Long, Long>(System.currentTimeMillis(), PreferenceHelper.extractNumber(data.UsingEndDateTime));

			// Integer division floors the result. 36 hours left is 129,600,000 / 86,400,000 = 1
			// day. 20 hours gives 0 days and falls to the hour text, which shows 0 when less than
			// an hour remains.
			Long daysLeft = (dateRange.second - dateRange.first) / (1000 * 60 * 60 * 24);
			if (daysLeft >= 1) {
				expiryView.setText(String.format("\u9084\u5269%1$d\u5929\u53ef\u4f7f\u7528", ((dateRange.second - dateRange.first) / (1000 * 60 * 60 * 24))));
				expiryIcon.setVisibility(View.GONE);
			} else {
				Long hoursLeft = (dateRange.second - dateRange.first) / (1000 * 60 * 60);

				expiryView.setText(String.format("\u9084\u5269%1$d\u5c0f\u6642\u53ef\u4f7f\u7528", hoursLeft));
				expiryIcon.setVisibility(View.VISIBLE);
			}
		} else {
			// When the coupon is not in use, a future start shows the formatted start time and a
			// past end shows the ended text. When now equals the start or the end exactly, neither
			// case matches and the previous text stays.
			Date checkStartDate = new Date(PreferenceHelper.extractNumber(data.UsingStartDateTime));
			if (checkStartDate.after(new Date(System.currentTimeMillis()))) {
				expiryView.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(PreferenceHelper.extractNumber(data.UsingStartDateTime))) + "\u53ef\u958b\u59cb\u4f7f\u7528");
				expiryIcon.setVisibility(View.GONE);
			} else {
				Date checkEndDate = new Date(PreferenceHelper.extractNumber(data.UsingEndDateTime));

				if (new Date(System.currentTimeMillis()).after(checkEndDate)) {
					expiryView.setText("\u6d3b\u52d5\u5df2\u7d50\u675f");
					expiryIcon.setVisibility(View.GONE);
				}
			}

		}

	}
}
