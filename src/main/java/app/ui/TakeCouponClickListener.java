/*
 * Click handler on the coupon detail screen. When CouponDetailFragment.access$5000 returns true it
 * submits a take-coupon request for the fragment's coupon; otherwise it calls access$6600 and
 * launches the router's redirect built with no target or extras.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;

final class TakeCouponClickListener implements View.OnClickListener
{
    private CouponDetailFragment fragment;

    TakeCouponClickListener(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if(CouponDetailFragment.access$5000(fragment)) {
            CouponDetailFragment detailFragment = fragment;
            int couponId = detailFragment.couponId;
            // Request type 1505 carries the coupon id as a string, has memory caching enabled, and
            // goes to the fragment's onRequestReady.
            Request mRequest = new Request(1505);
            mRequest.put("com.torlanix.data.operation.coupon.take.couponId", String.valueOf(couponId));
            mRequest.setMemoryCacheEnabled(true);
            detailFragment.onRequestReady(mRequest);
        } else {
            CouponDetailFragment.access$6600(fragment);
            FragmentActivity activity = fragment.getActivity();
            CategoryTreeFragment.Router.createRedirect((String)null, (Bundle) null, false).launch(activity);
        }
    }
}
