/*
 * Reports a barcode tap as a ui_action analytics event for the member screen and does nothing
 * else.
 */
package app.ui;

import android.view.View;

final class BarcodeClickListener implements View.OnClickListener {

    private MemberCardView owner;

    BarcodeClickListener(MemberCardView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.sendEvent("ui_action",
                "location_member",
                "barcode\u9ede\u64ca\u5075\u6e2c");
    }
}
