/*
 * Dialog button handler that closes the dialog, restores the owner adapter's selection to the
 * original value and redraws the adapter.
 */
package app.ui;

import android.content.DialogInterface;

final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    private ResetDialog owner;

    ResetDialogClickListener(ResetDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        owner.adapter.selectedValue = owner.originalValue;
        owner.adapter.notifyDataSetChanged();
    }
}
