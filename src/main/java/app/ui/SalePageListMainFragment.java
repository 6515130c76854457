/*
 * Shows paged product search results for one search word in a recycler view. A banner radio group
 * switches its layout and a spinner sets its order. onResume starts the first load when nothing is
 * shown, and loadPage sends a search request while stepping pageOffset by 40. onRequestFinished
 * handles header results (type 201) and product pages (type 401), appending items, showing empty
 * messages and choosing the list mode. Refresh and order changes clear the list and restart from
 * offset 0.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.model.category.SalePageList;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.SalePageToggleEvent;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class SalePageListMainFragment extends BaseFragment2
		implements EndlessScrollListener.OnLoadMoreListener, AdapterView.OnItemSelectedListener {

	private RelativeLayout resultContainer;
	HeaderRecyclerView recyclerView;
	private ImageView emptyImage;

	private ProgressBar progressBar;

	private LinearLayout tabBar;
	private BannerRadioGroup sortRadioGroup;
	private Spinner orderSpinner;
	/**
	 * Sort order sent with each search request; applyOrder replaces it when the spinner changes.
	 */
	private ListMode2 orderBy = ListMode2.c;
	/**
	 * Spinner position last chosen, or -1 before any selection. onStart restores it in preference
	 * to the orderBy argument.
	 */
	private int selectedOption = -1;
	private int categoryId;
	private String searchWord;
	private int shopId;
	/**
	 * Null when the arguments carry none; the first product page then sets it. onStart uses its
	 * ordinal to check the matching radio button.
	 */
	ListMode listMode;
	/**
	 * Offset of the next page to request. loadPage adds 40 after each call, even when no request
	 * is sent, and refresh or reorder resets it to 0.
	 */
	private int pageOffset;
	/**
	 * Total product count from the last page result; onLoadMore uses it to cap pageOffset.
	 */
	private int totalCount;
	SalePageCategoryAdapter adapter;

	/**
	 * Decoration currently on the recycler view. RadioBannerListener swaps it, and a header result
	 * sets hasHeader on it when it is grid spacing.
	 */
	RecyclerView.ItemDecoration itemDecoration;

	public SalePageListMainFragment() {
		super();
	}

	/**
	 * Always fixes categoryId to -1, list mode to s (standard), order to DEFAULT and shop id to 1021.
	 */
	public static final SalePageListMainFragment newInstance(String searchWord, ShopType categoryType) {
		SalePageListMainFragment f = new SalePageListMainFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("com.torlanix.extra.historyMode", false);
		bundle.putString("com.torlanix.extra.searchWord", searchWord);
		bundle.putInt("com.torlanix.extra.categoryId", -1);
		bundle.putSerializable("com.torlanix.extra.categoryType", categoryType);
		bundle.putSerializable("com.torlanix.extra.listMode", ListMode.s);
		bundle.putSerializable("com.torlanix.extra.orderBy", ListMode2.c);
		bundle.putInt("com.torlanix.extra.shopId", 1021);
		f.setArguments(bundle);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.categoryId = getArguments().getInt("com.torlanix.extra.categoryId");
		this.searchWord = getArguments().getString("com.torlanix.extra.searchWord");
		// Falls back to 1021 when absent, the same value newInstance writes.
		this.shopId = getArguments().getInt("com.torlanix.extra.shopId", 1021);
		this.listMode = (ListMode) getArguments().getSerializable("com.torlanix.extra.listMode");
		// Gives RadioBannerListener an object to remove on its first click.
		this.itemDecoration = new GridSpacingDecoration();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_search_main, container, false);

		emptyImage = (ImageView) view.findViewById(R.id.no_product_image);
		emptyImage.setImageResource(R.drawable.img_nosearchproduct);

		resultContainer = (RelativeLayout) view.findViewById(R.id.result_container);

		sortRadioGroup = (BannerRadioGroup) view.findViewById(R.id.banner_radio_group);
		sortRadioGroup.setRadioBannerOnClickListener(new RadioBannerListener(this));

		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

		recyclerView = (HeaderRecyclerView) view.findViewById(R.id.item_recycler);
		// Starts as a two-column grid; RadioBannerListener later calls setViewSpan with 1 or 2.
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

		adapter = new SalePageCategoryAdapter();
		recyclerView.setAdapter(adapter);

		// refreshLayout is inherited. It is assigned and offset here before the base class
		// initializes it.
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);

		// Offset the refresh indicator by 70dp
		Resources r = TorlanixApplication.getAppResources();
		refreshLayout.setProgressViewOffset(false,
				0,
				Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						70,
						r.getDisplayMetrics())));

		super.initRefreshLayout();

		tabBar = (LinearLayout) view.findViewById(R.id.tabBar);

		recyclerView.setTabBar(tabBar);

		String[] stringArray = getResources()
				.getStringArray(R.array.app_search_main_search_product);

		// Icons are paired by position with the sort strings. Spinner position i stands for
		// ListMode2.values()[i] in onItemSelected and onStart.
		int[] iconArray = new int[] { R.drawable.ic_sort_new, R.drawable.ic_sort_low, R.drawable.ic_sort_high,
				R.drawable.ic_sort_az };

		// This local adapter shadows the product adapter field; only the spinner receives it.
		IconTextArrayAdapter adapter = new IconTextArrayAdapter(this.getActivity(), stringArray, iconArray);
		orderSpinner = (Spinner) view.findViewById(R.id.order_spinner);
		orderSpinner.setAdapter(adapter);
		orderSpinner.setOnItemSelectedListener(this);

		// hide suggest panel
		view.findViewById(R.id.searchSuggestPanel).setVisibility(View.GONE);

		return view;
	}

	/**
	 * Applies the same 70dp offset before the base setup. onCreateView calls
	 * super.initRefreshLayout directly, so it does not go through this override.
	 */
	@Override
	public final void initRefreshLayout() {

		// Offset the refresh indicator by 70dp
		Resources r = TorlanixApplication.getAppResources();
		refreshLayout.setProgressViewOffset(false,
				0,
				Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						70,
						r.getDisplayMetrics())));

		super.initRefreshLayout();
	}

	@Override
	public void onStart() {

		super.onStart();

		if (listMode != null) {
			// The ordinal is used as a child index of the radio group, so the enum order must
			// match the order of the radio buttons.
			sortRadioGroup.check(sortRadioGroup.getChildAt(listMode.ordinal()).getId());
		}

		// A choice made by the user survives stop and start. Without one, the position of the
		// orderBy argument in ListMode2.values() is selected.
		if (selectedOption >= 0) {
			orderSpinner.setSelection(selectedOption);
		} else {
			final ListMode2 listModeExtra = (ListMode2) getArguments().getSerializable("com.torlanix.extra.orderBy");
			if (listModeExtra != null) {
				for (int i = 0, n = ListMode2.values().length; i < n; i++) {
					if (ListMode2.values()[i].equals(listModeExtra)) {
						orderSpinner.setSelection(i);
						break;
					}
				}

			}
		}

		// Registering here and unregistering in onStop means click events reach only the started
		// fragment; EventBus finds onEventMainThread by its name.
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

		// Without a search word the title is empty rather than the bare prefix.
		String title = "";
		if (searchWord != null) {
			title = getString(R.string.app_search_text) + searchWord;
		}
		if (isAdded()) {
			ActionBarController.setTitle(title, activity);
		}

		// The tab bar hides on scroll, using its dimension height. EndlessScrollListener gets this
		// fragment as its load-more listener, with the hide listener alongside.
		HideOnScrollListener scrollListener =
				new HideOnScrollListener(tabBar, AppUiUtils.getDimenPixelSize(R.dimen.tab_bar_height));

		recyclerView
				.setOnScrollListener(new ForwardingScrollListener(new EndlessScrollListener(this, scrollListener)));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Loads only when the list is empty and no page has been requested. Since the first
		// loadPage moves pageOffset to 40, returning to the fragment neither repeats the first
		// request nor drops shown results.
		if (this.adapter.getItemCount() == 0 && pageOffset <= 0) {
			progressBar.setVisibility(View.VISIBLE);
			loadPage(0);
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * A request is built only when there is a search word. The offset then moves forward by 40
	 * either way: onResume's loadPage(0) leaves it at 40, so the next onLoadMore asks for 40 and
	 * leaves 80.
	 */
	private void loadPage(int pagOffset) {
		if (searchWord != null) {
			Request request = AppCheckHelper.createSearchRequest(searchWord, orderBy, shopId, pagOffset);
			onRequestReady(request);
		}

		this.pageOffset += 40;
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// Only requests this fragment still tracks are handled; each one is removed from the list
		// first.
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
			// refreshLayout serves as the sign that the views from onCreateView exist.
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(false);
				progressBar.setVisibility(View.GONE);

				switch (request.getRequestType()) {
				case 201:
					ArrayList<LayoutTemplateData> layoutTemplateDataList = resultData
							.getParcelableArrayList("com.torlanix.extra.layoutTemplateData");

					// Only the first layout template becomes the header, and the recycler view and
					// grid decoration are both told a header is present.
					if (layoutTemplateDataList != null && layoutTemplateDataList.size() > 0) {

						recyclerView.setHasHeaderPicture(true);

						if (itemDecoration instanceof GridSpacingDecoration) {
							((GridSpacingDecoration) itemDecoration).hasHeader = true;
						}

						this.adapter.addHeader(layoutTemplateDataList.get(0));
					}

					break;
				case 401:

					SalePageList salePageList = resultData
							.getParcelable("com.torlanix.extra.salePageList");

					if (salePageList != null) {

						// The count is stored even when the page is empty, so onLoadMore's cap
						// stays current.
						this.totalCount = salePageList.count;

						EventBus.getDefault()
								.post(new SalePageToggleEvent(salePageList.promotionDetailList));

						if (salePageList.data != null && salePageList.data.size() > 0) {
							resultContainer.setVisibility(View.VISIBLE);
							this.adapter.addProductList(salePageList.data);
						} else {
							CharSequence showText;
							// An empty page after earlier items means no more results. An empty
							// first page shows the empty-state image instead.
							if (this.adapter.getItemCount() > 0) {
								showText = getText(R.string.no_more_page_data_message);
							} else {
								emptyImage.setVisibility(View.VISIBLE);
								showText = getText(R.string.no_saleproductlist_for_search_message);
							}

							AppUiUtils.showLongToast(this.getActivity(), showText);
						}

						// The server chooses the list mode only when none came from arguments; a
						// missing value defaults to s (standard).
						if (listMode == null) {
							if (salePageList.listmode == null) {
								listMode = ListMode.s;
							} else {
								listMode = ListMode.fromName(salePageList.listmode);
							}

							sortRadioGroup.check(sortRadioGroup.getChildAt(listMode.ordinal()).getId());
						}
					}
					break;
				}
			}
		}
	}

	@Override
	protected final void onPendingRequestFinished(Request request, Bundle resultData) {
		// nothing to do
	}

	@Override
	protected final void onOtherRequestFinished(Request request, Bundle resultData) {
		// nothing to do
	}

	public void onEventMainThread(SalePageListClickEvent event) {
		SalePageShort salePageShort = event.getSalePageShort();

		// Indexes 0 to 3 count as the first four results; later clicks are tracked under a
		// separate label.
		if (event.getIndex() < 4) {
			AnalyticsTracker.sendEvent("search", "click_4", "商品點擊量/搜尋 (前四筆)");
		} else {
			AnalyticsTracker.sendEvent("search", "click_other", "商品點擊量/搜尋 (other)");
		}

		FragmentActivity activity = getActivity();
		// The product screen receives the product id, -1, the Shop type and the search word.
		Bundle extras = ProductPlusActivity.buildExtras(salePageShort.SalePageId,
				-1,
				ShopType.Shop,
				searchWord);
		ActivityLaunch launch = new ActivityLaunch();
		launch.enterAnim = R.anim.slide_in_right;
		launch.exitAnim = R.anim.slide_out_left;
		launch.activityClass = ProductPlusActivity.class;
		launch.extras = extras;
		launch.launch(activity);
	}

	@Override
	public void onRefresh() {

		// Resets paging, empties the list and reloads from offset 0, which leaves pageOffset at
		// 40.
		this.pageOffset = 0;
		this.totalCount = 0;

		this.adapter.clearProductList();
		loadPage(0);
	}

	@Override
	public final void onLoadMore() {
		// Caps the offset at the known total. For example, offset 120 with a total of 95 requests
		// offset 95, and loadPage then adds 40.
		this.pageOffset = (this.pageOffset > totalCount) ? totalCount : this.pageOffset;
		loadPage(this.pageOffset);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

		new StringBuilder("SalePageListMainFragment/ onItemSelected() option: ").append(ListMode2.values()[pos]);
		selectedOption = pos;

		// The spinner position maps to ListMode2 by ordinal, so the spinner entries must follow
		// the enum order.
		ListMode2 option = ListMode2.values()[pos];

		if (option.equals(ListMode2.c)) {
		} else if (option.equals(ListMode2.n)) {
		} else if (option.equals(ListMode2.h)) {
		} else if (option.equals(ListMode2.l)) {
		}

		applyOrder(option);
	}

	private void applyOrder(ListMode2 order) {

		// Pending requests of types 300, 301, 302 and 401 go to cancelRequest; others, such as the
		// header request (201), are left running.
		if (!pendingRequests.isEmpty()) {
			for (int i = 0; i < pendingRequests.size(); i++) {
				int requestType;
				Request request = pendingRequests.get(i);

				// Cancel list requests still pending before reloading
				switch ((requestType = request.getRequestType())) {
				case 302:
				case 401:
				case 300:
				case 301:
					cancelRequest(request);
					break;
				}
			}
		}

		// With the new order, zeroed paging and a cleared list, the next loadPage fetches the
		// first page in the new order.
		this.orderBy = order;

		this.pageOffset = 0;
		this.totalCount = 0;

		this.adapter.clearProductList();
		loadPage(0);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// nothing to do
	}
}
