/*
 * A dialog button handler that opens the "my e-coupon" page: it builds a deep-link URI and starts
 * LowMemoryActivity with it as intent data.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MyECouponDialogClickListener implements DialogInterface.OnClickListener {

    private ECouponDetailFragment fragment;

    MyECouponDialogClickListener(ECouponDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String myECouponType = PageType.MyECoupon.name();
        // The format fills scheme, host, shop number 1021 and page type name, so the path becomes
        // "/ref/1021/MyECoupon".
        String myECouponUrl = String.format("%s://%s/ref/%d/%s", "http", "appservice.example", 1021, myECouponType);
        Activity activity = this.fragment.getActivity();
        Intent intent = new Intent();
        // CLEAR_TOP closes activities above an existing LowMemoryActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.parse(myECouponUrl));
        intent.setClass(activity, LowMemoryActivity.class);
        activity.startActivity(intent);
    }
}
