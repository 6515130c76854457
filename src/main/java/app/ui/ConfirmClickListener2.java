package app.ui;

import android.content.DialogInterface;

/**
 * Dialog confirm handler that has its LocationListCallback owner open the location settings.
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
        this.owner.openLocationSettings();
    }
}
