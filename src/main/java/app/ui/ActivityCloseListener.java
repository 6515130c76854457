package app.ui;

import android.view.View;

/**
 * Closes the coupon use screen (back to the screen that opened it) when the bound view is clicked.
 */
final class ActivityCloseListener implements View.OnClickListener {
    private CouponUseFragment fragment;

    ActivityCloseListener(CouponUseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment may already be detached, and then getActivity() is null; the click then
        // does nothing.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
    }
}
