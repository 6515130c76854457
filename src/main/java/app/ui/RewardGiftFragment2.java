/*
 * Lists the gifts of one reward-point activity and refreshes the member's point total. The gift
 * list, title, point total and activity id come from the fragment arguments in onActivityCreated,
 * which also builds RewardPointGiftAdapter with this fragment as its selection listener. Each
 * resume sends request 10002 for that activity, and a successful reply pushes the new total into
 * the adapter. Selecting a gift logs an event and opens the reward location screen.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.reward.MemberRewardPointRoot;
import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

public class RewardGiftFragment2 extends BaseRequestFragment2 implements RewardPointGiftAdapter
        .OnGiftSelectedListener {

    private RewardPointGiftAdapter adapter;
    private ArrayList<RewardPointGiftList> giftList;
    private String title;
    private int myPoint;
    /**
     * Read from the arguments and reused both as the point id in request 10002 and when opening
     * the reward location.
     */
    private int activityId;

    private RecyclerView recyclerView;

    public RewardGiftFragment2() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.reward_gift_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.reward_point_gifts_listview);
        // The RecyclerView lays out no rows without a layout manager, so a vertical linear one is
        // set here.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be present because getArguments is dereferenced directly; missing keys
        // give null for the title and list and 0 for the ints.
        Bundle arguments = getArguments();
        title = arguments.getString("reward.point.gift.list.title");
        giftList = arguments.getParcelableArrayList("reward.point.gift.list.data");
        myPoint = arguments.getInt("reward.point.gift.list.mypoint");
        activityId = arguments.getInt("reward.point.activity.id");

        String title = this.title;
        if (isAdded()) {
            ActionBarController.setTitle(title, activity);
        }

        // The adapter starts with the point total from the arguments, and the 10002 reply later
        // overwrites it.
        adapter = new RewardPointGiftAdapter(giftList, myPoint, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onActivityCreated, so title is set; the screen name depends on whether the
        // title equals the gift-list string resource.
        if (getString(R.string.reward_point_gift_list).equals(this.title)) {
            AnalyticsTracker.setScreenName2("\u9078\u64c7\u8d08\u54c1\u9801");
            AnalyticsTracker.sendScreenView();
        } else {
            AnalyticsTracker.setScreenName2("\u55ae\u9ede\u8d08\u54c1\u8aaa\u660e\u9801");
            AnalyticsTracker.sendScreenView();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuHelper.hideCartItems();
    }

    @Override
    public void onGiftSelected(RewardPointGiftList gift) {

        String title = this.title;
        String eventName = null;
        // This compares the title against a fixed literal, not the string resource used in
        // onStart, to choose the event name.
        if (title.equals("\u9078\u64c7\u8d08\u54c1")) {
            eventName = "\u9078\u64c7\u8d08\u54c1\u514c\u63db";
        } else {
            eventName = "\u55ae\u9ede\u8d08\u54c1\u514c\u63db";
        }
        AnalyticsTracker.sendEvent("\u9580\u5e02\u7a4d\u9ede", "btn_press", eventName);
        // The activity id from the arguments is passed along with the gift's name, image, bar code
        // and bar code type.
        CategoryTreeFragment.Router.openRewardLocation(getActivity(), gift.getName(), gift.getImageUrl(), gift.getBarCode(), gift.getBarCodeTypeDef(), this.activityId);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        switch (request.getRequestType()) {
            case 10002:

                MemberRewardPointRoot result = resultData.getParcelable("com.torlanix.extra.getrewardpoint.member.totalpoint");
                // Points update only when the return code matches API0001 and a datum exists; any
                // other reply leaves the adapter unchanged.
                if (ApiCode.API0001.toString().equals(result.getReturnCode())) {
                    if (result.getDatum() != null) {
                        adapter.userPoints = result.getDatum().getMemberRewardPoint
                                ();
                        // Redraws all rows so that each one reflects the new total.
                        adapter.notifyDataSetChanged();
                    }
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, which comes after onActivityCreated has set activityId, with
        // memory caching enabled for the request.
        int pointId = this.activityId;
        Request request = new Request(10002);
        request.setMemoryCacheEnabled(true);
        request.put("com.torlanix.extra.reward.pointId", String.valueOf(pointId));
        onRequestReady(request);
    }
}
