/*
 * Shows a member's store reward points as a grid of numbered point cells, with a date-range header
 * and a closing divider, plus a button that opens the gift exchange list. Data arrives through
 * onPointDataLoaded. It keeps the member and detail data, builds the period strings, rebuilds the
 * items, and styles the button by whether the member can afford the first gift. Pull-to-refresh
 * only asks a parent fragment that implements Callback to reload, and marks this fragment as
 * refreshing so the next data load stops the spinner.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

public class RewardPointFragment extends BaseFragment2
    implements RewardPointDetailFragment.PointDetailListener, View.OnClickListener {

    private TextView statusText;
    private RelativeLayout rewardLayout;
    /**
     * The same adapter instance is kept across loads; refreshItems replaces its items.
     */
    private ItemAdapter2 adapter = new ItemAdapter2();
    private RecyclerView recyclerView;

    /**
     * The highest point cell shown, recomputed on every refresh.
     */
    private int maxPoint = 0;
    private int matchCount;
    private String startDate;
    private String endDate;
    private String exchangeStartDate;
    private String exchangeEndDate;
    RewardPointDetailDatum detailDatum;
    MemberRewardPointDatum memberRewardPoint;
    private String periodText;
    private String exchangePeriodText;
    /**
     * Index 0 is the header, and index N for N from 1 to maxPoint is the cell for N points;
     * GiftSpanSizeLookup reads it by position.
     */
    ArrayList<ListItem2> items;
    private GridItemDecoration spacingDecoration;

    /**
     * Set by onRefresh and cleared once onPointDataLoaded stops the spinner.
     */
    private boolean refreshing = false;

    public RewardPointFragment() {
    }

    // 顯示指定積點上可兌換的贈品。
    static void access$5000(RewardPointFragment fragment, int point) {
        AnalyticsTracker.sendEvent("門市積點", "btn_press", "點擊有贈品的圈圈");
        // The gift list is copied first because CollectionUtils.filter removes non-matching
        // elements from the collection it is given, which would otherwise shrink the list held in
        // detailDatum.
        ArrayList<RewardPointGiftList> gifts = new ArrayList<>();
        gifts.addAll(fragment.detailDatum.getRewardPointGiftLists());
        CollectionUtils.filter(gifts, new GiftPointPredicate(fragment, point));
        // The title is a string resource formatted with the point value.
        CategoryTreeFragment.Router.openRewardGiftList(fragment.getActivity(),
            fragment.memberRewardPoint.getMemberRewardPoint(), gifts,
            fragment.getString(2131231374, point), fragment.detailDatum.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.fragment_reward, container, false);
        // recyclerView
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.product_list);
        // Five spans per row match the full-row size of 5 returned by GiftSpanSizeLookup.
        final GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 5);
        layoutManager.setSpanSizeLookup(new GiftSpanSizeLookup(this));
        this.spacingDecoration = new GridItemDecoration();
        this.recyclerView.addItemDecoration(this.spacingDecoration);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);

        statusText = (TextView) rootView.findViewById(R.id.reward_gift_status);
        rewardLayout = (RelativeLayout) rootView.findViewById(R.id.reward_gift_button_layout);
        // Shown in the enabled colour until data arrives.
        rewardLayout.setBackgroundColor(0xFFFF9933);

        this.refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_swipe_refresh);
        this.initRefreshLayout();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.setScreenName2("我的積點頁");
        AnalyticsTracker.sendScreenView();
    }

    @Override
    public final void onPointDataLoaded(MemberRewardPointDatum memberPoints, RewardPointDetailDatum pointsDetail) {
        SwipeRefreshLayout refreshLayout = this.refreshLayout;
        this.detailDatum = pointsDetail;
        this.memberRewardPoint = memberPoints;

        // The period strings must be built before refreshItems, which puts them into the header
        // item.
        startDate = PhpCouponItemAdapter.formatTimestamp(this.detailDatum.getStartDate(), "yyyy/MM/dd");
        endDate = PhpCouponItemAdapter.formatTimestamp(this.detailDatum.getEndDate(), "yyyy/MM/dd");
        exchangeStartDate = PhpCouponItemAdapter.formatTimestamp(this.detailDatum.getExchangeStartDate(), "yyyy/MM/dd");
        exchangeEndDate = PhpCouponItemAdapter.formatTimestamp(this.detailDatum.getExchangeEndDate(), "yyyy/MM/dd");
        periodText = startDate + "~" + endDate;
        exchangePeriodText = exchangeStartDate + "~" + exchangeEndDate;

        this.refreshItems(memberPoints);

        rewardLayout.setOnClickListener(this);
        // Only the first gift entry is compared: a first gift at 10 points with 7 held disables
        // the button and shows a shortfall of 3.
        if (this.memberRewardPoint.getMemberRewardPoint() >=
            this.detailDatum.getRewardPointGiftLists().get(0).getPoint()) {
            statusText.setText("門市兌換贈品");
            rewardLayout.setClickable(true);
            rewardLayout.setBackgroundColor(0xFFFF9933);
            statusText.setTextColor(Color.WHITE);
        } else {
            statusText.setText(TorlanixApplication.getInstance()
                .getString(R.string.reward_exchange_text_not_enough,
                    this.detailDatum.getRewardPointGiftLists().get(0).getPoint() - this.memberRewardPoint.getMemberRewardPoint()));
            rewardLayout.setBackgroundColor(0xFFE5E5E5);
            statusText.setTextColor(0xFF666666);
            rewardLayout.setClickable(false);
        }
        // The spinner is stopped only for loads started by pull-to-refresh.
        if (this.refreshing && refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            this.refreshing = false;
        }
    }

    @Override
    public final void onOtherRequestFinished(Request request, Bundle resultData) {

    }

    @Override
    public final void onPendingRequestFinished(Request request, Bundle resultData) {

    }

    private void refreshItems(MemberRewardPointDatum memberPoints) {
        this.items = new ArrayList<>();
        // 第一個 item。
        this.items.add(0, new TextPairItem(periodText, exchangePeriodText));
        // Cells are capped at 50 once either the member's points or the last gift's point reaches
        // 50. Otherwise the count is the larger of the two, so 12 held with a last gift at 30
        // gives 30, and 40 held gives 40.
        final int initPoint = memberPoints.getMemberRewardPoint();
        final ArrayList<RewardPointGiftList> giftLists = this.detailDatum.getRewardPointGiftLists();
        // 判斷是否需要補到50格，看最大的積點。
        if (initPoint >= 50 ||
            giftLists.get(giftLists.size() - 1).getPoint() >= 50) {
            maxPoint = 50;
        } else {
            if (initPoint >= giftLists.get(giftLists.size() -1 ).getPoint()) {
                maxPoint = initPoint;
            } else {
                maxPoint = giftLists.get(giftLists.size() -1).getPoint();
            }
        }

        // The loop starts at items.size(), which is 1 after the header, and runs through maxPoint
        // inclusive, so each point from 1 up gets exactly one cell.
        for (int i = this.items.size(); i <= maxPoint; i++) {
            final int point = i;
            final int tmpPoint = memberPoints.getMemberRewardPoint();
            final ArrayList<RewardPointGiftList> tmpGiftLists = this.detailDatum.getRewardPointGiftLists();
            // matchCount is overwritten for each point; only whether it is zero matters here.
            this.matchCount = CollectionUtils.countMatches(tmpGiftLists, new GiftPointPredicate(this, point));
            // Cells up to the member's points are marked reached. Cells that hold any gift also
            // get the full gift list and a runnable: ScrollRunnable when reached, ScrollRunnable2
            // when not.
            if (this.matchCount == 0) {
                if (point <= tmpPoint) {
                    this.items.add(new RewardGiftItem(point, true, false, null, null));
                } else {
                    this.items.add(new RewardGiftItem(point, false, false, null, null));
                }
            } else {
                RewardGiftItem item;
                if (point <= tmpPoint) {
                    item = new RewardGiftItem(point, true, true,
                        new ScrollRunnable(this, point), tmpGiftLists);
                } else {
                    item = new RewardGiftItem(point, false, true,
                        new ScrollRunnable2(this, point), tmpGiftLists);
                }
                this.items.add(item);
            }
        }
        // The divider carries the member's points and always ends the list.
        this.items.add(this.items.size(), new DividerListItem(memberPoints.getMemberRewardPoint()));
        this.adapter.setItems(this.items);
        // The whole grid is redrawn on every load.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Opens the unfiltered gift list with the general title; the layout is made unclickable when
     * the first gift is out of reach.
     */
    @Override
    public void onClick(View v) {
        AnalyticsTracker.sendEvent("門市積點", "btn_press", "門市兌換贈品");
        // 顯示門市兌換贈品的 fragment。
        CategoryTreeFragment.Router.openRewardGiftList(getActivity(),
            this.memberRewardPoint.getMemberRewardPoint(), this.detailDatum.getRewardPointGiftLists(),
            getString(R.string.reward_point_gift_text), this.detailDatum.getId());
    }

    /**
     * The reload is handed to a parent fragment that implements Callback; the flag lets the next
     * onPointDataLoaded stop the spinner.
     */
    @Override
    public void onRefresh() {
        Fragment parentFragment;
        this.refreshing = true;
        parentFragment = this.getParentFragment();
        if (parentFragment instanceof Callback) {
            ((Callback) parentFragment).onComplete();
        }
    }
}
