// Stand-in for the Android Support Library's ListFragment: a support Fragment showing a ListView (id android.R.id.list) fed by a ListAdapter.
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListFragment extends Fragment {

    private ListAdapter adapter;

    public ListFragment() {
    }

    /** Without an overriding layout, the content is a single list with the id android.R.id.list. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (adapter != null) {
            getListView().setAdapter(adapter);
        }
    }

    public void setListAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (getView() != null) {
            getListView().setAdapter(adapter);
        }
    }

    /** Returns the list of the fragment's view; the view must contain a ListView with id android.R.id.list. */
    public ListView getListView() {
        View root = getView();
        if (root == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        View list = root.findViewById(android.R.id.list);
        if (!(list instanceof ListView)) {
            throw new RuntimeException("Content has view with id attribute 'android.R.id.list' that is not a ListView class");
        }
        return (ListView) list;
    }
}
