/*
 * Dialog button listener: whichever button is pressed, whatever its index, the dialog that sent
 * the click is dismissed.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissClickListener9
    implements android.content.DialogInterface.OnClickListener
{
    private AccountTypeClickListener parent;

    DismissClickListener9(AccountTypeClickListener accounttypeclicklistener)
    {
        this.parent = accounttypeclicklistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
