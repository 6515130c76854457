/*
 * Shows the detail of a reward-points activity. onCreateView binds six text views, and
 * onActivityCreated reads the name, detail, two dates, note and store list from the fragment
 * arguments and fills those views. The store list becomes bulleted text with one store per line.
 * The fragment also sets the action bar title, reports a screen view on start and hides the cart
 * items in the options menu.
 */
package app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.data.model.reward.RewardPointStoreList;

import java.util.ArrayList;

public class RewardActivityDetailFragment extends MenuFragment
{
    private TextView            nameView;
    private TextView            detailView;
    private TextView            activityDateView;
    private TextView            exchangeDateView;
    private TextView            noteView;
    private TextView            storeListView;

    /**
     * Copies of the argument values, refreshed each time onActivityCreated runs.
     */
    private String              activityName;
    private String              activityDetail;
    private String              activityDate;
    private String              exchangeDate;
    private ArrayList<RewardPointStoreList> storeList;
    private String              activityNote;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_reward_activity_detail, container, false);
        this.nameView = (TextView) root.findViewById(R.id.fragment_reward_activity_detail_name);
        this.detailView = (TextView) root.findViewById(R.id.fragment_reward_activity_detail);
        this.activityDateView = (TextView) root.findViewById(R.id.fragment_reward_activity_detail_date);
        this.exchangeDateView = (TextView) root.findViewById(R.id.fragment_reward_activity_detail_coupon_date);
        this.noteView = (TextView) root.findViewById(R.id.fragment_reward_activity_detail_text_4);
        this.storeListView = (TextView) root.findViewById(R.id.fragment_reward_activity_detail_store);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The title is set only while the fragment is attached.
        if (this.isAdded())
            ActionBarController.setTitle(this.activity.getString(R.string.reward_points_activity_detail_title), this.activity);

        // Arguments are required: a null bundle or a missing store list throws below, while a
        // missing string just leaves its view empty.
        Bundle bundle = this.getArguments();
        activityName = bundle.getString("reward.activity.name");
        activityDetail = bundle.getString("reward.activity.detail");
        activityDate = bundle.getString("reward.activity.date");
        exchangeDate = bundle.getString("reward.exchange.date");
        storeList = bundle.getParcelableArrayList("reward.store.list");
        activityNote = bundle.getString("reward.activity.note");

        nameView.setText(activityName);
        detailView.setText(activityDetail);
        activityDateView.setText(activityDate);
        exchangeDateView.setText(exchangeDate);
        noteView.setText(activityNote);
        StringBuilder sb = new StringBuilder();

        // Each store becomes "• name", with newlines only between entries; stores A and B give "•
        // A\n• B", and an empty list leaves the view blank.
        for (int i=0; i<storeList.size(); i++)
        {
            sb = sb.append("\u2022 ").append(storeList.get(i).getLocationName());

            if (i != storeList.size()-1)
                sb = sb.append("\n");
        }
        storeListView.setText(sb.toString());
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The screen name is set before the view is sent, so the hit carries this name.
        AnalyticsTracker.setScreenName2("活動詳細說明頁");
        AnalyticsTracker.sendScreenView();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public final CartMenuActions createMenuHelper(Menu menu)
    {
        // This fragment's menu helper is a CartMenuItems built from the given menu.
        return new CartMenuItems(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The cart items are hidden only after the superclass has handled the menu.
        this.menuHelper.hideCartItems();
    }
}
