/*
 * Shows the products of one category as a two-column grid with a header banner, a sort spinner, a
 * list-mode radio group and a promotion toggle. onResume starts the first load: an ad request for
 * the header and page 0 of the product list. Results return through onPendingRequestFinished or
 * onOtherRequestFinished, handled by request type: 201 for header templates, 300 for a product
 * page. EndlessScrollListener calls onLoadMore for the next offset, while a sort choice or
 * pull-to-refresh clears the list and starts again from offset 0. Between onStart and onStop the
 * fragment is registered on EventBus, which delivers item clicks, header clicks, toggle changes
 * and category-tree requests on the main thread.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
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
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.model.category.SalePageList;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.CategoryTreeEvent;
import com.torlanix.event.SalePageHeadClickEvent;
import com.torlanix.event.SalePageToggleEvent;
import com.torlanix.event.ShowCategoryTreeEvent;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

import java.util.ArrayList;

/**
 * 商品清單 Fragment
 */
public class SalePageListFragment extends BaseFragment2 implements
		EndlessScrollListener.OnLoadMoreListener,
		AdapterView.OnItemSelectedListener {
	RecyclerView.ItemDecoration itemDecoration;
	/**
	 * Null lets the server's listmode choose the grid layout from the first page, as showPageData
	 * does.
	 */
	ListMode listMode;
	int categoryId;
	/** 列表選單高度捲動行爲. */
	ScrollOffsetListener listHelper;
	Activity hostActivity;

	/** 商品分類 (infinite list) */
	SalePageCategoryAdapter adapter;

	/** 商品清單頁標頭 */
	private RelativeLayout headerLayout;
	/** 商品分類清單 RecyclerView */
	HeaderRecyclerView recyclerView;
	/** 商品分類資料讀取中 */
	private ProgressBar progressBar;
	/** 商品分類佈局 */
	private BannerRadioGroup radioGroup;
	/** 佔位圖片 */
	private ImageView placeholderImage;
	/** 排序選單 */
	private Spinner sortSpinner;
	/** 分類名稱 */
	private TextView titleText;
	/** 分類名稱列 */
	private RelativeLayout titleLayout;
	/** 底部懸浮列 */
	private LinearLayout bottomLayout;
	/** 品牌商城 Id */
	private int shopId;
	/**
	 * Passed to toolbarHelper2.bindState when the toggle is shown.
	 */
	private BooleanFlag toggleRequestHolder;
	private PromotionBannerLayout promotionView;
	private ToolbarHelper toolbarHelper2;

	private ShopType categoryType = ShopType.Shop;
	/**
	 * toggleVisible keeps the toggle state so onActivityCreated can restore it; toggleHandled lets
	 * only the first SalePageToggleEvent per view take effect and is reset in onDestroyView.
	 */
	private boolean isRootFragment, toggleVisible = false, toggleHandled = false;
	/**
	 * Stays -1 until onItemSelected first runs; after that onStart restores this spinner position
	 * instead of the orderBy argument.
	 */
	private int selectedSortIndex = -1;
	/**
	 * isFirstSelection keeps analytics off the spinner's first callback; gaTracked marks that one
	 * screen view is still due when a product page arrives.
	 */
	private boolean isFirstSelection = true, gaTracked = false;
	private ListMode2 orderBy = ListMode2.c;
	/**
	 * loadedCount is the next offset and grows by 40 per request before any reply; totalCount is
	 * the item count from the last non-empty page.
	 */
	private int loadedCount, totalCount;

	public SalePageListFragment() {
	}

	public static final SalePageListFragment newInstance(int categoryId, ShopType type, ListMode listMode,
	                                                     ListMode2 orderBy) {
		// No shop id is put into the arguments here, and listMode may be null.
		SalePageListFragment fragment = new SalePageListFragment();

		Bundle arg = new Bundle();
		arg.putBoolean("com.torlanix.extra.historyMode", false);
		arg.putInt("com.torlanix.extra.categoryId", categoryId);
		arg.putSerializable("com.torlanix.extra.categoryType", type);
		arg.putSerializable("com.torlanix.extra.listMode", listMode);
		arg.putSerializable("com.torlanix.extra.orderBy", orderBy);

		fragment.setArguments(arg);

		return fragment;
	}

	public static final SalePageListFragment newInstance(int categoryId, ShopType type) {
		return newInstance(categoryId, type, null, ListMode2.c);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		hostActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.categoryType = (ShopType) getArguments().getSerializable("com.torlanix.extra.categoryType");
		this.categoryId = getArguments().getInt("com.torlanix.extra.categoryId");
		if (AppSettings.getInstance().isDebugEnabled()) {
			AppUiUtils.showDialog(getActivity(), getString(R.string.SalePageListFragment_category_id_toast_title) + categoryId, "");
		}
		// Falls back to 1021 when no shop id was supplied, which is always the case for fragments
		// built by newInstance.
		this.shopId = getArguments().getInt("com.torlanix.extra.shopId", 1021);
		this.listMode = (ListMode) getArguments().getSerializable("com.torlanix.extra.listMode");

		toggleRequestHolder = new BooleanFlag();
		toolbarHelper2 = new ToolbarHelper();
		itemDecoration = new GridSpacingDecoration();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_salepage_list2, container, false);

		placeholderImage = (ImageView) view.findViewById(R.id.salepagelist_placeholder_image);
		placeholderImage.setImageResource(R.drawable.empty_products_placeholder);

		headerLayout = (RelativeLayout) view.findViewById(R.id.salepage_header_layout);
		radioGroup = (BannerRadioGroup) view.findViewById(R.id.salepage_banner_layout);
		radioGroup.setRadioBannerOnClickListener(new RadioBannerClickListener(this));
		progressBar = (ProgressBar) view.findViewById(R.id.salepage_item_progressBar);
		recyclerView = (HeaderRecyclerView) view.findViewById(R.id.salepage_recycler_view);
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		adapter = new SalePageCategoryAdapter();
		recyclerView.setAdapter(adapter);

		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.salepage_item_refreshLayout);
		// Moves the pull-to-refresh spinner 70dp down, converted to pixels for the current
		// density.
		refreshLayout.setProgressViewOffset(false, 0, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, TorlanixApplication.getAppResources().getDisplayMetrics())));

		// Calls the base version directly, so the override below, which sets the same offset, is
		// not used on this path.
		super.initRefreshLayout();

		bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_salepage_list_include_layout);

		promotionView = (PromotionBannerLayout) view.findViewById(R.id.salepagelist_banner);
		toolbarHelper2.setToggleContainer(
				view.findViewById(R.id.salepage_header_layout),
				promotionView);
		toolbarHelper2.setToggleHandle((HandleLayout) view.findViewById(R.id.salepages_list_type_tab_view));

		String[] sortTitles = getResources().getStringArray(R.array.salepage_list_mode);
		// Icons are paired with the salepage_list_mode titles by position.
		int[] sortIcons = {R.drawable.ic_action_show_list_light, R.drawable.ic_action_show_grid_light,
				R.drawable.sort_newest, R.drawable.ic_sort_price_high};
		IconTextArrayAdapter mLocalAdapter = new IconTextArrayAdapter(getActivity(), sortTitles, sortIcons);

		sortSpinner = (Spinner) view.findViewById(R.id.salepage_sort_spinner);
		sortSpinner.setAdapter(mLocalAdapter);
		sortSpinner.setOnItemSelectedListener(this);

		titleText = (TextView) view.findViewById(R.id.salepages_list_title_text);
		titleText.setTextColor(0xFF333333);
		titleLayout = (RelativeLayout) view.findViewById(R.id.salepages_list_title_layout);
		titleLayout.setBackgroundColor(0xFFECEFF1);
		TintUtils.setTextColorTint(titleText, 0xFF333333, 0xFF333333);
		TintUtils.setSolidBackground(titleLayout, 0xFFECEFF1);
		titleLayout.setOnClickListener(new TitleClickListener(this));

		return view;
	}

	@Override
	public final void initRefreshLayout() {
		refreshLayout.setProgressViewOffset(false, 0,
				Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
				TorlanixApplication.getAppResources().getDisplayMetrics())));

		super.initRefreshLayout();
	}

	@Override
	public void onStart() {
		super.onStart();

		if (listMode != null) {
			// The radio buttons follow ListMode order, so the mode's ordinal picks the child to
			// check.
			radioGroup.check(radioGroup.getChildAt(listMode.ordinal()).getId());
		}

		// An earlier choice wins on restart; otherwise the orderBy argument is matched to its
		// spinner position, which follows ListMode2.values(), e.g. the third constant selects
		// position 2. A changed selection fires onItemSelected, which reloads in that order.
		if (selectedSortIndex >= 0) {
			sortSpinner.setSelection(selectedSortIndex);
		} else {
			ListMode2 mode = (ListMode2) getArguments().getSerializable("com.torlanix.extra.orderBy");
			if (mode != null) {
				int count = ListMode2.values().length;
				for (int i = 0; i < count; ++i) {
					if (ListMode2.values()[i].equals(mode)) {
						sortSpinner.setSelection(i);
						break;
					}
				}
			}
		}

		getParentFragment();
		// Registered only while started, so events posted while stopped do not reach this
		// fragment.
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

		final int titleHeight = AppUiUtils.getDimenPixelSize(R.dimen.toolbar_height),
				bottomOffset = AppUiUtils.getDimenPixelSize(R.dimen.sortbar_height);

		// Without a parent fragment this one owns the toolbar: it inflates its own action bar
		// view, restores the toggle and lets both the title bar and the bottom bar react to
		// scrolling. Nested, it hides its title bar and only the bottom bar reacts.
		if (getParentFragment() == null) {
			isRootFragment = true;
			if (shopId != 0) {
				// Only an explicit shop id of 0 turns the options menu off.
				setHasOptionsMenu(true);
			}

			View overlayView = toolbarHelper2.inflate(R.layout.salepage_list_toolbar_layout);
			if (toggleVisible) {
				toolbarHelper2.showToggle();
			} else {
				toolbarHelper2.hideToggle();
			}

			TextView tv = (TextView) overlayView.findViewById(R.id.options_menu_action_bar_list_title_textview);
			tv.setTextColor(0xFFFFFFFF);
			tv.setText("商品分類");

			if (isAdded()) {
				ActionBarController.setCustomView2(overlayView, activity);
			}

			// Only the root fragment sends the screen view, once, when a product page arrives.
			gaTracked = true;
			listHelper = new ToolbarScrollListener(titleLayout, titleHeight, bottomLayout, bottomOffset);
		} else {
			titleLayout.setVisibility(View.GONE);
			listHelper = new HideOnScrollListener(bottomLayout, bottomOffset);
		}

		ViewCompat.setElevation(titleLayout, 5);
		ViewCompat.setElevation(bottomLayout, 1);
		// EndlessScrollListener gets this fragment as its load-more listener and listHelper for
		// scroll offsets.
		recyclerView.setOnScrollListener(new ForwardingScrollListener(
				new EndlessScrollListener(this, listHelper)));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Loads only on the first show: after requestPage, loadedCount is already 40 before any
		// reply, so resuming while waiting does not request again.
		if (adapter.getItemCount() == 0 && loadedCount <= 0) {
			progressBar.setVisibility(View.VISIBLE);
			requestCategoryHeader();
			requestPage(0, false);
		}

		adapter.notifyDataSetChanged();
	}

	private void requestCategoryHeader() {
		if (categoryId > 0) {
			// Ids of 0 or less get no header ad; the slot id embeds the category, e.g. 57 gives
			// SpCatAd_ShopCategory_57.
			String adId = "SpCatAd_ShopCategory_" + categoryId;
			Request request = AppCheckHelper.createAdRequest(adId);
			onRequestReady(request);
		}
	}

	private void requestPage(int offset, boolean refresh) {
		Request request = AppCheckHelper.createSalePageListByCategoryRequest(categoryId, orderBy, offset);
		// Pull-to-refresh uses sendRequest and every other load uses onRequestReady, the two
		// base-class ways of issuing a request.
		if (refresh) {
			sendRequest(request);
		} else {
			onRequestReady(request);
		}
		// Advances by a fixed page size of 40, however many items the reply holds.
		loadedCount += 40;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Keeps whether the screen view is still due, so a recreated fragment picks it up
			// again in onViewStateRestored.
			outState.putBoolean("com.torlanix.salepagelistfragment.ga", gaTracked);
		}
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			gaTracked = savedInstanceState.getBoolean("com.torlanix.salepagelistfragment.ga");
		}
	}

	@Override
	public void onDestroyView() {
		if (toolbarHelper2 != null) {
			toolbarHelper2.destroy();
			toggleHandled = false;
		}
		super.onDestroyView();
	}

	/** 進入商品頁 */
	public void onEventMainThread(SalePageListClickEvent event) {
		SalePageShort item = event.getSalePageShort();
		FragmentActivity activity = getActivity();
		// Opens the product page for the clicked item in this category, with custom enter and exit
		// animations.
		Bundle bundle = ProductPlusActivity.buildExtras(item.SalePageId, categoryId, ShopType.Shop, null);
		ActivityLaunch router = new ActivityLaunch();
		router.enterAnim = 2130968606;
		router.exitAnim = 2130968605;
		router.activityClass = ProductPlusActivity.class;
		router.extras = bundle;
		router.launch(activity);
	}

	/** 開啟標頭目標頁 */
	public void onEventMainThread(SalePageHeadClickEvent event) {
		AppCheckHelper.getAppComponent(getActivity());
		LayoutTemplateData data = event.getLayoutTemplateData();
		// A null target means the template has nothing to open, so the click is ignored.
		LaunchTarget target = DeepLinkRouter.fromLayoutTemplate(data, 1021);
		if (target != null) {
			target.launch(getActivity());
		}
	}

	@Override
	public void onRefresh() {
		AnalyticsTracker.sendEvent("ui_action", "pull_to_refresh", "Refresh_分類清單頁");
		// Counters and list are reset before reloading from offset 0, so the new first page is not
		// appended to old items.
		loadedCount = 0;
		totalCount = 0;
		adapter.clearProductList();
		requestCategoryHeader();
		requestPage(0, true);
	}

	@Override
	public final void onLoadMore() {
		// If loadedCount ran past the total, the offset is clamped to it; e.g. totalCount 95 and
		// loadedCount 120 request offset 95, after which loadedCount becomes 135.
		if (loadedCount > totalCount) {
			loadedCount = totalCount;
		}
		requestPage(loadedCount, false);
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		new StringBuilder("SalePageListMainFragment/ onItemSelected() option: ").append(ListMode2.values()[pos]);
		// Spinner positions map one to one onto ListMode2.values(). Every selection, the first
		// included, reloads the list in that order, but only later ones are sent to analytics.
		selectedSortIndex = pos;
		ListMode2 orderValue = ListMode2.values()[pos];
		if (!isFirstSelection) {
			if (orderValue.equals(ListMode2.c)) {
				AnalyticsTracker.sendEvent("ui_action", "category_sort", "sort_推薦");
			} else if (orderValue.equals(ListMode2.n)) {
				AnalyticsTracker.sendEvent("ui_action", "category_sort", "sort_新品");
			} else if (orderValue.equals(ListMode2.h)) {
				AnalyticsTracker.sendEvent("ui_action", "category_sort", "sort_價格高到低");
			} else if (orderValue.equals(ListMode2.l)) {
				AnalyticsTracker.sendEvent("ui_action", "category_sort", "sort_價格低到高");
			}
		}
		isFirstSelection = false;
		reloadSorted(orderValue);
	}

	/** 切換 Toggle 顯示 */
	public void onEventMainThread(final SalePageToggleEvent event) {
		// Only the first event after the view is created takes effect; showPageData posts one per
		// page, so later pages leave the toggle as it is.
		if (toggleHandled) {
			return;
		}
		toggleHandled = true;
		// If the toolbar helper has no toggle, neither branch changes anything.
		if (event.getShouldSalePageToggleVisible() && toolbarHelper2.hasToggle()) {
			toolbarHelper2.bindState(toggleRequestHolder);
			toolbarHelper2.showToggle();
			toggleVisible = true;
		} else if (toolbarHelper2.hasToggle()) {
			toolbarHelper2.hideToggle();
			toggleVisible = false;
		}
	}

	private void reloadSorted(ListMode2 order) {
		// Any in-flight request of type 300, 301, 302 or 401 is cancelled, so a page loaded in the
		// old order is not appended after the list is cleared below.
		if (!pendingRequests.isEmpty()) { // Cancel previous sort requests.
			Request request = null;

			for (int i = 0; i < pendingRequests.size(); ++i) {
				request = pendingRequests.get(i);

				int type = request.getRequestType();
				if (type == 302 ||
						type == 401 ||
						type == 300 ||
						type == 301) {
					cancelRequest(request);
				}
			}
		}

		// orderBy must be set before requestPage, which builds the request from it.
		orderBy = order;
		loadedCount = 0;
		totalCount = 0;
		adapter.clearProductList();
		requestCategoryHeader();
		requestPage(0, false);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void onEventMainThread(ShowCategoryTreeEvent event) {
		// Uses the activity saved in onAttach as the dialog's context.
		new CategoryTreeDialog(hostActivity, categoryId).show();
	}

	public void onEventMainThread(CategoryTreeEvent event) {
		// Only events carrying a category id act: they open that category's list and close the
		// tree dialog opened by the handler above.
		if (event.getMap().containsKey("com.torlanix.categorytree.category_id")) {
			int categoryId = event.getMap().get(
					"com.torlanix.categorytree.category_id");
			CategoryTreeFragment.Router.createCategoryListRedirect(categoryId, null)
					.launch(getActivity());
			CategoryTreeDialog.dismissDialog();
		}
	}

	@Override
	public final void onPendingRequestFinished(Request request,
			Bundle resultData) {
		// Handles only requests tracked in requests; a null refreshLayout means the view is gone,
		// so the reply is dropped.
		if (requests.contains(request)) {
			requests.remove(request);
			if (refreshLayout == null) {
				return;
			}
			refreshLayout.setRefreshing(false);
			progressBar.setVisibility(View.GONE);
			// 201 carries header templates and 300 a page of products; any other type only stops
			// the progress indicators.
			switch (request.getRequestType()) {
			case 201:
				showLayoutTemplates(resultData.<LayoutTemplateData>getParcelableArrayList
						("com.torlanix.extra.layoutTemplateData"));
				break;
			case 300:
				showPageData((SalePageList) resultData.getParcelable(
						"com.torlanix.extra.salePageList"));
				return;
			}
		}
	}

	@Override
	public final void onOtherRequestFinished(Request request,
			Bundle resultData) {
		// Handles requests tracked in pendingRequests the same way; in addition, the first product
		// page after a root fragment starts sends the screen view, with an empty name when the
		// page is null, and logs its items when count is positive.
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
			if (refreshLayout == null) {
				return;
			}
			refreshLayout.setRefreshing(false);
			progressBar.setVisibility(View.GONE);
			switch (request.getRequestType()) {
			case 201:
				showLayoutTemplates(resultData.<LayoutTemplateData>getParcelableArrayList
						("com.torlanix.extra.layoutTemplateData"));
				break;
			case 300:
				SalePageList salePageList = resultData.getParcelable(
						"com.torlanix.extra.salePageList");
				showPageData(salePageList);
				if (gaTracked) {
					gaTracked = false;
					String categoryName = "";
					if (salePageList != null) {
						categoryName = salePageList.name;
					}
					AnalyticsTracker.setScreenNameAndTitle("分類清單頁", String.valueOf(categoryId), categoryName);
					AnalyticsTracker.sendScreenView();
					if (salePageList != null && salePageList.count > 0) {
						AnalyticsTracker.logListView(getActivity(), salePageList.data);
					}
				}
				break;
			}
		}
	}

	private void showPageData(SalePageList salePageList) {
		// A missing or empty page only shows the placeholder; totalCount and the list stay as they
		// were, so onLoadMore keeps its previous bound.
		if (salePageList == null || salePageList.count <= 0) {
			placeholderImage.setVisibility(View.VISIBLE);
			return;
		}

		titleText.setText(salePageList.name);
		this.totalCount = salePageList.count;

		// Status Hide shows the placeholder, yet the items below are still added.
		if (salePageList.statusdef != null && salePageList.statusdef.equals("Hide")) {
			placeholderImage.setVisibility(View.VISIBLE);
		} else {
			headerLayout.setVisibility(View.VISIBLE);
			placeholderImage.setVisibility(View.GONE);
		}

		ArrayList<Promotion> promotionList = new ArrayList<Promotion>();
		promotionList.addAll(salePageList.promotionDetailList);
		// Discount rules enable the toolbar's first option and free-gift rules the second; the
		// posted event comes back to this fragment's toggle handler.
		toolbarHelper2.enablePrimary(hasDiscountPromotion(promotionList));
		toolbarHelper2.enableSecondary(hasFreeGiftPromotion(promotionList));
		EventBus.getDefault().post(new SalePageToggleEvent(promotionList));
		if (salePageList.data != null && salePageList.data.size() > 0) {
			adapter.addProductList(salePageList.data);
		}
		// The server's listmode applies only when no listMode was given as an argument, and only
		// once, since listMode is non-null afterwards.
		if (listMode == null && salePageList.listmode != null && !salePageList.listmode.isEmpty()) {
			listMode = ListMode.fromName(salePageList.listmode);
			radioGroup.check(radioGroup.getChildAt(listMode.ordinal()).getId());
		}
		promotionView.setPromotions(promotionList);
	}

	/**
	 * True as soon as one promotion has condition TotalPrice with discount FreeGift; an empty list
	 * gives false.
	 */
	private static boolean hasFreeGiftPromotion(ArrayList<Promotion> promotionList) {
		boolean hasFreeGiftPromotion = false;
		for (Promotion item : promotionList) {
			String conditionType = item.PromotionConditionType;
			String discountType = item.PromotionConditionDiscountType;
			boolean isFreeGiftPromotion = "TotalPrice".equals(conditionType) &&
					"FreeGift".equals(discountType);
			if (isFreeGiftPromotion) {
				hasFreeGiftPromotion = true;
				break;
			}
		}
		return hasFreeGiftPromotion;
	}

	/**
	 * True when any promotion has condition TotalPrice or TotalQty with discount DiscountPrice or
	 * DiscountRate; e.g. TotalQty with DiscountRate matches, TotalPrice with FreeGift does not.
	 */
	private static boolean hasDiscountPromotion(ArrayList<Promotion> promotionList) {
		boolean hasDiscountPrice = false;
		for (Promotion item : promotionList) {
			String conditionType = item.PromotionConditionType;
			String discountType = item.PromotionConditionDiscountType;
			boolean noCoupon = "TotalPrice".equals(conditionType) &&
					("DiscountPrice".equals(discountType) ||
							"DiscountRate".equals(discountType));
			if (!noCoupon) {
				conditionType = item.PromotionConditionType;
				discountType = item.PromotionConditionDiscountType;
				noCoupon = "TotalQty".equals(conditionType) &&
						("DiscountPrice".equals(discountType) ||
								"DiscountRate".equals(discountType));
			}
			if (noCoupon) {
				hasDiscountPrice = true;
				break;
			}
		}
		return hasDiscountPrice;
	}

	private void showLayoutTemplates(ArrayList<LayoutTemplateData> list) {
		// Only the first template becomes the grid header; the recycler view and the spacing
		// decoration are told a header exists before it is added.
		if (list == null || list.size() <= 0) {
			return;
		}

		recyclerView.setHasHeaderPicture(true);

		if (itemDecoration instanceof GridSpacingDecoration) {
			((GridSpacingDecoration) itemDecoration).hasHeader = true;
		}

		adapter.addHeader(list.get(0));
	}
}
