/*
 * Click listener that passes each click on to CouponUseFragment.handleUseClick, with the fragment
 * it was built with.
 */
package app.ui;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {

    private CouponUseFragment host;

    ForwardClickListener(CouponUseFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        CouponUseFragment.handleUseClick(host);
    }
}
