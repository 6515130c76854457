/*
 * Dialog button handler that calls confirm on the holder's owner, whichever button index is
 * passed.
 */
package app.ui;

import android.content.DialogInterface;

final class OwnerConfirmClickListener implements DialogInterface.OnClickListener {
    private DialogCallbackHolder holder;

    OwnerConfirmClickListener(DialogCallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.holder.owner.confirm();
    }
}
