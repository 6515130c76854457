/*
 * Lists the sale pages recorded as browsed, in a two-column grid. Each onResume reads the
 * comma-separated id record from shared preferences, reverses its order, and sends request type
 * 302 with those ids. onRequestFinished then replaces the adapter's items with the returned pages.
 * While started, the fragment is registered on the EventBus, so sale page click events open the
 * product page. The radio group's checked item comes from the list mode passed in the arguments.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

import java.util.ArrayList;
import java.util.Collections;

import de.greenrobot.event.EventBus;

/**
 * - handle click {@link BannerRadioGroup}
 * - handle click {@link SalePageListClickEvent}
 */
public class BrowseHistoryFragment extends BaseRequestFragment2 {

  /**
   * Read from the arguments in onCreate; its ordinal picks which radio child onStart checks.
   */
  ListMode listMode;

  RecyclerView.ItemDecoration itemDecoration;

  private SharedPreferences preferences;

  HeaderRecyclerView recyclerView;

  private ProgressBar progressBar;

  SalePageCategoryAdapter adapter;

  ImageView emptyView;

  private BannerRadioGroup radioGroup;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    FragmentActivity activity = getActivity();
    preferences = activity.getSharedPreferences(
        "com.torlanix.shared.preference", Context.MODE_MULTI_PROCESS);
    Bundle args = getArguments();
    // The arguments must be present and hold the list mode. A missing bundle throws here, and a
    // missing key leaves listMode null, which then fails in onStart.
    listMode = (ListMode) args.getSerializable("com.torlanix.extra.listMode");
    itemDecoration = new GridSpacingDecoration();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.layout_sale_page_list, container, false);

    emptyView = (ImageView) v.findViewById(R.id.empty);

    // radio group
    LinearLayout radioContainer = (LinearLayout) v.findViewById(R.id.radio_container);
    radioGroup = (BannerRadioGroup) v.findViewById(R.id.radio_group);

    // filter icon
    ImageView imgFilter = (ImageView) v.findViewById(R.id.img_filter);
    TintUtils.applyBackgroundTint(imgFilter, -16777216, -16777216);

    radioGroup.setRadioBannerOnClickListener(new LayoutModeListener(this));

    v.findViewById(R.id.layout_filter).setOnClickListener(
        new ShowDialogClickListener(this));

    TextView textView = (TextView) v.findViewById(R.id.txt_filter);
    textView.setTextColor(Color.BLACK);

    progressBar = (ProgressBar) v.findViewById(R.id.image_fetch_progress);

    // list

    recyclerView = (HeaderRecyclerView) v.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    adapter = new SalePageCategoryAdapter();
    recyclerView.setAdapter(adapter);
    // refresh layout
    ((SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh)).setEnabled(false);
    // scroll listen
    HideOnScrollListener scrollTracker = new HideOnScrollListener(radioContainer,
        AppUiUtils.getDimenPixelSize(R.dimen.list_category_select_layout_height));
    recyclerView.setOnScrollListener(new ForwardingScrollListener(scrollTracker));

    return v;
  }

  @Override
  public void onStart() {
    super.onStart();

    AnalyticsTracker.setScreenName2("瀏覽紀錄頁");
    AnalyticsTracker.sendScreenView();

    ViewGroup group = radioGroup;
    // The radio children must follow the order of the ListMode constants, because the enum ordinal
    // is used as the child index.
    radioGroup.check(group.getChildAt(listMode.ordinal()).getId());

    // Registering here and unregistering in onStop means click events are handled only while the
    // fragment is started.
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
    // Sets the title only when the fragment is attached to an activity.
    if (isAdded()) {
      ActionBarController.setTitle(activity.getString(R.string.browse_record_title), activity);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    ArrayList<Integer> viewedList = null;
    String viewedStrings = preferences.getString("com.torlanix.browse.record", null);
    if (viewedStrings != null) {
      // A record of "12,34,,56" skips the blank entry and gives [12, 34, 56], which is reversed to
      // [56, 34, 12]. It is sent as "56,34,12" once the regex strips the spaces and brackets from
      // toString. Any non-blank entry must parse as an int, or NumberFormatException propagates.
      String[] strs = viewedStrings.split(",");
      viewedList = new ArrayList<>();
      for (int i = 0 ; i < strs.length ; i++) {
        if (!"".equals(strs[i].trim())) {
          viewedList.add(Integer.parseInt(strs[i]));
        }
      }
      Collections.reverse(viewedList);
    }

    // With no record, or only blank entries, no request is sent and the empty image is shown.
    if (viewedList != null && viewedList.size() > 0) {
      Request request = new Request(302);
      request.setMemoryCacheEnabled(true);
      request.put("com.torlanix.extra.ids",
          viewedList.toString().replaceAll("[\\s\\[\\]]", ""));
      // Calls the base version directly, skipping the override below, so the progress bar is shown
      // by the next line instead.
      super.onRequestReady(request);

      progressBar.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.VISIBLE);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public final void onRequestReady(Request request) {
    super.onRequestReady(request);
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onRequestFinished(Request request, Bundle resultData) {

    if (!pendingRequests.contains(request)) { // Check to see if this is one of pendingRequests we sent..
      return; // this is not one of our requests!
    }
    pendingRequests.remove(request);
    // A null progress bar means onCreateView has not run, so the result is dropped before the
    // adapter is touched.
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    } else {
      return;
    }
    switch (request.getRequestType()) {
      case 302:
        progressBar.setVisibility(View.GONE);
        ArrayList<SalePageShort> temp = resultData.getParcelableArrayList(
            "com.torlanix.extra.salePageListByIds");
        // Items are replaced, not appended, so each resume shows only the latest result. The
        // returned list must be present or addAll throws.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        adapter.items.addAll(temp);
        adapter.notifyDataSetChanged();
        break;
    } // switch
  } // onRequestFinished

  /**
   * Delivered on the main thread for each click event. It opens ProductPlusActivity for the
   * clicked sale page id, using the slide-in-right and slide-out-left animations.
   */
  public void onEventMainThread(SalePageListClickEvent event) {

    SalePageShort salePage = event.getSalePageShort();
    FragmentActivity activity = getActivity();
    Bundle extras = ProductPlusActivity.buildExtras(salePage.SalePageId, -1, ShopType.Shop, null);
    ActivityLaunch launcher = new ActivityLaunch();
    launcher.enterAnim = R.anim.slide_in_right;
    launcher.exitAnim = R.anim.slide_out_left;
    launcher.activityClass = ProductPlusActivity.class;
    launcher.extras = extras;
    launcher.launch(activity);
  }
}// BrowseHistoryFragment
