/*
 * Shows a list of consumption entries passed in the fragment arguments. onCreate reads the list,
 * onCreateView builds a vertical RecyclerView, and onActivityCreated sets the title and attaches a
 * MemberConsumeAdapter. The adapter is created only after both the list and the view exist, which
 * is why this order matters. The menu helper adds no cart actions.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.util.ArrayList;

/**
 * The member's spending per other channel (opened from the store row of the consumption record):
 * one title-and-value row per channel, from argument memberzone.other.comsume.data.
 */
public class MemberConsumeListFragment extends MenuFragment {

    private ArrayList<MemberConsumeInfo> channels;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null. If the list is missing, the field stays null, and the
        // adapter then uses an empty list.
        this.channels = getArguments().getParcelableArrayList("memberzone.other.comsume.data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.member_consume_record_fragment, container, false);
        this.recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.isAdded()) {
            ActionBarController.setTitle(this.activity.getString(R.string.member_consume_record), activity);
        }
        // null is passed for the other-channel list, so the adapter uses an empty one.
        this.recyclerView.setAdapter(new MemberConsumeAdapter(channels, getActivity(), null));
    }

    @Override
    public final CartMenuActions createMenuHelper(Menu menu) {
        return new NoOpCartMenuActions();
    }
}
