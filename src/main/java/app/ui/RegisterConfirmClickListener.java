/*
 * Confirm handler for the e-coupon dialog. It reads the stored guid from shared preferences,
 * falling back to an empty string. It then builds a coupon request from the typed code and that
 * guid, and runs it through the dialog's request manager with the dialog as the callback.
 */
package app.ui;

import android.content.DialogInterface;

import com.foxykeep.datadroid.requestmanager.Request;

final class RegisterConfirmClickListener implements DialogInterface.OnClickListener {
    private TorlanixDialogFragment.PickECouponDialog holder;

    RegisterConfirmClickListener(TorlanixDialogFragment.PickECouponDialog pickECouponDialog) {
        holder = pickECouponDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String string = holder.getActivity().getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", "");
        TorlanixDialogFragment.PickECouponDialog pickECouponDialog = holder;
        Request createRequest = ApiConfig.createCouponRequest(holder.codeInput.getText().toString(), string);
        pickECouponDialog.requestManager.execute(createRequest, pickECouponDialog);
        // The request is recorded after it is started, so the dialog's pendingRequests list holds
        // every request sent from this button.
        pickECouponDialog.pendingRequests.add(createRequest);
    }
}
