/*
 * Dialog button listener that dismisses the dialog for any button; showDialog uses it for its only
 * button.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
    private DialogInterface.OnClickListener listener = null;

    DismissClickListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
