/*
 * Records an analytics event, then opens RewardActivityDetailFragment with a slide-from-right
 * animation. It passes the reward's name, description, note and store list, together with the
 * fragment's two period strings, as extras. These values are read from the fragment when run, so
 * rewardDetail, validPeriod and exchangePeriod must be set and the fragment attached to an
 * activity by then.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public final class RewardActivityRunnable implements Runnable {
    private RewardGiftFragment fragment;

    RewardActivityRunnable(RewardGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AnalyticsTracker.sendEvent("門市積點", "btn_press", "活動詳細說明");
        FragmentActivity activity = this.fragment.getActivity();

        Bundle bundle = new Bundle();
        bundle.putString("reward.activity.name", this.fragment.rewardDetail.getName());
        bundle.putString("reward.activity.detail", this.fragment.rewardDetail.getDescription());
        bundle.putString("reward.activity.date", this.fragment.validPeriod);
        bundle.putString("reward.exchange.date", this.fragment.exchangePeriod);
        bundle.putParcelableArrayList("reward.store.list", this.fragment.rewardDetail.getRewardPointStoreLists());
        bundle.putString("reward.activity.note", this.fragment.rewardDetail.getNote());

        // The target class, the redirect action, the animations and the extras are all set before
        // launch reads them.
        TargetActivityLaunch tl = new TargetActivityLaunch();
        tl.targetClass = RewardActivityDetailFragment.class;
        tl.action = "com.torlanix.CONTENT_REDIRECT";
        tl.enterAnim = R.anim.slide_in_right;
        tl.exitAnim = R.anim.slide_out_right;
        tl.extras = bundle;
        tl.launch(activity);
    }
}
