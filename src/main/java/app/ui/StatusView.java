/*
 * Coupon item view for a used coupon: it inflates its own layout into itself, shows or hides the
 * expiry text for the status hooks, and applies the base colors when the gray style is requested.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public final class StatusView extends ECouponItemView {

    public StatusView(Context context) {
        super(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createContentView() {
        // attachToRoot is true, so the layout's views become children of this view.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_ecoupon_used, this, true);
    }

    @Override
    protected void showStatusView() {
        this.expiryText.setVisibility(View.VISIBLE);
    }


    @Override
    protected void hideStatusView() {
        // INVISIBLE keeps the text's space, so the layout does not shift when the status toggles.
        this.expiryText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void applyGrayStyle() {
        applyColors();
    }
}
