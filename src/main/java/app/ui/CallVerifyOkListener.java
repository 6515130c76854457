/*
 * Confirm-button handler for the call-verification alert: it closes the dialog, then asks the
 * fragment's send-code presenter to update the pair of cellPhone and verifyType.
 */
package app.ui;

import android.content.DialogInterface;

public final class CallVerifyOkListener
        implements DialogInterface.OnClickListener
{
    private CallVerifyClickListener parent;

    CallVerifyOkListener(CallVerifyClickListener callVerifyClickListener)
    {
        this.parent = callVerifyClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        this.parent.fragment.sendCodePresenter.onPairUpdated(this.parent.fragment.cellPhone, this.parent.fragment.verifyType);
    }
}
