/*
 * Shows a shop's hot-sale ranking as a two-column, pull-to-refresh grid, and opens the product
 * page when an item is tapped. The ranking request is built from the shopId, period and rankCount
 * arguments and sent on every resume and every refresh. A result of request type 5000 replaces the
 * adapter's items, after each item's isFav flag is set from FavoriteStore preferences. On resume
 * the flags of the current items are updated first, so favorite changes show before the new
 * response arrives.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.ranking.SaleRanking;

import java.util.ArrayList;

public class SaleRankingFragment extends BaseFragment2 implements AdapterView.OnItemClickListener, RankingAdapter.OnItemClickListener
{
    private RankingAdapter adapter;
    private FavoriteStore favorites;
    private View emptyView;

    /**
     * Uses the given bundle as is; onResume and onRefresh read the shopId, period and rankCount
     * keys from it.
     */
    public static SaleRankingFragment newInstance(Bundle args)
    {
        SaleRankingFragment fragment = new SaleRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The defaults are shop 1021, the Weekly period and 20 entries, plus the given title.
     */
    public static final SaleRankingFragment newInstanceWithTitle(String title)
    {
        SaleRankingFragment fragment = new SaleRankingFragment();
        Bundle args = new Bundle();
        args.putInt("com.torlanix.ranking.extra.shopId", 1021);
        args.putString("com.torlanix.ranking.extra.title", title);
        args.putString("com.torlanix.ranking.extra.period", "Weekly");
        args.putInt("com.torlanix.ranking.extra.rankCount", 20);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        favorites = new FavoriteStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        refreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.base_refresh, container, false);
        // Inflating with attachToRoot true returns the root, so view is the refresh layout itself.
        // That is why it can be cast to SwipeRefreshWithChild and given the grid as its scrollable
        // child.
        View view = inflater.inflate(R.layout.list_ranking_gridview, refreshLayout, true);
        initRefreshLayout();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_ranking);
        ((SwipeRefreshWithChild) view).setScrollableChild(recyclerView);
        emptyView = view.findViewById(R.id.empty_layout);
        adapter = new RankingAdapter(getActivity());
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration2());
        recyclerView.setOnScrollListener(new ForwardingScrollListener());
        // Grid taps reach onItemClick2 through this field.
        adapter.onItemClickListener = this;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The title goes to the action bar only when this is a top-level fragment whose arguments
        // carry a title.
        if ((getParentFragment() == null) && getArguments().containsKey("com.torlanix.ranking.extra.title"))
        {
            String title = getArguments().getString("com.torlanix.ranking.extra.title");
            if (isAdded())
            {
                ActionBarController.setTitle(title, activity);
            }
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        AnalyticsTracker.setScreenName2("\u5546\u5e97\u71b1\u92b7\u6392\u884c\u699c");
        AnalyticsTracker.sendScreenView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Favorites are keyed by the sale page id, cast to int and written as a decimal string;
        // for example, id 1234 is looked up as "1234".
        for (SaleRankingGridLayout.SaleRankingItem item : adapter.items)
        {
            FavoriteStore store = adapter.favorites;
            int salePageId = (int) item.data.HotSaleRanking_SalePageId;
            item.data.isFav = store.preferences.contains(String.valueOf(salePageId));
        }
        // The ranking is requested again every time the fragment resumes.
        Request request = AppCheckHelper.createAppInfoRequest(getArguments().getInt("com.torlanix.ranking.extra.shopId"), getArguments().getString("com.torlanix.ranking.extra.period"), getArguments().getInt("com.torlanix.ranking.extra.rankCount"));
        sendRequest(request);
    }

    @Override
    protected final void onPendingRequestFinished(Request request, Bundle resultData)
    {
        // Both finish callbacks handle a request only when it is still in their tracking list.
        // They remove it first, so a repeated callback is not handled twice.
        if (requests.contains(request))
        {
            requests.remove(request);
            handleRankingResponse(request, resultData);
        }
    }

    @Override
    protected final void onOtherRequestFinished(Request request, Bundle resultData)
    {
        if (pendingRequests.contains(request))
        {
            pendingRequests.remove(request);
            handleRankingResponse(request, resultData);
        }
    }

    private void handleRankingResponse(Request request, Bundle resultData)
    {
        int rt = request.getRequestType();
        // Other request types are ignored.
        if (rt == 5000)
        {
            SaleRanking ranking = (SaleRanking) resultData.getParcelable("com.torlanix.extra.hot.salepage.ranking");
            ArrayList<SaleRankingGridLayout.SaleRankingItem> items = new SaleRankingGridLayout.SaleRankingItems(ranking).getItems();
            for (SaleRankingGridLayout.SaleRankingItem item : items)
            {
                int salePageId = (int) item.data.HotSaleRanking_SalePageId;
                item.data.isFav = favorites.preferences.contains(String.valueOf(salePageId));
            }
            // The items are replaced as a whole and the whole grid is redrawn. The empty view is
            // shown only when the new ranking has no items.
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
            if (items.size() > 0)
            {
                emptyView.setVisibility(View.GONE);
            }
            else
            {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {

    }


    @Override
    public final void onItemClick2(SaleRankingGridLayout.SaleRankingItem item)
    {
        Intent i = new Intent(this.getActivity(), ProductPlusActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.product.extra.salePageId", (int)item.data.HotSaleRanking_SalePageId);
        // 0xffffffff is -1 as an int.
        bundle.putInt("com.torlanix.product.extra.categoryId", 0xffffffff);
        bundle.putSerializable("com.torlanix.product.extra.categoryType", ShopType.Shop);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public void onRefresh()
    {
        // Pull-to-refresh sends the same request as onResume.
        Request request = AppCheckHelper.createAppInfoRequest(getArguments().getInt("com.torlanix.ranking.extra.shopId"), getArguments().getString("com.torlanix.ranking.extra.period"), getArguments().getInt("com.torlanix.ranking.extra.rankCount"));
        sendRequest(request);
    }
}
