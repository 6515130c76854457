package app.ui;

import android.content.DialogInterface;

/**
 * Closes the save-failure message of the store-member binding form, so the member can correct
 * the data and save again.
 */
final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    private MemberZoneSettingFragment fragment;

    ErrorDialogClickListener(MemberZoneSettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only closes the message; the form keeps what was typed, for another save.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
