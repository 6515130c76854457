/*
 * Builds the drawer's list of navigation rows and keeps it current from request results and
 * EventBus events. onCreate fills one shared items list with fixed rows, the configured modules
 * and a cached activity entry, and records where category rows will go; onCreateView hands that
 * same list to a SideBarAdapter. onResume issues requests for data whose loaded flag is still
 * false, plus a category refresh once its stored time is old enough. onRequestFinished dispatches
 * each result by request type to insert rows, sub-rows or badges; the shop-introduction result
 * chains the category request, so categories always arrive after it. Events delivered between
 * onStart and onStop clear badges, rebuild the activity entry or replace the main fragment through
 * showFragment.
 */
package app.ui;

import de.greenrobot.event.EventBus;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.R;
import com.torlanix.data.model.activity.ActivityList;
import com.torlanix.data.model.category.ShopCategory;
import com.torlanix.data.model.category.ShopCategoryList;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.referee.LocationRefereeSetting;
import com.torlanix.data.model.shopinfo.ShopIntroduction;
import com.torlanix.data.model.sidebar.SideBarActivity;
import com.torlanix.event.PickECouponSuccessEvent;
import com.torlanix.event.SideBarMemberZoneBadgeEvent;
import com.torlanix.event.newsidebarevent.SideBarLoginClickEvent;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class SideBarFragment extends BaseRequestFragment
{

    /**
     * Preferences holding the "first download picked" flags for both coupon kinds. It is created
     * near the end of onCreate and read by the coupon result handlers and the drawer-opened event.
     */
    private ECouponCache ecouponPrefs;

    /**
     * Created in onCreateView. Every handler that changes items or a badge calls
     * notifyDataSetChanged on it afterwards.
     */
    SideBarAdapter adapter;
    
    private final String newBadge = "NEW";

    /**
     * The one row list of the drawer. The adapter is given this same list, and indexHelper is
     * built over it, so every insertion moves the positions that later lookups return.
     */
    ArrayList items;
    /**
     * Finds rows by kind or title in items. Indexes are looked up again at each use because
     * insertions shift them.
     */
    private SideBarItemList indexHelper;
    RecyclerView recyclerView;

    private ShareTimeStore cbcPrefs;
    private MemberPreferences memberPrefs;

    /**
     * Collects promotion target ids from the shop-introduction result, and applies them as badges
     * to each category item built in the category result.
     */
    private PromotionBadgeAssigner promotionGroups;

    /**
     * Position in items for the category section header. The category rows go right after it,
     * starting at categoryIndex + 1.
     */
    private int categoryIndex;
    /**
     * Set true only by the matching result handler. onResume repeats a request only while its flag
     * is false, and categoryLoaded also stops category rows from being inserted twice.
     */
    private boolean categoryLoaded = false;
    private boolean shopIntroLoaded = false;
    private boolean couponLoaded = false;
    private boolean activityLoaded = false;

    ShareDialog2 navigator;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The reflective lookups below throw checked exceptions that onCreate cannot declare, so
        // the whole body is wrapped and any throwable is passed on through rethrow.
        try {
            super.onCreate(savedInstanceState);

            this.promotionGroups = new PromotionBadgeAssigner();
            this.cbcPrefs = new ShareTimeStore(getActivity());
            this.items = new ArrayList();
            this.memberPrefs = new MemberPreferences(getActivity());
            this.indexHelper = new SideBarItemList(this.items);
            this.navigator = new ShareDialog2(getActivity());

            // 會員登入與下一列間格區段
            this.items.add(new MemberLoginSideBarItem());

            // 訂單與追蹤
            this.items.add(new SideBarTitledFragmentItem(getString(2131231551)));

            // 我的優惠券
            this.items.add(new SideBarFragmentItem(getString(2131231565)));

            // 分隔線
            this.items.add(new EmptySideBarItem());

            // 折價券/輸入卷號
            this.items.add(new CouponSideBarItem());

            // 首頁
            SideBarItem homeItem = new BaseSideBarItem(
                getString(2131231562),
                2130838082,
                HomeFragment2.class.getName(),
                new Bundle()
            );
            // The BaseSideBarItem arguments are a title string, a resource id, a class name and
            // the Bundle that goes with it. The fixed rows above come first, in this order, ahead
            // of any module rows.
            this.items.add( homeItem );

            // 最近瀏覽
            Bundle browserHistoryArgs = new Bundle();
            // Opens the history screen in history mode, with shop-type categories and list mode s.
            browserHistoryArgs.putBoolean("com.torlanix.extra.historyMode", true);
            browserHistoryArgs.putSerializable("com.torlanix.extra.categoryType", ShopType.Shop);
            browserHistoryArgs.putSerializable("com.torlanix.extra.listMode", ListMode.s);
            SideBarItem browseHistoryItem = new BaseSideBarItem(
                getString(2131231541),
                2130838094,
                BrowseHistoryFragment.class.getName(),
                browserHistoryArgs
            );
            this.items.add( browseHistoryItem );

            // Sidebar Modules
            addSidebarModules();

            // Share Section
            this.items.add(new SideBarSectionItem(getString(2131231523)));

            // Share
            SideBarItem shareItem = new BaseSideBarItem(
                getString(2131231467),
                2130838099,
                "ShareDialog",
                new Bundle()
            );
            // This is the only row whose third argument is the literal "ShareDialog" rather than a
            // class name.
            this.items.add( shareItem );

            // Recommend
            Bundle recommendArgs = new Bundle();
            // The recommend row targets ContentHolderActivity. The fragment it should hold and
            // that fragment's empty arguments travel nested in the bundle.
            recommendArgs.putString("com.torlanix.extra.targetName",
                    ShareTargetFragment.class.getName());
            recommendArgs.putBundle("com.torlanix.extra.targetArguments",
                    new Bundle());
            SideBarItem recommendItem = new BaseSideBarItem(
                getString(2131231542),
                2130838097,
                ContentHolderActivity.class.getName(),
                recommendArgs
            );
            this.items.add(recommendItem);

            // LINE
            this.items.add(new AddLineSideBarItem());

            // Referee
            if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("Referee")) {
                // Added only when the Map read reflectively through ReflectiveBootstrap contains
                // "Referee". The same Map lookup gates the module rows in addSidebarModules and
                // the member-zone branch.
                this.items.add(new SideBarRefereeItem());
            }

            // Contact Us
            this.items.add(new BaseSideBarItem(
                getString(2131231560),
                2130838098,
                BaseShopActivity.class.getName(),
                new Bundle()
            ));

            // 前往國外官網購物
            this.items.add( new SideBarGoToMallItem());

            // Initialize members for use in onRequestFinished()
            this.ecouponPrefs = new ECouponCache(TorlanixApplication.getInstance());

            // The cached activity list is shown at once; the request below fetches a fresh one.
            // Its row sits after the favourite item, ahead of the recorded category position, so
            // that position moves down by one.
            this.addActivityItems(AppCheckHelper.getActivityList());
            this.categoryIndex ++;

            // execute GetActivityList request
            Request request = new Request(2100);
            // Memory cache is enabled and shop id "1021" is fixed, the same as every request this
            // fragment issues. onResume sends this request again while activityLoaded is still
            // false.
            request.setMemoryCacheEnabled(true);
            request.put("com.torlanix.extra.activity.shopid", "1021");
            this.onRequest(request);
        } catch (Throwable thrown) {
            // rethrow never returns. Writing it as a throw only lets the compiler accept that
            // onCreate ends here.
            throw rethrow(thrown);
        }
    }

    /**
     * Walks the module names read reflectively, in their stored order, and appends the rows for
     * each one. A name is matched against SideBarItemType constant names, and names that match
     * none of the three branches add nothing.
     */
    private void addSidebarModules() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException
    {
        for (String sidebarItemType : (ArrayList<String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02be").get(null)) {
            if (sidebarItemType.equals(SideBarItemType.Category.name())) {

                // Category rows arrive later, asynchronously; this only records where they belong
                // in the list at this point in the configured module order. Anything inserted
                // ahead of this position afterwards must shift the index, which is why onCreate
                // increments it after adding the activity entry.
                this.categoryIndex = this.items.size();

            } else if (sidebarItemType.equals(SideBarItemType.InfoModule.name())) {

                // The section header is inserted only after the rows, at the index recorded before
                // them, so a module with no enabled keys leaves no empty header. Example: if size
                // is 9 and Article and Video are enabled, they land at 9 and 10, and then the
                // header goes in at 9 and pushes them to 10 and 11.
                boolean addedInfoModule = false;
                int infoModuleIndex = this.items.size();
                if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("Article")) {
                    addedInfoModule = true;
                    this.items.add(new InfoModuleSideBarItem(LinkTargetType.Article));
                }

                if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("Album")) {
                    addedInfoModule = true;
                    this.items.add(new InfoModuleSideBarItem(LinkTargetType.Album));
                }

                if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("Video")) {
                    addedInfoModule = true;
                    this.items.add(new InfoModuleSideBarItem(LinkTargetType.Video));
                }

                if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("FacebookPage")) {
                    addedInfoModule = true;
                    Bundle args = new Bundle();
                    // Only this module row passes bundle.ismodifytitle = true to its fragment.
                    args.putBoolean(
                        "bundle.ismodifytitle",
                        true
                    );
                    this.items.add(new BaseSideBarItem(
                        getString(2131231540),
                        2130838080,
                        FanPageFragment.class.getName(),
                        args
                    ));
                }

                if ( addedInfoModule )
                {
                    this.items.add(infoModuleIndex, new SideBarSectionItem(getString(2131231556)));
                }

            }
            else if (sidebarItemType.equals(SideBarItemType.RetailStore.name()))
            {
                boolean addedRetailStoreModule = false;
                int retailStoreModuleIndex = this.items.size();
                // "LocationWizard" is checked twice and adds two different rows, one before and
                // one after the LBS rows. With both keys present the order is reward points, the
                // two LBS rows, then connection status.
                if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationWizard")) {
                    addedRetailStoreModule = true;

                    Bundle args = new Bundle();
                    // Starts the reward-point screen on tab 0.
                    args.putInt("rewardpointFragment.tab.key", 0);
                    this.items.add(new BaseSideBarItem(
                        getString(2131231558),
                        2130838095,
                        RewardPointListFragment.class.getName(),
                        args
                    ));
                }
                
                if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LBS")) {
                    addedRetailStoreModule = true;

                    // This row's title is a literal, not a resource string. The coupon result and
                    // the drawer-opened event find this row by that exact literal to set or clear
                    // its badge, so the three strings must stay identical.
                    this.items.add(new BaseSideBarItem(
                        "\u9580\u5e02\u512a\u60e0\u5238",
                        2130838077,
                        CouponTabFragment.class.getName(),
                        new Bundle()
                    ));

                    this.items.add(new BaseSideBarItem(
                        getString(2131231554),
                        2130838085,
                        LocationListCallback.class.getName(),
                        new Bundle()
                    ));
                }
                
                if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationWizard"))
                {
                    addedRetailStoreModule = true;
                    this.items.add(new BaseSideBarItem(
                            getString(2131231534),
                            2130838087,
                            ConnectionStatusFragment.class.getName(),
                            new Bundle()
                        ));
                }
                
                if ( addedRetailStoreModule )
                {
                    // The same header-after pattern as the info module, inserted at the position
                    // recorded before any retail rows were added.
                    this.items.add(retailStoreModuleIndex, new SideBarSectionItem(getString(2131231564)));
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A new adapter is made for each view, but it is given the items list built in onCreate,
        // so rows added earlier by results survive view recreation.
        this.adapter = new SideBarAdapter();

        View v = inflater.inflate(2130903209, container, false);

        this.recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(layoutManager);

        // Draws a fixed light-grey background behind the rows.
        this.recyclerView.setBackgroundColor(Color.parseColor("#fafafa"));

        this.recyclerView.setAdapter(adapter);

        adapter.items = this.items;
        adapter.notifyDataSetChanged();
        
        // The expand controller and navigator are given this fragment, so the adapter's row
        // callbacks can call back into it.
        adapter.expandController = new SideBarAdapter.ExpandController(this);
        adapter.navigator = new SideBarAdapter.SideBarNavigator(this);

        return v;
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsTracker.setScreenName2("\u5074\u908a\u9801");
        // Sticky registration also delivers the last sticky event of each type that was posted
        // before this point. Registration is undone in onStop, so events reach this fragment only
        // while it is started.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Issued only until the first result arrives, because shopIntroLoaded is set in the 1101
        // handler, not here.
        if (!shopIntroLoaded) {
            Request request2 = new Request(1101);
            request2.put("com.torlanix.extra.shopId", Integer.toString(1021));
            request2.setMemoryCacheEnabled(true);
            this.onRequest(request2);
        }

        if (!couponLoaded) {
            Request request3 = new Request(1501);
            request3.put("com.torlanix.extra.coupon.shopId", "1021");
            request3.setMemoryCacheEnabled(true);
            this.onRequest(request3);
        }

        // The refresh request 1102 is sent only after categories have loaded, that is after the
        // first 1101 result and its chained category result. Example: if the stored time is
        // UPDATE_INTERVAL + 1 ms old, the difference is greater than the interval and the request
        // goes out; at exactly UPDATE_INTERVAL it does not. A missing "CBC.time" entry always
        // forces the request.
        if (this.categoryLoaded) {
            // 距離上次儲存的時間超過更新間隔才重新讀取
            ShareTimeStore timeStore = this.cbcPrefs;
            Date now = new Date();
            boolean mustUpdate;
            if (timeStore.preferences.contains("CBC.time")) {
                Long lastTime = timeStore.preferences.getLong("CBC.time", 0L);
                mustUpdate = now.getTime() - lastTime.longValue() > ShareTimeStore.UPDATE_INTERVAL;
            } else {
                mustUpdate = true;
            }
            if (mustUpdate) {
                Request request4 = new Request(1102);
                request4.put("com.torlanix.extra.shopId", Integer.toString(1021));
                request4.setMemoryCacheEnabled(true);
                this.onRequest(request4);
            }
        }

        if (! this.activityLoaded){
            Request request = new Request(2100);
            request.setMemoryCacheEnabled(true);
            request.put("com.torlanix.extra.activity.shopid", "1021");
            this.onRequest(request);
        }
    }
    
    @Override
    public final void onStop()
    {
        super.onStop();
        // Matches the registerSticky in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        // Results for requests not in pendingRequests are dropped. Because the request is removed
        // before handling, a second delivery of the same request is dropped as well.
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);

            int requestState = request.getRequestType();

            switch (requestState) {
                case 100: {

                    // Guards against a second category result inserting the header and rows again.
                    if ( this.categoryLoaded) {
                        return;
                    }
                    this.categoryLoaded = true;

                    // Example: with categoryIndex 12, the header goes to 12 and the first category
                    // to 13, after which every row that was at 12 or beyond moves down.
                    this.items.add(
                            categoryIndex,
                            new SideBarSectionItem(
                                    getString(2131231561)
                            )
                    );
                    ShopCategoryList data = resultData.getParcelable(
                            "com.torlanix.extra.shopCategoryList"
                    );
                    // The shared manager is created lazily. Its category list is cleared and
                    // refilled, so it holds only the items from the latest result.
                    if (ShopCategoryManager.instance == null) {
                        ShopCategoryManager.instance = new ShopCategoryManager();
                    }
                    ShopCategoryManager man = ShopCategoryManager.instance;
                    man.categories.clear();
                    for (ShopCategory category : data.List) {
                        CategoryItem categoryItem = new CategoryItem(category);
                        // Badges come from promotionGroups, which the 1101 handler fills before it
                        // sends this category request.
                        this.promotionGroups.assignBadges(categoryItem);
                        man.categories.add(categoryItem);
                    }
                    this.items.addAll((categoryIndex + 1), man.categories);
                    this.adapter.notifyDataSetChanged();

                    return;
                }
                case 1101: {

                    // Stamps cbcPrefs with the current time, which onResume compares with
                    // UPDATE_INTERVAL before sending 1102.
                    this.cbcPrefs.saveCurrentTime();

                    ShopIntroduction shopIntroduction = resultData.getParcelable(
                            "com.torlanix.extra.shopIntroduction"
                    );

                    this.shopIntroLoaded = true;

                    // 將促銷訊息加入側邊選單
                    if (hasPromotions(shopIntroduction)) {
                        this.addPromotionItems(shopIntroduction);
                        this.adapter.notifyDataSetChanged();
                    }

                    // 找出首次下載的優惠券，檢查是否在其期間內，是則顯示 New 標籤
                    boolean isWithinAppFirstDownloadPeriod = false;
                    // The check runs only while the e-coupon flag is not set. It takes the first
                    // coupon whose TypeDef, lowercased, equals "firstdownload" (so "FirstDownload"
                    // also matches), needs CouponTotalCount > 0, and then tests the period against
                    // the stored register date.
                    if (!this.ecouponPrefs.preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false)) {
                        ArrayList<ECouponDetail> ecouponList = shopIntroduction.ShopIntroduceEntity_2 != null ? shopIntroduction.ShopIntroduceEntity_2.ECouponList : null;
                        ECouponDetail firstDownloadCoupon = null;
                        if (ecouponList != null) {
                            new ECouponListFilter();
                            for (ECouponDetail detail : ecouponList) {
                                if (detail.TypeDef.toLowerCase().equals("firstdownload")) {
                                    firstDownloadCoupon = detail;
                                    break;
                                }
                            }
                        }
                        if (firstDownloadCoupon != null && firstDownloadCoupon.CouponTotalCount > 0) {
                            if (AppMigration.instance == null) {
                                AppMigration.instance = new AppMigration();
                            }
                            isWithinAppFirstDownloadPeriod = PreferenceHelper.isWithinPeriod(
                                    AppMigration.instance.getRegisterDate(), firstDownloadCoupon);
                        }
                    }

                    int favItemIndex;
                    // The "NEW" badge goes on the favourite row and on its coupon sub-row when
                    // that is found. The drawer-opened event clears both once the flag becomes
                    // true.
                    if ( isWithinAppFirstDownloadPeriod && (favItemIndex = this.indexHelper.indexOfFavItem()) >= 0 ) {
                        ((SideBarItem) this.items.get(favItemIndex)).setBadge("NEW");
                        int couponIndex = this.indexHelper.indexOfCouponItem(favItemIndex);
                        if ( couponIndex >= 0 ) {
                            ((SideBarItem) ((SideBarItem) this.items.get(favItemIndex)).getNextList().get(couponIndex)).setBadge("NEW");
                        }
                        this.adapter.notifyDataSetChanged();
                    }

                    // 分類促銷
                    PromotionBadgeAssigner assigner = this.promotionGroups;
                    // The loop bound yields 0 at any null level, so a missing entity or promotion
                    // list simply adds no ids.
                    assigner.utils = new PromotionUtils();
                    for (int i = 0; i < (shopIntroduction == null ? 0
                            : shopIntroduction.ShopIntroduceEntity_2 == null ? 0
                            : shopIntroduction.ShopIntroduceEntity_2.PromotionList == null ? 0
                            : shopIntroduction.ShopIntroduceEntity_2.PromotionList.size()); i++) {
                        Promotion promotion = shopIntroduction.ShopIntroduceEntity_2.PromotionList.get(i);
                        String conditionType = promotion.PromotionConditionType;
                        String discountType = promotion.PromotionConditionDiscountType;
                        // Combinations are sorted into four id sets. TotalQty with a discount goes
                        // to promotionTargetIds; TotalPrice with a discount goes to promotionIds;
                        // ReachQty with FixedPrice goes to freeGiftTargetIds; TotalPrice with
                        // FreeGift goes to freeGiftIds. Any other pair is ignored. Example:
                        // TotalPrice with DiscountRate goes to promotionIds.
                        boolean isDiscount = "DiscountPrice".equals(discountType) || "DiscountRate".equals(discountType);
                        if ("TotalQty".equals(conditionType) && isDiscount) {
                            PromotionBadgeAssigner.addPromotionTargets(promotion, assigner.promotionTargetIds);
                        } else if ("TotalPrice".equals(conditionType) && isDiscount) {
                            PromotionBadgeAssigner.addPromotionTargets(promotion, assigner.promotionIds);
                        } else if ("ReachQty".equals(conditionType) && "FixedPrice".equals(discountType)) {
                            PromotionBadgeAssigner.addPromotionTargets(promotion, assigner.freeGiftTargetIds);
                        } else if ("TotalPrice".equals(conditionType) && "FreeGift".equals(discountType)) {
                            PromotionBadgeAssigner.addPromotionTargets(promotion, assigner.freeGiftIds);
                        }
                    }

                    // 如果主類別尚未讀取的話
                    if (! this.categoryLoaded) {
                        // 開始讀取主類別
                        Request forwardRequest = new Request(100);
                        forwardRequest.setMemoryCacheEnabled(true);
                        forwardRequest.put("com.torlanix.extra.shopId", Integer.toString(1021));
                        this.onRequest(forwardRequest);
                    }
                    return;
                }
                case 1102: {

                    // A refresh also renews the timestamp, so the next refresh waits another full
                    // interval.
                    this.cbcPrefs.saveCurrentTime();

                    ShopIntroduction shopIntroduction = resultData.getParcelable(
                            "com.torlanix.extra.shopIntroduction"
                    );

                    if (hasPromotions(shopIntroduction)) {
                        // 移除舊的促銷項目後重新加入
                        int favItemIndex = this.indexHelper.indexOfFavItem();
                        List<SideBarItem> oldPromotionItems = new ArrayList<>();
                        List<SideBarItem> subItems = (List<SideBarItem>) ((SideBarItem) this.items.get(favItemIndex)).getNextList();
                        for (SideBarItem subItem : subItems) {
                            if (subItem instanceof SimpleSideBarItem) {
                                oldPromotionItems.add(subItem);
                            }
                        }
                        subItems.removeAll(oldPromotionItems);
                        this.addPromotionItems(shopIntroduction);
                        this.adapter.notifyDataSetChanged();
                    }
                    return;
                }
                case 1501: {

                    ArrayList<PhpCouponItem> couponList = resultData.getParcelableArrayList(
                            "com.torlanix.extra.php.couponList"
                    );

                    this.couponLoaded = true;

                    boolean isWithinCouponPeriod = false;
                    // This handler checks "com.coupon...", while the 1101 handler checks
                    // "com.ecoupon...". The two flags are separate, so each badge is cleared on
                    // its own.
                    if ( !this.ecouponPrefs.preferences.getBoolean("com.coupon.is.firstdownload.picked", false) ) {
                        new CouponUtils();
                        PhpCouponItem appFirstDownloadCoupon = CouponUtils.findAppFirstDownloadCoupon(couponList);
                        if ( appFirstDownloadCoupon != null &&
                            appFirstDownloadCoupon.coupon.count_limit > 0 ) {
                            isWithinCouponPeriod = CouponUtils.isWithinAppFirstDownloadCouponPeriod(appFirstDownloadCoupon);
                        }
                    }

                    if ( isWithinCouponPeriod ) {
                        int couponIndex = this.indexHelper.indexOfSideBarTitle("\u9580\u5e02\u512a\u60e0\u5238");
                        if ( couponIndex >= 0 ) {
                            ((SideBarItem) this.items.get( couponIndex )).setBadge( newBadge );
                        }
                        // Redraws even when the titled row is not found.
                        this.adapter.notifyDataSetChanged();
                    }

                    return;
                }
                case 801:
                    // The count is shown as text, so 3 becomes the badge "3" on the message row if
                    // that row exists.
                    final int traceSalePageCount = resultData.getInt(
                            "com.torlanix.extra.traceSalePageCount"
                    );
                    int messageIndex = this.indexHelper.indexOfMessageItem();
                    if (messageIndex >= 0) {
                        ((SideBarItem) this.items.get(messageIndex)).setBadge(String.valueOf(traceSalePageCount));
                        this.adapter.notifyDataSetChanged();
                    }
                    return;
                case 2100:
                    ActivityList activityList = resultData.getParcelable("com.torlanix.extra.getactivity.list");
                    activityLoaded = true;
                    // activityLoaded is already true before this early return, so a failed return
                    // code or an empty list is not requested again by onResume. The entry from the
                    // cached list stays in place.
                    if (!ApiCode.API0001.toString().equals(activityList.getReturnCode()) || activityList.getActivityListData().size() <= 0)
                        return;
                    // The activity entry that onCreate put in is replaced, so the category
                    // position stays where onCreate moved it.
                    addActivityItems(activityList);
                    adapter.notifyDataSetChanged();
                    return;

                case 9000:
                    // The login requirement is stored under "newrefereelogin" with commit, which
                    // writes at once. Navigation is skipped if the fragment is no longer attached.
                    LocationRefereeSetting lrs = (LocationRefereeSetting) resultData.get("com.torlanix.extra.referee.setting");
                    if (!ApiCode.API0001.toString().equals(lrs.getReturnCode()))
                        return;
                    boolean isRequireLogin = lrs.getIsRequireLogin();
                    PreferenceHelper2.create(TorlanixApplication.getInstance()).preferences.edit()
                            .putBoolean("newrefereelogin", isRequireLogin).commit();

                    boolean isEmployeeColumnVisible = lrs.getIsEmployeeColumnVisible();
                    if (getActivity() == null)
                        return;
                    if (isRequireLogin)
                        CategoryTreeFragment.Router.openWorkerPage(getActivity(), isEmployeeColumnVisible);
                    else
                        CategoryTreeFragment.Router.openWorkerRedirect(getActivity(), isEmployeeColumnVisible);
                    return;

                default:
                    return;
            }
        }
    }
    
    /**
     * Example: with the favourite row at 4 and a SideBarActivity at 5, the old entry is removed, a
     * new one is inserted at 5, and one row is added per activity. The activity id is parsed with
     * Integer.valueOf, so a non-numeric id throws NumberFormatException. If no favourite row is
     * found (-1), an empty entry is inserted at 0, because the loop needs favItemIndex + 1 > 0.
     */
    private void addActivityItems(ActivityList activityList){
        int favItemIndex = this.indexHelper.indexOfFavItem();
        // The activity entry always goes directly after the favourite item, and its sub-list is
        // filled in place. An entry already there is replaced, so the list keeps one activity row
        // however often the activities are refreshed (each time the drawer opens).
        if (favItemIndex + 1 < this.items.size() && this.items.get(favItemIndex + 1) instanceof SideBarActivity) {
            this.items.remove(favItemIndex + 1);
        }
        this.items.add(favItemIndex + 1, new SideBarActivity());
        List<SideBarItem> subItems = (List<SideBarItem>) ((SideBarItem) this.items.get(favItemIndex + 1)).getNextList();
        if (favItemIndex + 1 > 0) {
            for (int i = 0; i < activityList.getActivityListData().size(); i ++) {
                Bundle args = new Bundle();
                args.putInt("activityId",
                        Integer.valueOf(activityList.getActivityListData().get(i).getActivityId()));
                subItems.add(new BaseSideBarItem(
                        activityList.getActivityListData().get(i).getActivityName(),
                        0,
                        ActivityDetailActivity.class.getName(),
                        args
                ));
            }
        }
    }

    /**
     * True only when the entity and its promotion list both exist and the list holds at least one
     * element.
     */
    private static boolean hasPromotions(ShopIntroduction shopIntroduction)
    {
        return shopIntroduction.ShopIntroduceEntity_2 != null &&
                shopIntroduction.ShopIntroduceEntity_2.PromotionList != null &&
                shopIntroduction.ShopIntroduceEntity_2.PromotionList.size() > 0;
    }

    /**
     * Appends a row to the favourite row's sub-list for each sorted promotion whose type pair is
     * recognised. Rows are added only when the favourite row is past index 0. The 1102 handler
     * removes these rows by their SimpleSideBarItem type before calling this again.
     */
    private void addPromotionItems(ShopIntroduction shopIntroduction)
    {
        new PromotionUtils();

        int favItemIndex = this.indexHelper.indexOfFavItem();
        List<SideBarItem> subItems = (List<SideBarItem>) ((SideBarItem) this.items.get(favItemIndex)).getNextList();
        if (favItemIndex > 0) {
            List<Promotion> promotionList = PromotionUtils.sortPromotions( shopIntroduction.ShopIntroduceEntity_2.PromotionList );

            for (Promotion promotionItem : promotionList) {
                // newInstance returns a Bundle here, which becomes the row's arguments.
                Bundle args = PromotionDetailFragment.newInstance(
                    promotionItem.Id,
                    false
                );
                String conditionType = promotionItem.PromotionConditionType;
                String discountType = promotionItem.PromotionConditionDiscountType;
                boolean isDiscount = "DiscountPrice".equals(discountType) || "DiscountRate".equals(discountType);
                // Quantity and price discounts share one resource id in the drawer, although the
                // 1101 handler puts them into different id sets.
                if(("TotalPrice".equals(conditionType) && isDiscount) || ("TotalQty".equals(conditionType) && isDiscount))
                {
                    // 折扣類型-滿額折
                    subItems.add(new SimpleSideBarItem(
                            promotionItem.Title,
                            2130838091,
                            PromotionDetailFragment.class.getName(),
                            args
                    ));
                }
                else if("ReachQty".equals(conditionType) && "FixedPrice".equals(discountType))
                {
                    // 折扣類型-買1送1
                    subItems.add(new SimpleSideBarItem(
                            promotionItem.Title,
                            2130838089,
                            PromotionDetailFragment.class.getName(),
                            args
                    ));
                }
                else if("TotalPrice".equals(conditionType) && "FreeGift".equals(discountType))
                {
                    // 折扣類型-滿額贈
                    subItems.add(new SimpleSideBarItem(
                            promotionItem.Title,
                            2130838090,
                            PromotionDetailFragment.class.getName(),
                            args
                    ));
                }
            }
        }
    }

    /**
     * Only a redraw is needed, because the adapter reads the badge state when it binds.
     */
    public final void onEventMainThread(SideBarMemberZoneBadgeEvent event) {
        this.adapter.notifyDataSetChanged();
    }

    public final void onEventMainThread(SideBarLoginClickEvent event) throws ClassNotFoundException,
            IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {

        // && binds tighter than ||, so there are three alternatives: a MemberModule key with an
        // empty member type, a MemberModule key with the Normal type, or a LocationMember key with
        // any type other than LocationVip. Each opens the member zone and then the home fragment;
        // otherwise only the member zone opens.
        if (event.getClickType().equals(SideBarHeaderView.SideBarLoginEntry.Memberzone)) {
            if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("MemberModule")
                    && this.memberPrefs.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").isEmpty()
                    || ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("MemberModule")
                    && this.memberPrefs.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.Normal.value)
                    || ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember")
                    && !this.memberPrefs.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.LocationVip.value)) {
                showFragment(MemberZoneFragment.class.getName(), new Bundle());
                CategoryTreeFragment.Router.openHomeFragment(getActivity());
            } else {
                showFragment(MemberZoneFragment.class.getName(), new Bundle());
            }
        } else if(event.getClickType().equals(SideBarHeaderView.SideBarLoginEntry.Fav)) {
            showFragment(FavoriteFragment.class.getName(), new Bundle());
        } else if(event.getClickType().equals(SideBarHeaderView.SideBarLoginEntry.Message)) {
            showFragment(NotifyFragment.class.getName(), new Bundle());
        } else if (event.getClickType().equals(SideBarHeaderView.SideBarLoginEntry.Order)) {
            CategoryTreeFragment.Router.openRewardHome(getActivity());
        }

        // The drawer closes after any click type, including one that matched no branch.
        if(getActivity() instanceof LowMemoryActivity) {
            ((LowMemoryActivity) getActivity()).closeDrawer();
        }
    }

    /**
     * Pops the whole back stack (a null name with POP_BACK_STACK_INCLUSIVE) before launching, so
     * every drawer navigation starts from an empty stack. This requires an attached activity,
     * because getActivity() is dereferenced at once.
     */
    final void showFragment(final String fragmentName, Bundle args) {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        fragmentName.equals(HomeFragment2.class.getName());

        final Fragment fragment = Fragment.instantiate(getActivity(), fragmentName, args);
        // Home mode is set on the new fragment before it is launched into the base container with
        // the four animation resources.
        ActionBarController.putHomeMode(fragment);

        FragmentLaunch launch = new FragmentLaunch();
        launch.fragment = fragment;
        launch.containerId = R.id.base_activity_container;
        launch.enterAnim = 2130968594;
        launch.exitAnim = 2130968602;
        launch.popEnterAnim = 2130968593;
        launch.popExitAnim = 2130968603;
        launch.launch(getActivity());
    }

    /**
     * Closes the drawer that holds this side bar (the home activity's).
     */
    final void closeDrawer() {
        if (getActivity() instanceof LowMemoryActivity) {
            ((LowMemoryActivity) getActivity()).closeDrawer();
        }
    }

    public final void onEventMainThread(String action)
    {
        // On each drawer open, badges whose flag is already set are cleared, and the activity
        // entry is rebuilt from the cached list. addActivityItems replaces the earlier entry, so
        // repeated opens keep a single activity row.
        if (action.equals("onSlidingMenuOpened")) {
            if ( this.ecouponPrefs.preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false) ) {
                int favItemIndex = this.indexHelper.indexOfFavItem();
                if ( favItemIndex >= 0 ) {
                    if (((SideBarItem) this.items.get(favItemIndex)).getBadge() != null) {
                        ((SideBarItem) this.items.get(favItemIndex)).setBadge(null);
                    }

                    int couponIndex = this.indexHelper.indexOfCouponItem(favItemIndex);
                    if (couponIndex >= 0) {
                        ((SideBarItem) ((SideBarItem) this.items.get(favItemIndex)).getNextList().get(couponIndex)).setBadge(null);
                    }

                    // Rows are found here by exact title literal. A row whose title differs is not
                    // found, and its badge stays.
                    int ecouponIndex = this.indexHelper.indexOfSideBarTitle("\u6298\u50f9\u5238 / \u8f38\u5165\u5377\u865f");
                    if (ecouponIndex >= 0) {
                        ((SideBarItem) this.items.get(ecouponIndex)).setBadge(null);
                    }
                    this.adapter.notifyDataSetChanged();
                }
            }

            if ( this.ecouponPrefs.preferences.getBoolean("com.coupon.is.firstdownload.picked", false) ) {
                int couponIndex = this.indexHelper.indexOfSideBarTitle("\u9580\u5e02\u512a\u60e0\u5238");
                if ( couponIndex >= 0 ) {
                    ((SideBarItem) this.items.get( couponIndex )).setBadge( null );
                }
                this.adapter.notifyDataSetChanged();
            }

            this.addActivityItems(AppCheckHelper.getActivityList());
            this.adapter.notifyDataSetChanged();

        } else if (action.equals("onOnlineCRMCodeAvailable")) {
            // Only a redraw is needed for this action.
            adapter.notifyDataSetChanged();
        } else if (action.equals("onTraceItemAddOrRemoveSuccess")) {
            // Rebuilds the activity entry in the same way as a drawer open.
            this.addActivityItems(AppCheckHelper.getActivityList());
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void onEventMainThread(PickECouponSuccessEvent pickECouponSuccess) {
        // The drawer closes first, and then the coupon sale page opens on tab 1 with a cleared
        // back stack.
        if(getActivity() instanceof LowMemoryActivity) {
            ((LowMemoryActivity) getActivity()).closeDrawer();
        }
        Bundle args = new Bundle();
        args.putInt("ecoupontabFragment.tab.key", 1);
        showFragment(CouponSalePageFragment.class.getName(),args);
    }

    // rethrows checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no checked exception has to be
        // declared. The cast is erased at runtime, so the original throwable propagates as it is.
        throw (T) thrown;
    }
}
