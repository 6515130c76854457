/*
 * Second button of that alert: it dismisses the dialog, then passes the fragment's cellPhone and
 * verifyType to sendCodePresenter.onPairUpdated, reaching the fragment through the listener's
 * owner.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissAndNavigateListener implements DialogInterface.OnClickListener {
    private DialogAnimationEndListener owner;

    DismissAndNavigateListener(DialogAnimationEndListener dialogAnimationEndListener) {
        this.owner = dialogAnimationEndListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.owner.owner.sendCodePresenter.onPairUpdated(this.owner.owner.cellPhone, this.owner.owner.verifyType);
    }
}
