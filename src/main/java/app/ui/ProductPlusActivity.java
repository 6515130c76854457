/*
 * Shows one sale page as a scrolling two-column list with a fading toolbar, sticky section tabs, a
 * scroll-to-top button and a bottom action bar. onCreate wires the views, the
 * ToolbarScrollListener, the adapter and the decorations, and puts a header item in the list.
 * onResume requests the page while the progress bar is still visible. onSalePageLoaded then fills
 * the header, description and related-product items, and sets the bottom bar mode from the
 * real-time status. Scroll position calls onConfirm or onCancel to show or fade the floating
 * button, EventBus events arrive only between onStart and onStop, and onStart also records the
 * page id in a browse-history preference.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.torlanix.R;
import com.torlanix.ShoppingCartActionProvider;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageHotList;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMoreInfo;
import com.torlanix.data.model.salepage.SalePagePrice;
import com.torlanix.data.model.salepage.SalePageRealTimeDatum;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.CategoryTreeEvent;
import com.torlanix.event.ProductSalePageShareEvent;
import com.torlanix.event.ShoppingCartCountEvent;
import com.torlanix.event.ShowCategoryTreeEvent;
import com.torlanix.product.productplus.ProductLayoutManager;
import com.torlanix.product.productplus.stickytab.StickyTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.ShareFactory.RawShareFactory;

public class ProductPlusActivity extends SalePageBaseActivity implements ActionCallback3{
    /**
     * Data bound to a type-4 related-product row: the short product, its column (0 or 1 in the
     * two-span grid), and a viewType value that showRelatedItems copies from categoryId.
     */
    public static final class ProductListItem {
        public SalePageShort shortData;
        public int columnIndex;
        public int viewType;
    }



    /**
     * Wraps the loaded page so showRelatedItems can attach it to type-3 list items.
     */
    public static final class SalePageData2 {
        public SalePage pageData;
    }

    public interface VisibilityCallback {
        void show();
        void hide();
    }

    /**
     * Drives header parallax, toolbar fade, the floating button and the sticky tabs from list
     * scrolling. onScrolled uses toolbar, headerLayout and activity with no null checks, so
     * onCreate must set them before the first scroll. pagerHolder is used on state changes
     * whenever activity is set.
     */
    public static final class ToolbarScrollListener extends RecyclerView.OnScrollListener {
        public StickyTab.TabScrollListener stickyListener;
        public View headerView;
        ProductPlusActivity activity;
        Toolbar toolbar;
        LinearLayout headerLayout;
        public SalePageHeaderViewHolder pagerHolder;

        private static int blendColor (float factor, int color) {
            // Scales only the alpha byte by factor and keeps RGB: factor 0.5 on 0xFF000000 gives
            // 255 * 0.5 = 127, so the result is 0x7F000000. onScrolled clamps factor to [0, 1]
            // before calling.
            return ((int) ((color >>> 24) * factor)) << 24
                    | ((color >> 16) & 0xFF) << 16
                    | ((color >> 8) & 0xFF) << 8
                    | ((color) & 0xFF);
        }

        @Override
        public final void onScrolled (RecyclerView parent, int dx, int dy) {
            // Takes the absolute offset from the recycler instead of adding up dy, so alpha and
            // parallax don't drift.
            int scrollY = ((ProductRecyclerView) parent).getVerticalScrollOffset();
            if (headerView != null) {
                if (Build.VERSION.SDK_INT >= 11) {
                    // The header moves at a third of the scroll speed; translation is only
                    // available from API 11, so older devices get no parallax.
                    headerView.setTranslationY(scrollY / 3f);
                }
            } else {
            }

            LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();

            SalePageAdapter adapter = (SalePageAdapter) parent.getAdapter();
            // Sets the threshold for showing the floating button: 1 when a description item (type
            // 2) exists, otherwise 5. With a description, the button appears once position 1 is
            // the first visible item; above that, onCancel starts the fade.
            int topItemCount = adapter.getItemsByType(2).size() == 0 ? 5 : 1;
            if (manager.findFirstVisibleItemPosition() >= topItemCount) {
                activity.onConfirm();
            } else {
                activity.onCancel();
            }

            if (stickyListener != null) {
                stickyListener.onScrolled(parent, dx, dy);
            }

            // The toolbar is fully opaque after scrolling 1.5 toolbar heights. A height of 112 px
            // gives a divisor of 168, so scrollY 84 yields 0.5 and anything from 168 up clamps to
            // 1.
            float alpha = scrollY / (toolbar.getHeight() * 3f / 2f);
            if (alpha < 0) {
                alpha = 0;
            } else if (alpha >= 1.0f) {
                alpha = 1.0f;
            }
            // The background goes from transparent to black and the title from transparent to
            // white, both with the same alpha.
            toolbar.setBackgroundColor(blendColor(alpha, 0xFF000000));
            toolbar.setTitleTextColor(blendColor(alpha, 0xFFFFFFFF));
            // Header opacity is reset to full only near the top; at other alphas this listener
            // leaves it as it is.
            if (alpha < 0.2f) {
                headerLayout.setAlpha(1.0f);
            }
            super.onScrolled(parent, dx, dy);
        }

        @Override
        public final void onScrollStateChanged (RecyclerView view, int state) {
            super.onScrollStateChanged(view, state);
            if (stickyListener != null) {
                stickyListener.onScrollStateChanged(view, state);
            }
            if (activity != null) {
                // When scrolling stops, the pager overlay is hidden and onCancel schedules the
                // floating-button fade. Any other scroll state shows the overlay again.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    pagerHolder.hide();
                    activity.onCancel();
                } else {
                    pagerHolder.show();
                }
            }

        }
    }
    /**
     * Tab list shared with StickyTabAdapter; the synchronized wrapper makes each single add or
     * read atomic.
     */
    private List<SectionTab> sectionTabs = Collections.synchronizedList(new ArrayList<SectionTab>());
    /**
     * One sticky tab. tabType uses the same numbers as the adapter list-item types.
     */
    public static final class SectionTab {
        public int tabType;
        public String tabTitle;
        public SectionTab(int type, String label) {
            this.tabType = type;
            this.tabTitle = label;
        }
    }

    private StickyTabAdapter sectionAdapter;

    /**
     * Payload for the type-1 header item, built in onSalePageLoaded.
     */
    public static final class PageDisplayData {
        public int detailType;
        public SalePage detailPage;
        public ArrayList<LayoutTemplateData> layoutTemplates;
        public SalePagePrice priceData;
    }
    SalePageAdapter productAdapter;
    /**
     * Last loaded page. It is null until onSalePageLoaded runs and is used by sharing and by
     * type-3 items.
     */
    private SalePage salePage2;
    private CartMenuItems menuHolder;
    private RawShareFactory actionHelper;
    /**
     * Null until the first load; onResume reapplies the status from it.
     */
    private SalePageRealTimeDatum realTimeData2;
    ProductRecyclerView recyclerView;
    private ToolbarScrollListener scrollListener = new ToolbarScrollListener();
    /**
     * True while the analytics screen view still needs to be sent. It is saved and restored, so a
     * recreated activity does not send it a second time.
     */
    private boolean gaSent = true;
    private LinearLayout headerLayout;
    private Toolbar toolbar;
    @Override
    @TargetApi(21)
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productplusactivity);

        if (!isSimpleMode()) {
            SharedPreferences preferences = getSharedPreferences("com.torlanix.utils.appRater", 0);
            if (!preferences.getBoolean("dontShowAgain", false)) {
                SharedPreferences.Editor editor = preferences.edit();
                // Each onCreate outside simple mode counts as a launch: a stored 19 becomes 20,
                // which reaches the prompt threshold below.
                long launchCount = preferences.getLong("launchCount", 0) + 1;
                editor.putLong("launchCount", launchCount);

                Long dateFirstLaunch = preferences.getLong("dateFirstLaunch", 0);
                // A stored 0 means no first-launch time yet, so the current time is recorded on
                // the first counted launch.
                if (dateFirstLaunch == 0) {
                    dateFirstLaunch = System.currentTimeMillis();
                    editor.putLong("dateFirstLaunch", dateFirstLaunch);
                }

                // The prompt shows from the 20th counted launch on, if the current time is past
                // the first launch. Each button listener receives the same editor.
                if (launchCount >= 20)  {
                    if (System.currentTimeMillis() > dateFirstLaunch) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.apprater_title);
                        builder.setMessage(this.getString(R.string.apprater_message, this.getString(R.string.app_name)));
                        builder.setPositiveButton(R.string.btn_apprater_yes, new StartActivityDontShowListener(this, editor));
                        builder.setNeutralButton(R.string.apprater_later, new LaunchCountResetListener(editor));
                        builder.setNegativeButton(R.string.btn_apprater_no, new DontShowAgainListener(editor));
                        builder.show();
                    }
                }
                // Commits the new count and the first-launch time whether or not the dialog was
                // shown.
                editor.commit();
            }
        }

        Bundle args = getIntent().getExtras();
        // salePageId can be replaced by restored state; initialSalePageId keeps the extras value
        // and later becomes the header's detailType.
        this.salePageId = this.initialSalePageId = args.getInt("com.torlanix.product.extra.salePageId");
        AppSettings settings = AppSettings.getInstance();
        String msg = this.getString(R.string.tracing_pageid) + this.salePageId;
        // When debugging is enabled in the settings, a dialog shows the traced page id.
        if (settings.debugEnabled) {
            AppUiUtils.showDialog(this, msg, "");
        }

        this.searchText = args.getString(SEARCH_TEXT_EXTRA);

        this.actionHelper = new RawShareFactory();

        this.floatingButton = (ImageButton) this.findViewById(R.id.scroll_top_floating_button);
        // The floating button image is the base drawable with a chevron tinted black layered on
        // top.
        Drawable superEmpty = this.getResources().getDrawable(R.drawable.floating_base);
        Drawable upIcon = TintUtils.tintDrawableRes(this.floatingButton.getContext(), R.drawable.ic_chevron_up_24px, 0xFF000000, 0xFF000000);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {
                superEmpty, upIcon
        });

        this.floatingButton.setImageDrawable(layerDrawable);

        this.floatingButton.setOnClickListener(new ScrollToTopListener(this));

        this.bottomBar = (SalePageActionView) this.findViewById(R.id.Rad_SalePageBtn_Layer);
        this.bottomBar.setOnButtonClickListener(new CalendarReminderCallback(this));

        this.progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
        // A visible progress bar is the signal onResume uses to request the page, so the first
        // load starts in onResume, not here.
        this.progressBar.setVisibility(View.VISIBLE);

        this.retryView = this.findViewById(R.id.retry);
        this.retryView.setVisibility(View.VISIBLE);
        this.retryView.setOnClickListener(new SalePageRetryClickListener(this));


        this.headerLayout = (LinearLayout) this.findViewById(R.id.layout_header);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getString(R.string.product));
            setupToolbar(toolbar);
            // The toolbar starts with a transparent background and an invisible title;
            // ToolbarScrollListener fades both in.
            toolbar.setBackgroundResource(0);
            toolbar.setTitleTextColor(0);
            toolbar.setNavigationIcon(TintUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_24dp), 0xFFFFFFFF, 0xFFFFFFFF));
        }

        // Two spans; ShopSpanSizeLookup decides each item's width. Its span-index cache avoids
        // recomputing indexes during layout.
        ProductLayoutManager layoutManager = new ProductLayoutManager(this, 2);
        GridLayoutManager.SpanSizeLookup lookup = new ShopSpanSizeLookup(this);
        lookup.setSpanIndexCacheEnabled(true);
        layoutManager.setSpanSizeLookup(lookup);

        this.recyclerView = (ProductRecyclerView) this.findViewById(R.id.list_layout);
        this.recyclerView.removeAllViews();
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setOnScrollListener(scrollListener);
        this.recyclerView.setBottomButton(this.bottomBar);


        if (this.productAdapter == null) {
            this.productAdapter = new SalePageAdapter(this, this.recyclerView);
        }
        this.recyclerView.setAdapter(this.productAdapter);

        // Tab types 2, 3 and 5 match the item types that onSalePageLoaded and showRelatedItems add
        // for the description, the type-3 section and the related-products header.
        this.sectionTabs.add(new SectionTab(2, this.getString(R.string.section_salepage)));
        this.sectionTabs.add(new SectionTab(3, this.getString(R.string.section_salesmore)));
        this.sectionTabs.add(new SectionTab(5, this.getString(R.string.section_salesinfo)));

        if (this.sectionAdapter == null) {
            this.sectionAdapter = new StickyTabAdapter(this, this.recyclerView, this.sectionTabs);
            this.sectionAdapter.stickyTabListener = stickyTabCallback;

        }
        // onScrolled reads these fields without null checks, so they must be set before the list
        // can scroll.
        scrollListener.toolbar = toolbar;
        scrollListener.headerLayout = headerLayout;
        scrollListener.activity = this;
        SidebarHeaderDecoration headerDecoration = new SidebarHeaderDecoration(this.recyclerView, this.sectionAdapter);
        this.paginator = new HeaderTouchInterceptor(this.recyclerView, headerDecoration);
        // Touch interception stays off until onSalePageLoaded turns it on after the data is bound.
        this.paginator.touchEnabled = false;
        this.paginator.scrollOffset = LayoutModeListener.getActionBarHeight();
        SidebarState ss = new SidebarState();
        // The layoutManager field holds the adapter; the decoration's observer is registered on it
        // so the decoration sees data changes.
        ss.layoutManager = this.productAdapter;
        ss.recyclerView = this.recyclerView;
        ss.dataSource = this.sectionAdapter;
        ss.flag = false;
        ss.position = LayoutModeListener.getActionBarHeight();
        ss.headerDecor = headerDecoration;
        ss.adapter = this.paginator;
        ss.binder = new ServiceBinder(this);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(ss.headerDecor, ss.mode, ss.position);
        ss.layoutManager.registerAdapterDataObserver(decoration.observer2);

        if (ss.binder != null) {
            ss.adapter.setListener(ss.binder);
            ss.recyclerView.addOnItemTouchListener(ss.adapter);
        }

        this.recyclerView.addItemDecoration(decoration);

        // The type-1 header is the first list item. onSalePageLoaded later fills its data.
        SalePageAdapter.ListItem listItem1 = new SalePageAdapter.ListItem();
        listItem1.type = 1;
        this.productAdapter.addItem(listItem1);
    }

    private int salePageId;
    private int categoryId;

    // The build flag o.\u1428.\u02cf (a free-trial build) hides the search menu and the rating prompt.
    private static boolean isSimpleMode () {
        // Reads a static boolean by reflection on every call. A failed lookup becomes an
        // IllegalStateException, so the app crashes instead of falling back to a default.
        try {
            return ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02cf").getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        // In simple mode only menu item clicks are set up, without the search menu.
        if (!isSimpleMode()) {
            SearchMenuHelper.setupSearchMenu(this, menu);
        } else {
            SearchMenuHelper.setupMenuItemClick(this, menu);
        }
        // Kept so onResume and ShoppingCartCountEvent can update the cart badge; null until the
        // menu is created.
        this.menuHolder = new CartMenuItems(menu);
        return true;
    }

    static ProductRecyclerView getRecyclerView (ProductPlusActivity activity) {
        return activity.recyclerView;
    }

    static Toolbar getToolbar (ProductPlusActivity activity) {
        return activity.toolbar;
    }

    /**
     * Loads the current sale page again, showing the progress bar while it loads.
     */
    final void retryLoad () {
        // Hiding the retry view and showing progress also lets onResume re-request the page if
        // this load has not finished.
        this.retryView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.onSalePageRequest(this.salePageId);
    }

    ImageButton floatingButton;
    private HeaderTouchInterceptor paginator;
    private String searchText;

    private int initialSalePageId;private static final String SEARCH_TEXT_EXTRA = "com.torlanix.product.extra.searchText";
    private static final String CATEGORY_ID_EXTRA = "com.torlanix.product.extra.categoryId";

    /**
     * onCreate reads back only salePageId and searchText from these extras. categoryId is taken
     * from the loaded page or from saved state.
     */
    public static final Bundle buildExtras (final int salePageId, final int categoryId, final ShopType categoryType, final String searchText) {
        Bundle args = new Bundle();
        args.putInt("com.torlanix.product.extra.salePageId", salePageId);
        args.putInt(CATEGORY_ID_EXTRA, categoryId);
        args.putSerializable("com.torlanix.product.extra.categoryType", categoryType);
        args.putString(SEARCH_TEXT_EXTRA, searchText);
        return args;
    }

    void addToCalendar (SalePage page) {
        // Pulls the digits out of a "/Date(n)" string, so "/Date(42)/" gives "42". If there is no
        // match, nothing happens.
        Matcher matcher = Pattern.compile("/Date\\((\\d+)\\)").matcher(page.data.SellingStartDateTime);
        if (matcher.find()) {
            String startTime = matcher.group(1);
            // Tries the EDIT action first and falls back to INSERT if it throws; a second failure
            // is only logged.
            try {
                CategoryTreeFragment.Router.addCalendarEvent(this, "android.intent.action.EDIT", page, startTime);
            } catch (Exception e) {
                // fall back to inserting the event
                try {
                    CategoryTreeFragment.Router.addCalendarEvent(this, "android.intent.action.INSERT", page, startTime);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Set after a share. onResume passes it to the bottom bar, and saved state keeps it.
     */
    private boolean shareToFacebook;
    final void shareCurrentPage () {
        // actionHelper needs page data, which onSalePageLoaded sets before any share can be
        // triggered from the loaded page.
        ShareContent template = this.actionHelper.createLinkContent();
        ShareHelper helper = new ShareHelper(this);
        helper.builder.setContentTitle(template.getMessage()).setContentUrl(Uri.parse(template.getUrl())).setContentDescription(template
                .getSubtitle());
        // An image is added only when its URL is not blank.
        if (!StringUtils.isBlank(template.getImageUrl())) {
            helper.builder.setImageUrl(Uri.parse(template.getImageUrl()));
        }
        helper.share();

        this.shareToFacebook = true;
    }

    @Override
    protected void onStart () {
        super.onStart();
        // registerSticky also delivers the latest sticky events right away; onStop unregisters, so
        // events stop while the activity is stopped.
        EventBus.getDefault().registerSticky(this);
        int salePageId = this.salePageId;
        SharedPreferences sharedPreferences = getSharedPreferences("com.torlanix.shared.preference", MODE_PRIVATE | MODE_MULTI_PROCESS);
        // History is a comma-separated list of page ids, oldest first, with at most 20 entries.
        String recordString = sharedPreferences.getString("com.torlanix.browse.record", "");
        String nextIdString = Integer.toString(salePageId);
        // Skips the write when the record already ends with this id.
        if (!recordString.endsWith(String.valueOf(salePageId))) {

            if (recordString.isEmpty()) {
                recordString = String.valueOf(salePageId);
            } else {
                String[] historyArray = recordString.split(",");
                LinkedHashSet<String> recordsSet = new LinkedHashSet<String>();
                for (int i = 0; i < historyArray.length; i++) {
                    recordsSet.add(historyArray[i]);
                }

                // An existing id is moved to the end: "3,7,9" visiting 7 becomes "3,9,7". A new id
                // when 20 are stored drops the first, oldest entry, since LinkedHashSet keeps
                // insertion order.
                if (recordsSet.contains(nextIdString)) {
                    recordsSet.remove(nextIdString);
                } else {
                    if (recordsSet.size() == 20) {
                        Iterator<String> iterator = recordsSet.iterator();
                        recordsSet.remove(iterator.next());
                    }
                }
                recordsSet.add(nextIdString);
                StringBuffer buffer = new StringBuffer();
                Iterator<String> itr = recordsSet.iterator();
                while (itr.hasNext()) {
                    String str = itr.next();
                    buffer.append(str);
                    if (itr.hasNext()) {
                        buffer.append(",");
                    }
                }
                recordString = buffer.toString();
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // apply writes asynchronously, so onStart does not wait for disk.
            editor.putString("com.torlanix.browse.record", recordString).apply();
        }
    }

    @Override
    protected void onResume () {
        super.onResume();
        this.bottomBar.setIsShare(this.shareToFacebook);

        if (this.realTimeData2 != null) {
            // Re-evaluates the status so the bottom bar mode is current after returning to the
            // page.
            this.applyStatus(SalePageStatus.valueOf(this.realTimeData2.getStatusDef()));
        }
        // Requests the cart count on every resume.
        this.shoppingCartCountManager.requestSender.onRequestReady(AppCheckHelper.createCartCountRequest());

        // The page is still loading or failed before, so it is requested again. After a successful
        // load the progress bar is GONE and no request is made.
        if (this.progressBar.getVisibility() == View.VISIBLE) {
            this.onSalePageRequest(this.salePageId);
        }

        if (this.menuHolder != null) {
            if (this.menuHolder.cartMenuItem != null) {
                ShoppingCartActionProvider cartActionProvider = (ShoppingCartActionProvider) MenuItemCompat.getActionProvider(this.menuHolder.cartMenuItem);
                cartActionProvider.updateBadge();
            }
        } else {
        }
        // productAdapter is null after onDestroy; otherwise the list rebinds and gets the click
        // listener.
        if (this.productAdapter != null) {
            this.productAdapter.notifyDataSetChanged();
            this.productAdapter.listener = this.uiCallback;
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 1 moves the header pager to the returned page, but
        // only when the header is the first visible item.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                LinearLayoutManager manager = (LinearLayoutManager) this.productAdapter.recyclerView.getLayoutManager();
                int firstVisible = manager.findFirstVisibleItemPosition();
                if (firstVisible >= 0 && productAdapter.getItemViewType(firstVisible) == 1) {
                    RecyclerView.ViewHolder header = recyclerView.findViewHolderForPosition(firstVisible);
                    if (header instanceof SalePageHeaderViewHolder) {
                        SalePageHeaderViewHolder holder = (SalePageHeaderViewHolder) header;
                        // A missing extra falls back to page 0.
                        int pageIndex = data.getIntExtra("resultExtraPageIndex", 0);
                        if (holder.pager != null) {
                            holder.pager.setCurrentItem(pageIndex);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStop () {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void applyStatus (SalePageStatus status) {
        // Closed or unlisted pages show a dialog; NoStart and SoldOut set the bottom bar mode;
        // Normal goes to applyStatusMode. Other statuses change nothing.
        if (status == SalePageStatus.IsClosed || status == SalePageStatus.UnListing) {
            AlertDialogFragment.AlertDialogBuilder builder = new AlertDialogFragment.AlertDialogBuilder(this);
            builder.message = getString(R.string.sale_page_cannot_find_page_error_message);
            builder.negativeText = getString(R.string.sale_page_cannot_find_page_error_button);
            builder.negativeListener = new AlertConfirmListener(this);
            builder.show2();

        } else if (status == SalePageStatus.NoStart) {
            this.bottomBar.setMode(SalePageActionView.ButtonMode.NOTIFY_ME);
        } else if (status == SalePageStatus.SoldOut) {
            this.bottomBar.setMode(SalePageActionView.ButtonMode.SOLD_OUT);
        } else if (status == SalePageStatus.Normal) {
            this.applyStatusMode(status);
        }
    }

    private void showRelatedItems (ArrayList<SalePageShort> relatedItems) {
        SalePageAdapter.ListItem listItem2 = new SalePageAdapter.ListItem();
        listItem2.type = 3;
        this.productAdapter.addItem(listItem2);
        // Every type-3 item, including ones added before, gets the current page.
        for (SalePageAdapter.ListItem stuff : this.productAdapter.getItemsByType(3)) {
            SalePageData2 temp = new SalePageData2();
            temp.pageData = this.salePage2;
            stuff.data = temp;
        }

        // An empty related list adds no header and no rows.
        if (relatedItems.size() > 0) {
            SalePageAdapter.ListItem listItem = new SalePageAdapter.ListItem();
            listItem.type = 5;
            this.productAdapter.addItem(listItem);

            ArrayList<SalePageAdapter.ListItem> listItems = new ArrayList<SalePageAdapter.ListItem>();
            for (int i = 0; i < relatedItems.size(); i++) {
                SalePageAdapter.ListItem listItem3 = new SalePageAdapter.ListItem();
                listItem3.type = 4;
                listItems.add(listItem3);

            }
            this.productAdapter.addItems(listItems);
            List<SalePageAdapter.ListItem> itemsByType = this.productAdapter.getItemsByType(4);
            itemsByType.size();
            relatedItems.size();
            int i = 0;
            // Pairs type-4 items with relatedItems by order. columnIndex alternates, so items 0,
            // 1, 2 get columns 0, 1, 0.
            for (SalePageAdapter.ListItem listItem3 : itemsByType) {
                ProductListItem productListItem = new ProductListItem();
                productListItem.viewType = this.categoryId;
                productListItem.shortData = relatedItems.get(i);
                productListItem.columnIndex = i % 2;
                listItem3.data = (productListItem);
                i++;
            }
        }

        // Sticky tab data is replaced with the full adapter list only when the adapter reports
        // pending items and related rows were added.
        if (this.productAdapter.hasPendingItems()) {
            if (relatedItems.size() > 0) {
                List<SalePageAdapter.ListItem> listItems = this.productAdapter.getItems();
                this.sectionAdapter.items.clear();
                this.sectionAdapter.items.addAll(listItems);
            }
        }
    }

    private void applyStatusMode (SalePageStatus status) {
        // A shareable-to-buy page gets ON_SALE, otherwise IN_CART. It reads bottomBar.salePage,
        // which onSalePageLoaded sets before applyStatus.
        if (status == SalePageStatus.Normal && this.bottomBar.salePage.data.IsShareToBuy) {
            this.bottomBar.setMode(SalePageActionView.ButtonMode.ON_SALE);
        } else if (status == SalePageStatus.Normal) {
            this.bottomBar.setMode(SalePageActionView.ButtonMode.IN_CART);
        }
    }

    private float scrollOffset;
    private static final String SAVED_FB_THING_ID = "savedStateShareToFacebook";

    private static final String SAVED_CATEGORY_ID = CATEGORY_ID_EXTRA;
    private static final String SAVED_GA = "com.torlanix.productplusactivity.ga";


    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        // The offset is read at save time, not tracked while scrolling.
        this.scrollOffset = recyclerView.getVerticalScrollOffset();
        outState.putFloat("offsetY", this.scrollOffset);
        outState.putBoolean(SAVED_FB_THING_ID, this.shareToFacebook);
        outState.putInt("com.torlanix.product.extra.salePageId", this.salePageId);
        outState.putInt(SAVED_CATEGORY_ID, this.categoryId);
        outState.putBoolean(SAVED_GA, this.gaSent);
    }

    @Override
    protected void onRestoreInstanceState (Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored values overwrite the ones from the extras, since this runs after onCreate.
            this.salePageId = savedInstanceState.getInt("com.torlanix.product.extra.salePageId");
            this.categoryId = savedInstanceState.getInt(SAVED_CATEGORY_ID);
            this.scrollOffset = savedInstanceState.getFloat("offsetY");
            this.shareToFacebook = savedInstanceState.getBoolean(SAVED_FB_THING_ID);
            this.gaSent = savedInstanceState.getBoolean(SAVED_GA);
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Drops the list references; onResume checks productAdapter for null.
        this.recyclerView = null;
        this.productAdapter = null;
    }


    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        ShareHelper shareHelper;
        if (item != null) {
            // Refreshes actionHelper with the current page before any share content is built.
            this.actionHelper.setData(this.salePage2);
        }

        switch (item.getItemId()) {
        case R.id.share_menu_facebook:
            // Builds the same link share as shareCurrentPage but does not set shareToFacebook.
            ShareContent template = this.actionHelper.createLinkContent();
            shareHelper = new ShareHelper(this);
            shareHelper.builder.setContentTitle(template.getMessage()).setContentUrl(Uri.parse(template.getUrl())).setContentDescription(template
                    .getSubtitle());
            if (!StringUtils.isBlank(template.getImageUrl())) {
                shareHelper.builder.setImageUrl(Uri.parse(template.getImageUrl()));
            }
            shareHelper.share();
            return true;
        case R.id.share_menu_line:
            ShareUtils.shareToLine(this, this.actionHelper.createTextContent().getShareText());
            return true;
        case R.id.share_menu_sms:
            // SMS uses the share text of the image content; email uses the title, body and app
            // prompt of the QR content.
            ShareUtils.shareBySms(this, this.actionHelper.createImageContent().getShareText());
            return true;
        case R.id.share_menu_email:
            ShareEmailContent emailTemplate = this.actionHelper.createQrContent();
            ShareUtils.shareByEmail(this, emailTemplate.getShareTitle(), emailTemplate.getShareBody(), emailTemplate
                    .getEmailAppPrompt());
            return true;
        default:
            break;
        }
        // Ids not handled above go to the superclass.
        return super.onContextItemSelected(item);
    }



    public void onEventMainThread (CategoryTreeEvent event) {
        // Events without the category id key are ignored.
        if (event.getMap().containsKey("com.torlanix.categorytree.category_id")) {
            int categoryId = event.getMap().get("com.torlanix.categorytree.category_id");
            CategoryTreeFragment.Router.createCategoryListRedirect(categoryId, null).launch(this);
            CategoryTreeDialog.dismissDialog();
        }
    }


    public void onEventMainThread (ProductSalePageShareEvent o) {
        this.shareCurrentPage();
    }

    public void onEventMainThread (ShoppingCartCountEvent o) {
        if (this.menuHolder != null) {
            if (this.menuHolder.cartMenuItem != null) {
                ShoppingCartActionProvider cartActionProvider = (ShoppingCartActionProvider) MenuItemCompat.getActionProvider(this.menuHolder.cartMenuItem);
                cartActionProvider.updateBadge();
            }
        } else {
        }
    }

    public void onEventMainThread (ShowCategoryTreeEvent show) {
        // Opens the dialog with the page's categoryId, which is 0 before any load or restore.
        new CategoryTreeDialog(this, this.categoryId).show();
    }

    private ObjectAnimator fadeAnimator;

    @Override
    public final void onConfirm () {
        // Cancels a pending fade so a scheduled fade does not hide the button just shown.
        if (this.fadeAnimator != null) {
            this.fadeAnimator.cancel();
        }
        this.floatingButton.setAlpha(1.0f);
        this.floatingButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCancel () {
        // Skips a button that is already GONE. Each call restarts the fade: 1 s delay, then 300 ms
        // from alpha 1 to 0, with an end listener attached.
        if (this.floatingButton.getVisibility() != View.GONE) {
            if (this.fadeAnimator != null) {
                this.fadeAnimator.cancel();
            }
            this.fadeAnimator = ObjectAnimator.ofFloat(this.floatingButton, "alpha", 1.0f, 0.0f);
            this.fadeAnimator.setStartDelay(1000L);
            this.fadeAnimator.setDuration(300L);
            this.fadeAnimator.addListener(new HideOnAnimationEndListener(this));
            this.fadeAnimator.start();
        }
    }

    @Override
    protected final void onSalePageLoaded (SalePage page, ArrayList<LayoutTemplateData> templates, SalePageMoreInfo moreInfo, SalePageHotList related, SalePageRealTimeDatum realTime) {
        this.salePage2 = page;
        this.realTimeData2 = realTime;
        this.actionHelper.setData(this.salePage2);

        // Sends the screen view once per activity, even across recreation.
        if (this.gaSent && page.data != null) {
            this.gaSent = false;
            AnalyticsTracker.setScreenNameAndTitle(getString(R.string.salepageactivity_page_title), String.valueOf(this.salePageId), this.salePage2.data.Title);
            AnalyticsTracker.sendScreenView();
        }

        this.bottomBar.setSalePage(page);

        if (page.data != null) {
            this.categoryId = page.data.ShopCategoryId;
        }

        if (page.data != null) {
            // Every type-1 header item gets its own PageDisplayData, with price and suggested
            // price from realTime.
            List<SalePageAdapter.ListItem> detailHeader = this.productAdapter.getItemsByType(1);
            for (SalePageAdapter.ListItem listItem : detailHeader) {
                PageDisplayData data = new PageDisplayData();
                data.detailType = initialSalePageId;
                data.detailPage = page;
                data.priceData = new SalePagePrice(realTime.getPrice(), realTime.getSuggestPrice());
                data.layoutTemplates = templates;
                listItem.data = data;
            }

            ArrayList<SalePageImage> imageList = page.data.ImageList;

            this.productAdapter.imageAdapter.setItems(imageList);
            // Scrolls to the top and applies the status after the bottom bar has the page, because
            // applyStatusMode reads it.
            this.recyclerView.scrollToPosition(0);
            this.applyStatus(SalePageStatus.valueOf(realTime.getStatusDef()));
        }

        SalePageAdapter.ListItem listItem1 = new SalePageAdapter.ListItem();
        // A type-2 description item is added on every load.
        listItem1.type = 2;
        this.productAdapter.addItem(listItem1);

        if (moreInfo != null) {
            this.recyclerView.setUrl(moreInfo.SaleProductDesc_Content);
            this.productAdapter.holder.setContext(moreInfo.SaleProductDesc_Content);

            // If the content is null or has an empty body, completed items are removed and a
            // type-0 placeholder is added. Otherwise the first type-2 item takes the content.
            if (moreInfo.SaleProductDesc_Content == null || moreInfo.SaleProductDesc_Content.contains("<body></body>")) {
                this.productAdapter.removeCompletedItems();
                SalePageAdapter.ListItem listItem2 = new SalePageAdapter.ListItem();
                listItem2.type = 0;
                this.productAdapter.addItem(listItem2);
            } else {
                List<SalePageAdapter.ListItem> itemsByType = this.productAdapter.getItemsByType(2);
               itemsByType.get(0).data = (moreInfo.SaleProductDesc_Content);
               this.productAdapter.holder.setContext(moreInfo.SaleProductDesc_Content);

            }

        } else {
            this.productAdapter.removeCompletedItems();
            SalePageAdapter.ListItem listItem2 = new SalePageAdapter.ListItem();
            listItem2.type = 0;
            this.productAdapter.addItem(listItem2);
        }

        // Flattens the related groups in order: [[a, b], [c]] becomes [a, b, c].
        ArrayList<SalePageShort> relatedList = new ArrayList<SalePageShort>();
        ArrayList<ArrayList<SalePageShort>> relatedData = related.data;
        int categories = relatedData.size();
        for (int i = 0; i < categories; i++) {
            relatedList.addAll(relatedData.get(i));
        }
        this.showRelatedItems(relatedList);
        // A hidden progress bar also stops onResume from requesting again; touch interception is
        // enabled now that the data is bound.
        this.progressBar.setVisibility(View.GONE);
        this.retryView.setVisibility(View.GONE);
        this.paginator.touchEnabled = true;
        this.productAdapter.notifyDataSetChanged();

        // Logs the content view with the searchText from the extras.
        AnalyticsTracker.logContentView(this, this.salePage2, this.searchText);
    }

    private ProgressBar progressBar;
    /**
     * Assigned to the adapter in onResume.
     */
    private HelpClickListener uiCallback = new HelpClickListener(this);
    /**
     * Given to the section adapter in onCreate.
     */
    private StickyTab.TabClickListener stickyTabCallback = new StickyTab.TabClickListener(this);

    private View retryView;
    SalePageActionView bottomBar;
}
