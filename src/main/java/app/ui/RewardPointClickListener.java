/*
 * Per-row click handler created on each bind. It forwards the row's RewardPointList to the
 * fragment's onRewardPointClick and skips the call when the fragment reference is null.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.reward.RewardPointList;

final class RewardPointClickListener implements View.OnClickListener {

    private RewardPointAdapter.RewardPointViewHolder holder;
    private RewardPointListFragment listener;
    private RewardPointList rewardPoint;

    @Override
    public final void onClick(View view) {
        if (listener != null)
            listener.onRewardPointClick(rewardPoint);
    }

    RewardPointClickListener(RewardPointAdapter.RewardPointViewHolder rewardPointViewHolder, RewardPointListFragment rewardPointListFragment, RewardPointList rewardPointList) {
        super();
        holder = rewardPointViewHolder;
        listener = rewardPointListFragment;
        rewardPoint = rewardPointList;
    }
}
