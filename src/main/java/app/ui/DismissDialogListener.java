/*
 * Dialog button listener that only dismisses the dialog it is attached to;
 * ConfirmDialogAnimationListener uses it for the confirm button of its alert.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    private ConfirmDialogAnimationListener owner;

    DismissDialogListener(ConfirmDialogAnimationListener confirmdialoganimationlistener)
    {
        owner = confirmdialoganimationlistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
