/*
 * Negative-button handler for the call-verification alert; it only dismisses the dialog and leaves
 * the verification state unchanged.
 */
package app.ui;

import android.content.DialogInterface;

public final class CallVerifyCancelListener
        implements DialogInterface.OnClickListener
{
    private CallVerifyClickListener parent;

    CallVerifyCancelListener(CallVerifyClickListener callVerifyClickListener)
    {
        this.parent = callVerifyClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
