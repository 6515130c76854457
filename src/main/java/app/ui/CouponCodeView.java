/*
 * Coupon card variant that shows a coupon-code line instead of a status area. createContentView
 * inflates the code layout into this view and keeps references to its label, value and divider.
 * The status hooks do nothing. applyGrayStyle fills the line from memberStatus after the base
 * colours are applied.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class CouponCodeView extends ECouponItemView {
	public CouponCodeView(Context context) {
		super(context);
	}

	public CouponCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CouponCodeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The coupon code line: its label, the code and the rule above it. */
	private TextView codeLabel;
	private TextView codeValue;
	private View divider;

	@Override
	protected final View createContentView() {
		// With attachToRoot true, inflate returns this view itself, so the lookups below search
		// the whole card.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.vw_ecoupon_my_card_coupon_code, this, true);
		this.codeLabel = (TextView) view.findViewById(R.id.e_coupon_item_code_label);
		this.codeValue = (TextView) view.findViewById(R.id.e_coupon_item_code);
		this.divider = view.findViewById(R.id.e_coupon_item_divider);
		return view;
	}

	@Override
	protected final void showStatusView() {
	}

	@Override
	protected final void hideStatusView() {
	}

	@Override
	protected final void applyGrayStyle() {
		applyColors();
		expiryText.setVisibility(GONE);
		codeLabel.setText("\u5238\u865f");
		// INVISIBLE rather than GONE keeps the divider's space, so the layout does not shift.
		divider.setVisibility(INVISIBLE);
		// If the status or its code is missing, the value is cleared, so no earlier code is left
		// showing.
		if (memberStatus == null || memberStatus.CouponCode == null) {
			codeValue.setText("");
		} else {
			codeValue.setText(memberStatus.CouponCode);
		}
	}
}
