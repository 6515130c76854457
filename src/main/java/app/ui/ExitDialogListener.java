/*
 * Dialog button listener that dismisses its dialog and then calls the static
 * PhoneInputFragment.clearFlowState, which does not go through the stored owner.
 */
package app.ui;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

    private PhoneInputFragment owner;

    ExitDialogListener(PhoneInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PhoneInputFragment.clearFlowState();
    }
}
