package app.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.data.model.shopinfo.ShopIntroduction;

import java.util.ArrayList;

/**
 * The home tab when the shop's theme is on (HomeFragment2): the blocks of the theme's home
 * template, loaded and built by BaseHomeTabFragment, in one list that pages in more recommended
 * sale pages at its end.
 */
public final class ThemeHomeFragment extends BaseHomeTabFragment {
    private RecyclerView recyclerView;
    private ThemeListAdapter adapter;

    public static ThemeHomeFragment newInstance(ShopIntroduction shopIntroduction) {
        ThemeHomeFragment fragment = new ThemeHomeFragment();
        Bundle bundle = new Bundle();
        // Kept as an argument, so the shop introduction survives the fragment being recreated.
        bundle.putParcelable("com.torlanix.extra.shopIntroduction", shopIntroduction);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.refreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.swipe_refresh_root, container, false);
        // With attachToRoot true, inflate returns the refresh layout itself, and the content's
        // views are found through it.
        View view = inflater.inflate(R.layout.home_fragment_content, this.refreshLayout, true);
        initRefreshLayout();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.home_recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new ThemeListAdapter(this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        // More recommended sale pages are asked for when the end of the list is reached.
        this.recyclerView.setOnScrollListener(new EndlessScrollListener(this));
        // The shared layout's top image is not used on the theme home.
        view.findViewById(R.id.home_top_image).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter exists before the activity is known; holders need these, and handleClick
        // does nothing while activity is null.
        this.adapter.activity = getActivity();
        // The pager is looked up in the host activity and is null if its layout has none.
        this.adapter.pager = (ViewPager) getActivity().findViewById(R.id.home_activity_view_pager);
    }

    /**
     * Loads only while the list is empty, so coming back to a filled tab does not reload it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter.getItemCount() == 0) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the rows with the view; the next view gets a new, empty adapter, so onResume loads
        // again.
        this.adapter.clear();
        super.onDestroyView();
    }

    @Override
    protected void showBlocks(ArrayList<ThemeListItem> items) {
        // adapter is null before the first onCreateView; results that arrive then are dropped.
        if (this.adapter != null) {
            this.adapter.setItems(items);
        }
    }

    @Override
    protected void refreshViews() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void resetViews() {
        if (this.adapter != null) {
            this.adapter.clear();
        }
    }
}
