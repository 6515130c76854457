package app.ui;

import android.content.DialogInterface;

/**
 * Dialog confirm handler that forwards to its LocationListCallback owner.
 */
final class ConfirmClickListener2
    implements DialogInterface.OnClickListener {
    private LocationListCallback owner;

    ConfirmClickListener2(LocationListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface,
                              int paramInt) {
        LocationListCallback.access$7200(this.owner);
    }
}
