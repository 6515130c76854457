/*
 * Dialog button listener that closes the dialog it belongs to when pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissClickListener8 implements DialogInterface.OnClickListener {
    private AnimationEndConfirmListener2 owner;

    DismissClickListener8(AnimationEndConfirmListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
