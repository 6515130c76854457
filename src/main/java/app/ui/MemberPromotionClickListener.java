/*
 * Click handler on an action-list row: it logs a member analytics event, then opens
 * RewardPointListFragment from the holder's activity.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class MemberPromotionClickListener
    implements android.view.View.OnClickListener
{
    private app.ui.ActionListAdapter.ActionHolder activityHolder;

    MemberPromotionClickListener(app.ui.ActionListAdapter.ActionHolder actionholder)
    {
        this.activityHolder = actionholder;
    }

    public final void onClick(View view)
    {
        AnalyticsTracker.sendEvent("ui_action", "member", "\u9580\u5e02\u7a4d\u9ede\u6d3b\u52d5");
        FragmentActivity fragmentactivity = activityHolder.activity;
        Bundle bundle = new Bundle();
        // The target fragment class travels with the CONTENT_REDIRECT action, fade in and fade out
        // animations and an empty extras bundle; launch starts it from the given activity.
        TargetActivityLaunch targetactivitylaunch = new TargetActivityLaunch();
        targetactivitylaunch.targetClass = RewardPointListFragment.class;
        targetactivitylaunch.action = "com.torlanix.CONTENT_REDIRECT";
        targetactivitylaunch.enterAnim = R.anim.fade_in;
        targetactivitylaunch.exitAnim = R.anim.fade_out;
        targetactivitylaunch.extras = bundle;
        targetactivitylaunch.launch(fragmentactivity);
    }
}
