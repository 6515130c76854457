/*
 * Dialog button listener whose onClick does nothing, so pressing the button runs no action of its
 * own.
 */
package app.ui;

import android.content.DialogInterface;

final class NoOpClickListener3 implements DialogInterface.OnClickListener {
    private PhoneVerifyFragment host;

    NoOpClickListener3(PhoneVerifyFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
