package app.ui;

import android.content.DialogInterface;

/**
 * The confirm button of the dialog the search menu item opens (ConfirmMenuListener): it closes
 * the dialog.
 */
final class ConfirmListener implements DialogInterface.OnClickListener {
    private ConfirmMenuListener owner;

    ConfirmListener(ConfirmMenuListener owner) {
        this.owner = owner;
    }

    /**
     * Whichever button index arrives, the only effect is closing the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
