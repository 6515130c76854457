/*
 * When run, logs an analytics event and opens the reward location screen for the gift at the
 * stored position. It passes the gift's name, image URL, bar code and bar-code type, plus the
 * fragment's reward detail id.
 */
package app.ui;

import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

public final class RewardGiftClickRunnable implements Runnable
{
    private ArrayList giftList;
    private RewardGiftFragment fragment;
    private int position;

    RewardGiftClickRunnable(RewardGiftFragment rewardGiftFragment, ArrayList arraylist, int i)
    {
        fragment = rewardGiftFragment;
        giftList = arraylist;
        position = i;
    }

    @Override
    public final void run()
    {
        AnalyticsTracker.sendEvent("\u9580\u5e02\u7a4d\u9ede", "btn_press", "\u8d08\u54c1\u8aaa\u660e\u514c\u63db");
        // The list is raw, so each element is cast to RewardPointGiftList; the position must be a
        // valid index into it.
        CategoryTreeFragment.Router.openRewardLocation(fragment.getActivity(), ((RewardPointGiftList)giftList.get(position)).getName(), ((RewardPointGiftList)giftList.get(position)).getImageUrl(), ((RewardPointGiftList)giftList.get(position)).getBarCode(), ((RewardPointGiftList)giftList.get(position)).getBarCodeTypeDef(), fragment.rewardDetail.getId());
    }
}
