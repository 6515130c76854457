/*
 * Forwards a click on a gift row to the fragment's onGiftSelected, passing the gift captured at
 * construction; with a null fragment the click does nothing.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.reward.RewardPointGiftList;

final class RewardGiftClickListener implements View.OnClickListener {

    private RewardPointGiftAdapter.GiftViewHolder callback;
    private RewardGiftFragment2 fragment;
    private RewardPointGiftList gift;

    RewardGiftClickListener(RewardPointGiftAdapter.GiftViewHolder holder, RewardGiftFragment2 rewardFragment, RewardPointGiftList list) {
        this.callback = holder;
        this.fragment = rewardFragment;
        this.gift = list;
    }

    @Override
    public void onClick(View v) {
        if (fragment != null) {
            fragment.onGiftSelected(gift);
        }
    }
}
