/*
 * Dialog button listener whose click only dismisses the dialog it belongs to.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {

    private AnimationEndListener host;

    DialogDismissListener2(AnimationEndListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
