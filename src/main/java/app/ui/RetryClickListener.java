/*
 * Retry handler for the coupon view's network-error dialog: it re-sends the input's current text,
 * not the code captured at first submission, with the stored app guid (empty if unset), and adds
 * the request to pendingRequests so the view's callbacks process its result.
 */
package app.ui;

import android.content.DialogInterface;

import com.foxykeep.datadroid.requestmanager.Request;

final class RetryClickListener implements DialogInterface.OnClickListener {
    private ECouponKeyInView ecouponView;

    RetryClickListener(ECouponKeyInView eCouponKeyInView) {
        this.ecouponView = eCouponKeyInView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String string = this.ecouponView.getContext().getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", "");
        Request createCouponRequest = ApiConfig.createCouponRequest(this.ecouponView.codeInput.getText().toString(), string);
        this.ecouponView.requestManager.execute(createCouponRequest, this.ecouponView);
        this.ecouponView.pendingRequests.add(createCouponRequest);
    }
}
