/*
 * Subclass of ECouponCardView that supplies its own layout and fills the inherited expiry text and
 * status view in the normal, status and expired binding hooks.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torlanix.data.model.ecoupon.ECouponDetail;

public final class ECouponView extends ECouponCardView {
    public ECouponView(Context context) {
        super(context);
    }

    public ECouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ECouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final View createContentView() {
        // Inflates with attachToRoot true, so the layout's views become children of this card.
        return LayoutInflater.from(getContext()).inflate(2130903113, this, true);
    }

    @Override
    protected final void bindNormalCoupon() {
        expiryText.setVisibility(View.VISIBLE);

        statusView.setStatusYouAlreadyPick();
    }

    @Override
    protected final void bindStatusCoupon(final ECouponDetail detail) {
        expiryText.setVisibility(View.INVISIBLE);

        // A count of zero or less shows out of stock; a count of 3 shows the claim status with the
        // text from buildClaimText.
        final boolean hasLeft = detail.CouponTotalCount > 0;
        if (hasLeft) {
            statusView.setStatusDrawout(buildClaimText());
        } else {
            statusView.setStatusOutOfStock();
        }
    }

    @Override
    protected final void bindExpiredCoupon(final ECouponDetail detail) {
        applyPriceStyle();

        // Each call sets a new listener carrying this coupon's detail, replacing any earlier one,
        // so taps report the most recently bound coupon.
        statusView.setOnClickListener(new ECouponClickListener3(this, detail));
    }
}
