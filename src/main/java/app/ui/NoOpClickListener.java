/*
 * Dialog button listener with no behaviour, for buttons that only dismiss.
 */
package app.ui;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        // no op
    }
}
