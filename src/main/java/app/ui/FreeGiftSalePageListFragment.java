/*
 * Shows a fixed list of sale pages, handed in through the fragment arguments, in a two-column
 * grid, and opens ProductPlusActivity for the page the user taps. Taps arrive as
 * SalePageListClickEvent through EventBus, which the fragment listens to only between onStart and
 * onStop. It sends no requests, so onRequestFinished does nothing.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

import java.util.ArrayList;
import de.greenrobot.event.EventBus;

public class FreeGiftSalePageListFragment extends BaseRequestFragment2 {
    private ArrayList<SalePageShort> salePages;
    private HeaderRecyclerView recyclerView;
    private GridSpacingDecoration spacingDecoration;
    private SalePageListAdapter adapter;
    private int categoryId;

    public FreeGiftSalePageListFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2130903151, container, false);
        this.recyclerView = (HeaderRecyclerView)v.findViewById(2131689815);

        spacingDecoration = new GridSpacingDecoration();
        spacingDecoration.spanCount = 1;
        // Spacing and header height are 8 dp converted to pixels for the screen density, e.g. 16
        // px at density 2.0. Math.round turns the float into whole pixels.
        spacingDecoration.spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, TorlanixApplication.getAppResources().getDisplayMetrics()));
        spacingDecoration.headerHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, TorlanixApplication.getAppResources().getDisplayMetrics()));

        this.recyclerView.addItemDecoration(this.spacingDecoration);
        this.recyclerView.setViewSpan(2);
        this.adapter = new SalePageListAdapter();
        SalePageListAdapter salePageAdapter = this.adapter;
        ArrayList<SalePageShort> list = this.salePages;
        // Each onCreateView builds a new adapter, so the list is copied in once per view rather
        // than added to an old one.
        salePageAdapter.items.addAll(list);
        salePageAdapter.notifyDataSetChanged();
        // Two columns, matching setViewSpan(2) above.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
        this.recyclerView.setAdapter(this.adapter);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present. The category id read here goes with every tap to
        // ProductPlusActivity.
        this.categoryId = this.getArguments().getInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid");
        this.salePages = this.getArguments().getParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data");
        // onCreateView replaces this decoration with a new one.
        this.spacingDecoration = new GridSpacingDecoration();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.setScreenName2("必購商品小分類頁");
        AnalyticsTracker.sendScreenView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(this.isAdded()) {
            ActionBarController.setTitle(this.activity.getString(2131231044), this.activity);
        }

    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row when the fragment returns to the foreground.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Called on the main thread for each tap. The extras carry the tapped page id, this fragment's
     * category id, ShopType.Shop and a null last value.
     */
    public void onEventMainThread(SalePageListClickEvent event) {
        SalePageShort item = event.getSalePageShort();
        FragmentActivity activity = this.getActivity();
        Bundle extras = ProductPlusActivity.buildExtras(item.SalePageId, this.categoryId, ShopType.Shop, (String)null);
        ActivityLaunch launcher = new ActivityLaunch();
        launcher.enterAnim = 2130968606;
        launcher.exitAnim = 2130968605;
        launcher.activityClass = ProductPlusActivity.class;
        launcher.extras = extras;
        launcher.launch(activity);
    }
}
