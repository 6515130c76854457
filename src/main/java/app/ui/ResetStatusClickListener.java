/*
 * Dialog button handler that puts the fragment's status text back to its default description.
 */
package app.ui;

import android.content.DialogInterface;

final class ResetStatusClickListener implements DialogInterface.OnClickListener
{
    private BeaconRangingFragment fragment;

    ResetStatusClickListener(BeaconRangingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Runs for whichever button it is attached to, regardless of the value of which.
        fragment.statusText.setText(fragment.getString(R.string.locationWizard_status_description));
    }
}
