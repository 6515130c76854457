/*
 * Click handler that hands one e-coupon's details to the card view's pick listener.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.ecoupon.ECouponDetail;

final class ECouponClickListener4 implements View.OnClickListener {

    private ECouponFirstDownloadView view;
    private ECouponDetail detail;

    ECouponClickListener4(ECouponFirstDownloadView ecouponfirstdownloadview, ECouponDetail ecoupondetail) {

        view = ecouponfirstdownloadview;
        detail = ecoupondetail;
    }

    @Override
    public final void onClick(View view1) {

        // The listener is read at click time, so one set after this handler is attached still gets
        // the click; with none set, the click is ignored.
        if(view.pickClickListener != null)
            view.pickClickListener.onCouponDetail(detail);
    }
}
