/*
 * Shows a member's consumption records in a vertical RecyclerView, filled from two record lists
 * passed in the fragment arguments. onCreate reads the lists, onCreateView builds the
 * RecyclerView, and onActivityCreated attaches the adapter. Android runs onActivityCreated after
 * onCreateView, so the RecyclerView already exists when the adapter is set.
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

public class MemberConsumeRecordFragment extends MenuFragment {

    private ArrayList<MemberConsumeInfo> customMembers;
    private ArrayList<MemberConsumeInfo> otherMembers;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; if getArguments() returns null,
        // the next line throws.
        Bundle args = getArguments();
        this.customMembers = args.getParcelableArrayList("memberzone.cosumerecord.custommember.data");
        this.otherMembers = args.getParcelableArrayList("memberzone.cosumerecord.othermember.data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.member_consume_record_fragment, container,
                false);

        this.recyclerView = (RecyclerView)contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only while the fragment is attached to its activity.
        if (this.isAdded()) {

            ActionBarController.setTitle(this.activity.getString(R.string.member_consume_record), activity);
        }

        // Both lists go to one adapter, in the order custom members, activity, other members.
        MemberConsumeAdapter adapter = new MemberConsumeAdapter(customMembers, getActivity(), otherMembers);
        this.recyclerView.setAdapter(adapter);


    }

    @Override
    public final CartMenuActions createMenuHelper(Menu menu) {
        return new NoOpCartMenuActions();
    }

}
