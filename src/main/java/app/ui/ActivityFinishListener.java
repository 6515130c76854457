/*
 * Dialog button listener that finishes the activity held by the given ActivityHolder, whichever
 * button index was clicked.
 */
package app.ui;

import android.content.DialogInterface;

final class ActivityFinishListener implements android.content.DialogInterface.OnClickListener
{

    ActivityFinishListener(ActivityHolder activityholder)
    {
        activityHolder = activityholder;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activityHolder.activity.finish();
    }

    private ActivityHolder activityHolder;
}
