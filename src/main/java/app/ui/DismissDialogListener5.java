/*
 * Dialog button handler whose click does nothing except dismiss its dialog; it keeps the
 * RewardPointListFragment it was given.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissDialogListener5 implements DialogInterface.OnClickListener {

    private RewardPointListFragment fragment;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }

    DismissDialogListener5(RewardPointListFragment rewardpointlistfragment) {
        super();
        fragment = rewardpointlistfragment;
    }
}
