/*
 * Dialog button handler that dismisses the dialog first, then passes the holder's message to the
 * holder's callback, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissAndCallbackClickListener implements DialogInterface.OnClickListener {
    private ConfirmDialogHost holder;

    DismissAndCallbackClickListener(ConfirmDialogHost holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.holder.callback.invoke(this.holder.message);
    }
}
