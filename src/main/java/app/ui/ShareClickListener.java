/*
 * Share button handler on the activity detail screen: it logs a share analytics event and then
 * opens the context menu registered on the clicked view.
 */
package app.ui;

import android.view.View;

final class ShareClickListener
    implements android.view.View.OnClickListener
{
    private ActivityDetailActivity owner;

    ShareClickListener(ActivityDetailActivity activitydetailactivity)
    {
        this.owner = activitydetailactivity;
    }

    public final void onClick(View view)
    {
        AnalyticsTracker.sendEvent("ui_action", "Activity_Share", "點擊分享這個活動頁");
        view.showContextMenu();
    }
}
