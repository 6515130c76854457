/*
 * Dialog click listener that keeps its owning activity but does nothing for any button.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogClickListener2 implements DialogInterface.OnClickListener {
    private LowMemoryActivity host;

    DialogClickListener2(LowMemoryActivity owner) {
        super();
        this.host = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
