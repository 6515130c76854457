/*
 * Home tab fragment that builds one mixed list of recycler items from recommendation data and
 * shows it in a six-column grid. onCreate reads the shop introduction from the arguments,
 * onCreateView wires the refresh layout, grid, adapter, span lookup and scroll listeners, and
 * onResume requests data while the adapter is empty. showRecommendData rebuilds the list in order:
 * carousel, coupons and promotions, top image, other layout items, then up to three sections each
 * headed by a header holder. showRecommendSalePages appends further recommendation pages without
 * clearing. The adapter holds the same list object as the fragment, so each change is followed by
 * notifyDataSetChanged.
 */
package app.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.ranking.SaleRanking;
import com.torlanix.data.model.shopinfo.ShopIntroduceEntity;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public final class HomeFragment extends BaseRecommendSalePageFragment
{
    /**
     * Instance used only for filterLayoutItems; the wrap helpers are called statically on
     * NativeBrowser.
     */
    private final NativeBrowser itemFactory = new NativeBrowser((byte) 0);
    /**
     * Adapter item count captured the first time recommendations are appended while this is still
     * zero or below.
     */
    private int loadedCount;
    /**
     * Code of the blog template from the last showRecommendData that found one; it keeps its
     * earlier value when none is found.
     */
    private String templateCode;
    private HomeAdapter adapter;
    /**
     * Shared by reference with the adapter, so edits here appear once notifyDataSetChanged runs.
     */
    private ArrayList<RecyclerItem> items;
    /**
     * Shop entity taken from the arguments in onCreate and used to gather coupons and promotions.
     */
    private ShopIntroduceEntity shopIntroduction;
    /**
     * Package-visible so FragmentScrollToTopListener can scroll it.
     */
    RecyclerView recyclerView;

    /**
     * Stores the introduction as a parcelable argument so it is restored when the fragment is
     * recreated; onCreate reads it back under the same key.
     */
    public static final HomeFragment newInstance(ShopIntroduction shopIntroduction1)
    {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.torlanix.extra.shopIntroduction", shopIntroduction1);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        items = new ArrayList<>();
        // Relies on newInstance having set the argument; a missing bundle or entry fails with
        // NullPointerException.
        ShopIntroduction shopintroduction1 = (ShopIntroduction)getArguments().getParcelable("com.torlanix.extra.shopIntroduction");
        shopIntroduction = shopintroduction1.ShopIntroduceEntity_2;
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        refreshLayout = (SwipeRefreshLayout)layoutinflater.inflate(0x7f030131, viewgroup, false);
        // Inflating with attach set to true returns the refresh layout root, which is why the
        // result can be cast to SwipeRefreshWithChild below.
        View view = layoutinflater.inflate(0x7f030109, refreshLayout, true);
        initRefreshLayout();
        recyclerView = (RecyclerView) view.findViewById(0x7f0f0317);
        recyclerView.setHasFixedSize(true);
        ((SwipeRefreshWithChild)view).setScrollableChild(recyclerView);
        // Six spans per row; GridSpanSizeLookup asks the adapter how many spans each item takes.
        GridLayoutManager gridlayoutmanager1 = new GridLayoutManager(getActivity(), 6);
        recyclerView.setLayoutManager(gridlayoutmanager1);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        adapter = new HomeAdapter(recyclerView);
        HomeAdapter homeadapter = adapter;
        ArrayList arraylist = items;
        // The adapter receives the same list object as items, not a copy, before it is attached.
        homeadapter.items = arraylist;
        homeadapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        GridSpanSizeLookup gridspansizelookup = new GridSpanSizeLookup();
        HomeAdapter homeadapter1 = adapter;
        gridspansizelookup.adapter = homeadapter1;
        // Caches span indexes so the grid need not recompute them from the first position on every
        // layout.
        gridspansizelookup.setSpanIndexCacheEnabled(true);
        gridlayoutmanager1.setSpanSizeLookup(gridspansizelookup);
        ImageView imageview = (ImageView)view.findViewById(0x7f0f0318);
        imageview.setOnClickListener(new FragmentScrollToTopListener(this));
        TintUtils.tintImageView(imageview, 0xff000000, 0xff000000);
        // Chains the endless-scroll and visibility listeners; the visibility listener gets the
        // back-to-top image to show or hide.
        recyclerView.setOnScrollListener(new ForwardingScrollListener(new EndlessScrollListener(this, new ScrollVisibilityListener(this, imageview))));
        return view;
    }

    /**
     * Fills both empty lists through CouponPromotionBinder from the shop entity and reports
     * whether either ended non-empty.
     */
    private boolean filterPromotions(ArrayList<ECouponDetail> ecoupons, ArrayList<Promotion> promotions)
    {
        ShopIntroduceEntity shopintroduceentity = shopIntroduction;
        (new CouponPromotionBinder()).addCouponsAndPromotions(shopintroduceentity, ecoupons, promotions);
        return !ecoupons.isEmpty() || !promotions.isEmpty();
    }

    public final void onStart()
    {
        super.onStart();
        RecyclerView recyclerview = recyclerView;
        // Forces every row to rebind each time the fragment starts.
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    public final void onResume()
    {
        super.onResume();
        HomeAdapter homeadapter = adapter;
        int i = homeadapter.getItemCount();
        // Requests data only while the adapter is empty, so resuming with items already shown
        // sends nothing; the memory cache is enabled on the request.
        if(i == 0)
        {
            Request request = new Request(205);
            request.setMemoryCacheEnabled(true);
            String s = Integer.toString(1021);
            request.put("com.torlanix.extra.shopId", s);
            sendRequest(request);
        }
    }

    public final void onDestroyView()
    {
        HomeAdapter homeadapter = adapter;
        // Clears the shared list before the view is destroyed, so onResume after the view is
        // recreated sees zero items and requests data again.
        homeadapter.items.clear();
        homeadapter.notifyDataSetChanged();
        super.onDestroyView();
    }

    protected final void showRecommendData(ArrayList layoutTemplates, ArrayList salePages, SaleRanking ranking, RecommendSalePageListReturnCode code)
    {
        // Starts from an empty list, so each call replaces everything shown, including pages
        // appended earlier.
        items.clear();
        HomeAdapter homeadapter = adapter;
        FragmentActivity fragmentactivity = getActivity();
        ViewPager viewpager = (ViewPager)getActivity().findViewById(0x7f0f031f);
        // The adapter gets the host activity and its ViewPager, looked up in the activity's layout
        // rather than in the fragment's.
        homeadapter.activity = fragmentactivity;
        homeadapter.pager = viewpager;
        CarouselTemplateFilter carouseltemplatefilter = new CarouselTemplateFilter(this);
        // find returns the first template whose code matches the carousel code, or null if none
        // does.
        LayoutTemplateCodeAndData carouseltemplatecodeanddata = (LayoutTemplateCodeAndData) CollectionUtils.find(layoutTemplates, carouseltemplatefilter);
        if(carouseltemplatecodeanddata != null)
        {
            List list = carouseltemplatecodeanddata.Data;
            if(list != null)
            {
                String s1 = carouseltemplatecodeanddata.Code;
                ArrayList list1 = carouseltemplatecodeanddata.Data;
                // The carousel row is added only when its data list is non-null and non-empty.
                if(!list1.isEmpty())
                {
                    LayoutData layoutdata = new LayoutData(s1, list1);
                    TargetHolder targetholder = new TargetHolder(layoutdata);
                    items.add(targetholder);
                }
            }
        }
        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList();
        // Coupons and promotions share one row, added only when at least one of them exists.
        if(filterPromotions(arraylist, arraylist1))
        {
            ECouponPromotionItem ecouponpromotionitem = new ECouponPromotionItem(arraylist, arraylist1);
            RxErrorItem rxerroritem = new RxErrorItem(ecouponpromotionitem);
            items.add(rxerroritem);
        }
        ImageTemplateFilter imagetemplatefilter = new ImageTemplateFilter(this);
        LayoutTemplateCodeAndData layouttemplatecodeanddata = (LayoutTemplateCodeAndData) CollectionUtils.find(layoutTemplates, imagetemplatefilter);
        if(layouttemplatecodeanddata != null)
        {
            List list2 = layouttemplatecodeanddata.Data;
            if(list2 != null)
            {
                List list3 = layouttemplatecodeanddata.Data;
                if(!list3.isEmpty())
                {
                    String s4 = layouttemplatecodeanddata.Code;
                    List list4 = layouttemplatecodeanddata.Data;
                    // Only the first entry of the image template becomes an ad item; the others
                    // are not used here.
                    LayoutTemplateData layouttemplatedata = (LayoutTemplateData)list4.get(0);
                    AdData addata = new AdData(0x3fd, s4, layouttemplatedata);
                    ConfigContextProvider configcontextprovider = new ConfigContextProvider(addata);
                    items.add(configcontextprovider);
                }
            }
        }
        // Remaining layout items follow the carousel, coupon and image rows, in the order
        // filterLayoutItems returns them.
        items.addAll(itemFactory.filterLayoutItems(layoutTemplates));
        LayoutTemplateCodeAndData recommendCategoryTemplate = (LayoutTemplateCodeAndData) CollectionUtils.find(layoutTemplates, new RecommendCategoryPredicate(this));
        if(recommendCategoryTemplate != null)
        {
            // Stored statically on HomeAdapter and read back in appendRecommendations; when no
            // template matches, the earlier code stays in place.
            HomeAdapter.setTemplateCode(recommendCategoryTemplate.Code);
        }
        LayoutTemplateCodeAndData blogTemplate = (LayoutTemplateCodeAndData) CollectionUtils.find(layoutTemplates, new BlogPredicate(this));
        // The template code is set only when a blog template is found, since find may return null.
        if(blogTemplate != null)
        {
            templateCode = blogTemplate.Code;
        }
        adapter.notifyDataSetChanged();
        // First headed section: the sale pages wrapped with the blog template code, skipped when
        // salePages is null or empty.
        if(salePages != null && !salePages.isEmpty())
        {
            String s7 = "\u4e3b\u984c\u63a8\u85a6";
            HeaderData headerdata = new HeaderData(s7, true);
            SourceCountHolder sourcecountholder = new SourceCountHolder(headerdata, 0x3f6);
            ArrayList arraylist2 = new ArrayList();
            arraylist2.add(sourcecountholder);
            List list6 = salePages;
            String s8 = templateCode;
            List list7 = NativeBrowser.wrapInfoModuleItems((ArrayList) list6, s8);
            arraylist2.addAll(list7);
            items.addAll(arraylist2);
            adapter.notifyDataSetChanged();
        }
        // Ranking section, added only when ranking and its data list are both present and
        // non-empty.
        if(ranking != null && ranking.data != null && !ranking.data.isEmpty())
        {
            String s9 = "\u71b1\u92b7\u6392\u884c\u699c";
            HeaderData headerdata1 = new HeaderData(s9, true);
            SourceCountHolder sourcecountholder1 = new SourceCountHolder(headerdata1, 0x3f5);
            ArrayList arraylist3 = new ArrayList();
            arraylist3.add(sourcecountholder1);
            Resources resources = getResources();
            TypedArray typedarray = resources.obtainTypedArray(0x7f0d0000);
            List list8 = NativeBrowser.wrapSaleRankingItems(ranking, typedarray);
            arraylist3.addAll(list8);
            items.addAll(arraylist3);
            adapter.notifyDataSetChanged();
            // Recycled only after wrapSaleRankingItems has used it and the items have been added.
            typedarray.recycle();
        }
        // Recommendations from the same response go last, after the rebuilt sections.
        appendRecommendations(code);
    }

    /**
     * Appends a further page onto the current list, unlike showRecommendData, which clears it
     * first.
     */
    protected final void showRecommendSalePages(RecommendSalePageListReturnCode returncode)
    {
        appendRecommendations(returncode);
    }

    private void appendRecommendations(RecommendSalePageListReturnCode returncode)
    {
        // Null, missing or empty data adds nothing and skips notifying.
        if(returncode != null && returncode.Data != null && !returncode.Data.isEmpty())
        {
            ArrayList arraylist = new ArrayList();
            // Captured once, before these items are added; with 12 items already shown it becomes
            // 12 and later pages leave it unchanged.
            if(loadedCount <= 0)
            {
                loadedCount = adapter.getItemCount();
            }
            // The header goes in only when the inherited startIndex is 0, so later pages append
            // plain items.
            if(startIndex == 0)
            {
                String s = "\u6700\u65b0\u63a8\u85a6\u5546\u54c1";
                HeaderData headerdata = new HeaderData(s, false);
                SourceCountHolder sourcecountholder = new SourceCountHolder(headerdata, 0x3f7);
                arraylist.add(sourcecountholder);
            }
            List list = returncode.Data;
            // Code set statically from the category template in showRecommendData; it may come
            // from an earlier call or never have been set.
            String s1 = HomeAdapter.getTemplateCode();
            List arraylist1 = NativeBrowser.wrapSalePageItems(list, s1);
            arraylist.addAll(arraylist1);
            items.addAll(arraylist);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the whole shared list, not only the recommendations, so the next show call starts
     * from nothing.
     */
    protected final void clearRecommendList()
    {
        HomeAdapter homeadapter = adapter;
        homeadapter.items.clear();
        homeadapter.notifyDataSetChanged();
    }

    public final void onRefresh()
    {
        super.onRefresh();
        // Sends a pull-to-refresh analytics event after the base refresh has run.
        AnalyticsTracker.sendEvent("ui_action", "pull_to_refresh", "Refresh_Main_\u6700\u65b0\u52d5\u614b");
    }
}
