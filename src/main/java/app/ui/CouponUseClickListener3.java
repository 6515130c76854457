/*
 * Dialog button handler that asks the CouponBeaconActivity to send a coupon-use request for its
 * current coupon id, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.foxykeep.datadroid.requestmanager.Request;

public final class CouponUseClickListener3 implements DialogInterface.OnClickListener {

    private CouponBeaconActivity fragment;

    CouponUseClickListener3(CouponBeaconActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CouponBeaconActivity activity = this.fragment;
        int couponId = this.fragment.couponId;

        // Request type 1504 carries the coupon id as a string and has memory caching turned on
        // before the activity sends it.
        Request request = new Request(1504);
        request.put("com.torlanix.data.operation.coupon.use.couponId", String.valueOf(couponId));
        request.setMemoryCacheEnabled(true);
        activity.sendRequest(request);
    }
}
