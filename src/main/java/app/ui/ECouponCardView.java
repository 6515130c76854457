/*
 * Abstract e-coupon card built on ECouponItemView2. bindContentView looks up the child views, sets
 * a fixed expiry label and tint, and makes the whole card clickable. bindDetail fills the labels,
 * hides the count once the end time has passed, then calls subclass hooks: the expired hook first,
 * then either the status hook or the normal hook. A tap opens ECouponDetailFragment through
 * TargetActivityLaunch. Subclasses can use buildClaimText and applyPriceStyle to style their
 * content.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;

import java.util.Date;

public abstract class ECouponCardView extends ECouponItemView2 implements View.OnClickListener
{

	/**
	 * Centre status label. setStatusInit is called on it at the start of each bind, before the
	 * subclass hooks run.
	 */
	protected StatusTextView statusView;

	/**
	 * Callback kept for subclasses, set through setECouponPickClickListener.
	 */
	protected ECouponDetailCallback pickClickListener;

    public ECouponCardView(Context context) {
        super(context);
    }

    public ECouponCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ECouponCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

	@Override protected final void bindContentView(View view) {
		this.priceText = (TextView) view.findViewById(R.id.ecoupon_item_name_price);
		this.valueText = (TextView) view.findViewById(R.id.ecoupon_item_value);
		this.countText = (TextView) view.findViewById(R.id.ecoupon_item_count);
		this.nameText = (TextView) view.findViewById(R.id.ecoupon_item_name);
		this.expiryText = (TextView) view.findViewById(R.id.ecoupon_item_expiry);
		this.imageView = (ImageView) view.findViewById(R.id.ecoupon_item_image);
		this.statusView = (StatusTextView) view.findViewById(R.id.centerTextView);

		// The expiry label gets fixed text and the same colour for both tint arguments.
		this.expiryText.setText("已領取");
		TintUtils.setTextColorTint(this.expiryText, -13421773, -13421773);

		// The whole card opens the detail screen through onClick.
		view.setOnClickListener(this);
	}

	@Override protected final void bindDetail(ECouponDetail detail, ECouponMemberECouponStatusList statusList) {
		// Text labels read the inherited detail field and fall back to empty strings when it is
		// null. The date check and the hooks use the detail argument, which must not be null.
		this.statusView.setStatusInit();
		this.priceText.setText(this.detail != null ? this.detail.ShopName : "");
		this.valueText.setText(this.detail != null ? this.detail.TakeEndTimeWarningText : "");
		this.countText.setText(this.detail != null ? formatCountLabel(this.detail.CouponTotalCount) : "");
		this.nameText.setText(this.detail != null ? ECouponItemView2.formatPriceLabel(this.detail.DiscountPrice) : "");
		// Once the end time has passed the count is hidden; otherwise it is shown again, so a
		// reused view does not keep a stale visibility.
		if (new Date().getTime() > detail.EndDateTime.getTimeLong()) {
			this.countText.setVisibility(View.GONE);
		} else {
			this.countText.setVisibility(View.VISIBLE);
		}
		// The expired hook runs on every bind, before whichever of the other two hooks is chosen.
		bindExpiredCoupon(detail);

		// A null status list is treated the same as one with no normal coupon, so the status hook
		// runs in both cases.
		if (statusList == null || !statusList.HasNormalCoupon) {
			bindStatusCoupon(detail);
		} else {
			bindNormalCoupon();
		}
	}

	protected abstract void bindStatusCoupon(ECouponDetail detail);

	protected abstract void bindNormalCoupon();

	protected abstract void bindExpiredCoupon(ECouponDetail detail);

	@Override public void onClick(View v) {
		// Needs the inherited detail to be set, since its Id picks the coupon shown. The second
		// argument is passed as false.
		Bundle parameters = ECouponDetailFragment.newInstanceDefault(this.detail.Id, false);
		TargetActivityLaunch launch = new TargetActivityLaunch();
		launch.targetClass = ECouponDetailFragment.class;
		launch.action = "com.torlanix.CONTENT_REDIRECT";
		launch.enterAnim = 2130968606;
		launch.exitAnim = 2130968605;
		launch.extras = parameters;
		launch.launch(this.getContext());
	}

	public void setECouponPickClickListener(ECouponDetailCallback ecouponDetailCallback) {
		this.pickClickListener = ecouponDetailCallback;
	}

	/**
	 * Builds the claim label from the text with an empty tail, combined with a drawable through
	 * IconText.
	 */
	protected final CharSequence buildClaimText() {
		PlainText tail = new PlainText("");
		SuffixText claimText = new SuffixText("我要領取  ", tail);
		Drawable drawable = getResources().getDrawable(2130837907);
		// Without bounds the drawable would draw at zero size. 10 by 17 sp is converted with the
		// app's display metrics and rounded, so a scaled density of 2 gives 20 by 34 pixels.
		drawable.setBounds(0, 0,
				Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, TorlanixApplication.getAppResources().getDisplayMetrics())),
				Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, TorlanixApplication.getAppResources().getDisplayMetrics()))
		);
		return new IconText(drawable, claimText).getText();
	}

	protected final void applyPriceStyle() {
		// Uses one colour for both tint arguments on the name label.
		TintUtils.setTextColorTint(this.nameText, -26317, -26317);
	}
}
