/*
 * Dialog button handler that, whichever button was pressed, starts LowMemoryActivity from the
 * reward point fragment's activity.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class HomeNavigationClickListener implements DialogInterface.OnClickListener {
    private RewardPointDetailFragment owner;

    HomeNavigationClickListener(RewardPointDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context activity = owner.getActivity();
        Intent intent = new Intent(activity, LowMemoryActivity.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is
        // brought forward with the activities above it closed.
        intent.setFlags(67108864);
        activity.startActivity(intent);
    }
}
