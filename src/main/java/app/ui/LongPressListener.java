package app.ui;

import android.view.View;

/**
 * A long press runs two CouponBeaconActivity actions in order and consumes the event.
 */
final class LongPressListener implements View.OnLongClickListener {

    private CouponBeaconActivity fragment;

    LongPressListener(CouponBeaconActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        CouponBeaconActivity.access$6600(fragment);
        CouponBeaconActivity.access$6700(fragment);
        return true;
    }
}
