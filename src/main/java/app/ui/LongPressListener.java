package app.ui;

import android.view.View;

/**
 * A long press restarts the CouponBeaconActivity's beacon scan (stop, then start) and consumes the
 * event.
 */
final class LongPressListener implements View.OnLongClickListener {

    private CouponBeaconActivity fragment;

    LongPressListener(CouponBeaconActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        fragment.stopScan();
        fragment.startScan();
        return true;
    }
}
