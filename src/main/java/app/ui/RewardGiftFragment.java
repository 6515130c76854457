/*
 * Lists a reward-points activity's gifts in a RecyclerView. Nothing shows until onPointDataLoaded
 * delivers the member's points and the activity detail. The fragment then formats the activity and
 * exchange date ranges, and buildItems puts one header item describing the activity first, then
 * one row per gift, and hands the list to the adapter.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

public class RewardGiftFragment extends BaseRequestFragment2 implements RewardPointDetailFragment.PointDetailListener
{
    private RecyclerView recyclerView;

    /**
     * Created along with the fragment, so onCreateView can give it to the RecyclerView before any
     * data arrives.
     */
    private ItemAdapter adapter = new ItemAdapter();

    RewardPointDetailDatum rewardDetail;
    private MemberRewardPointDatum memberData;
    private String startDate;
    private String endDate;
    private String exchangeStartDate;
    private String exchangeEndDate;
    /**
     * Date ranges shown in the header, each as two yyyy/MM/dd dates joined by "~".
     */
    String validPeriod;
    String exchangePeriod;

    private ArrayList<ListItem> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_reward_gift, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.fragment_reward_gift_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        return root;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        AnalyticsTracker.setScreenName2("贈品說明頁");
        AnalyticsTracker.sendScreenView();
    }

    @Override
    public final void onPointDataLoaded(MemberRewardPointDatum memberRewardPoint, RewardPointDetailDatum rewardPointDetail)
    {
        rewardDetail = rewardPointDetail;
        memberData = memberRewardPoint;
        // All four timestamps are formatted with the same yyyy/MM/dd pattern.
        this.startDate = PhpCouponItemAdapter.formatTimestamp(rewardDetail.getStartDate(), "yyyy/MM/dd");
        this.endDate = PhpCouponItemAdapter.formatTimestamp(rewardDetail.getEndDate(), "yyyy/MM/dd");
        this.exchangeStartDate = PhpCouponItemAdapter.formatTimestamp(rewardDetail.getExchangeStartDate(), "yyyy/MM/dd");
        this.exchangeEndDate = PhpCouponItemAdapter.formatTimestamp(rewardDetail.getExchangeEndDate(), "yyyy/MM/dd");
        this.validPeriod = this.startDate + "~" + this.endDate;
        this.exchangePeriod = this.exchangeStartDate + "~" + this.exchangeEndDate;
        buildItems();
        adapter.notifyDataSetChanged();
    }

    private void buildItems()
    {
        ArrayList<RewardPointGiftList> giftList = rewardDetail.getRewardPointGiftLists();

        this.items = new ArrayList<>();
        // The header item carries the activity's name, description, both periods, note and store
        // list, plus a runnable bound to this fragment.
        ListItem item = new RewardStoreListItem(rewardDetail.getName(), rewardDetail.getDescription(), this.validPeriod, this.exchangePeriod, rewardDetail.getNote(), rewardDetail.getRewardPointStoreLists(), new RewardActivityRunnable(this));
        this.items.add(0, item);

        // Gift rows start after the header, so headerNum is 1 here.
        int headerNum = this.items.size();

        // i runs from headerNum up to and including the gift count, and i - headerNum is the gift
        // index. With 3 gifts, i is 1, 2, 3, reading gifts 0, 1, 2, and the list ends with 4
        // items; an empty gift list leaves just the header.
        for (int i=headerNum; i<=giftList.size(); i++)
        {
            // A gift is flagged as affordable when the member's points are at least its point
            // cost; 500 points against a 500-point gift gives true.
            item = new RewardListItem(giftList.get(i-headerNum).getName(), giftList.get(i-headerNum).getImageUrl(), giftList.get(i-headerNum).getPoint(), memberData.getMemberRewardPoint() >= giftList.get(i-headerNum).getPoint(), new RewardGiftClickRunnable(this, giftList, i-headerNum), giftList.get(i-headerNum).getBarCode(), giftList.get(i-headerNum).getBarCodeTypeDef());
            this.items.add(i, item);
        }

        // The adapter's own list is refilled in place rather than replaced, then the adapter is
        // refreshed.
        this.adapter.items.clear();
        this.adapter.items.addAll(this.items);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData)
    {
        // Finished requests are only removed from the pending set; no request type gets further
        // handling here.
        if (this.pendingRequests.contains(request))
        {
            this.pendingRequests.remove(request);
            request.getRequestType();
        }
    }
}
