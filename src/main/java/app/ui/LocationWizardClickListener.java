/*
 * Handles taps on the open button: it returns to LowMemoryActivity, clearing the activities above
 * it, then routes to the reward home tab for the fragment's activityId.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class LocationWizardClickListener implements View.OnClickListener
{
    private BeaconRangingFragment fragment;

    LocationWizardClickListener(BeaconRangingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        Context context = fragment.getActivity();
        Intent intent = new Intent(context, LowMemoryActivity.class);
        // With CLEAR_TOP, an existing LowMemoryActivity instance in the task is brought forward
        // and everything above it is finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        FragmentActivity activity = fragment.getActivity();
        CategoryTreeFragment.Router.openRewardHomeTab(fragment.activityId).launch(activity);
    }
}
