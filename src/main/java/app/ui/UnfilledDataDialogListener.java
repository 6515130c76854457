/*
 * Handles the unfilled-data dialog's button, reaching the list holder through the click listener
 * that showed the dialog.
 */
package app.ui;

import android.content.DialogInterface;

final class UnfilledDataDialogListener implements DialogInterface.OnClickListener
{
    private UnfilledDataClickListener listener;

    UnfilledDataDialogListener(UnfilledDataClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        ActionListAdapter.ActionHolder holder = this.listener.owner;

        // Any button is treated the same; the home fragment opens only when the holder has a
        // callback set.
        if (holder.callback != null)
            CategoryTreeFragment.Router.openHomeFragment(holder.activity);
    }
}
