/*
 * First button of the animation-end alert: it dismisses the dialog and does nothing else.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissClickListener3 implements DialogInterface.OnClickListener {
    private DialogAnimationEndListener owner;

    DismissClickListener3(DialogAnimationEndListener dialogAnimationEndListener) {
        this.owner = dialogAnimationEndListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
