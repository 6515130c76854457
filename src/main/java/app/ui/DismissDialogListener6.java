/*
 * Dialog button listener that dismisses the dialog whichever button was pressed, ignoring the
 * button index.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissDialogListener6 implements DialogInterface.OnClickListener
{
    DismissDialogListener6(ConfirmDialogHost dialogConfirmHolder)
    {
        host = dialogConfirmHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    private ConfirmDialogHost host;
}
