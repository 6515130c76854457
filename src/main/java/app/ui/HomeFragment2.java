/*
 * Hosts the home screen as a tab pager with either a navigation panel or a logo in the action bar.
 * While the pager adapter is empty, onResume requests the shop introduction (type 1101). Its
 * result adds one fragment per key of the tab map and binds the tab strip to the pager. It also
 * stores any online CRM code and announces it on EventBus. currentTitle, updated by the page
 * change listener, names the analytics screen.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.shopinfo.ShopIntroduction;
import de.greenrobot.event.EventBus;

import java.util.Map;

public class HomeFragment2 extends BaseRequestFragment2 {
    /**
     * Suffix of the analytics screen name; starts with the Home tab's title.
     */
    String currentTitle = "最新動態";
    /**
     * The host activity; onBegin is called in onStart and onEnd in onDestroyView.
     */
    private LifecycleCallbacks iconController;
    private ToolbarHelper header;
    private BrandingLayout navigatorView;
    private TabLayoutHost tabStrip;
    private ViewPager viewPager;

    TabPagerAdapter pagerAdapter;
    private TabHolder pageHolder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            iconController = (LifecycleCallbacks) activity;
        } catch (ClassCastException e) {
            // Rethrown with a message so that a host activity lacking the interface fails at
            // attach time.
            throw new ClassCastException(activity.toString() + " must implement AppPrIconController");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_layout_main, container, false);
        navigatorView = (BrandingLayout) view.findViewById(R.id.nav_panel);
        HandleLayout toggle = (HandleLayout) view.findViewById(R.id.home_button_show_nav);

        // With navigation enabled the header links overlay, panel and handle; otherwise both panel
        // and toggle are hidden.
        if (AppSettings2.IS_NAVIGTION_ENABLED) {
            header = new ToolbarHelper();
            navigatorView.setNavigatorActivity(getActivity());
            header.overlay = view.findViewById(R.id.nav_panel_overlay);
            header.panel = navigatorView;
            header.handle = toggle;
            header.handle.setOnTouchListener(new ToggleTouchListener(header));
            header.bindState(FlagSingleton.getInstance());
        } else {
            //hide Naviagtor
            navigatorView.setVisibility(View.GONE);
            toggle.setVisibility(View.GONE);
        }
        viewPager = (ViewPager) view.findViewById(R.id.home_main_content);
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt on
        // swipe.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pageHolder = new TabHolder();
        // onResume checks the page count through this holder to decide whether tabs are still
        // needed.
        pageHolder.pagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (TabLayoutHost) view.findViewById(R.id.home_main_actiontabs);
        tabStrip.setCustomTabClickListener(new HomeTabClickListener(this));
        TintUtils.styleTabLayout(tabStrip);
        tabStrip.setOnPageChangeListener(new HomePageChangeListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (AppSettings2.IS_NAVIGTION_ENABLED) {
            View view = header.inflate(R.layout.home_fragment2);
            // The header view is only installed while the fragment is attached.
            if (isAdded())
                ActionBarController.setCustomView2(view, activity);

        } else {
            // activity can be null here, so the logo view is only built when both checks pass.
            if (isAdded() && activity != null) {
                ImageView custom = new ImageView(activity);
                custom.setImageResource(R.drawable.ic_app_logo);

                ActionBarController.setCustomView2(custom, activity);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Updates the cart badge each time the menu is created.
        menuHelper.updateCartBadge();
    }

    @Override
    public void onStart() {
        super.onStart();
        iconController.onBegin();
        // For example, the screen is named "Main_" followed by the current tab's title.
        AnalyticsTracker.setScreenName2("Main_" + currentTitle);
        AnalyticsTracker.sendScreenView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only requested while no tabs exist, so coming back after tabs are built sends nothing.
        if (pageHolder.pagerAdapter.getCount() <= 0) {
            Request request = new Request(1101);
            request.put("com.torlanix.extra.shopId", Integer.toString(1021));
            request.setMemoryCacheEnabled(true);
            onRequestReady(request);
        }

    }
    @Override
    public void onDestroyView() {
        iconController.onEnd();
        // These view references are cleared here, and onCreateView creates them again.
        pageHolder = null;
        navigatorView = null;
        tabStrip = null;
        viewPager = null;
        header = null;
        super.onDestroyView();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Results of requests not started by this fragment are ignored.
        if (!pendingRequests.contains(request))
            return; // not for me

        pendingRequests.remove(request);
        if (request.getRequestType() == 1101) {
            ShopIntroduction shopIntro = resultData.getParcelable("com.torlanix.extra.shopIntroduction");
            if (shopIntro != null) {
                TabHolder tabHolder = this.pageHolder;
                // Tabs are only built when the shop entity is present, but the strip is bound
                // either way.
                if (shopIntro.ShopIntroduceEntity_2 != null) {
                    // The home tabs are the keys of the build's tab-title map, read by reflection.
                    Map<String, String> homeContentTabs;
                    try {
                        homeContentTabs = (Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bc").get(null);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    // Tab order follows the key order of the tab map; keys matching no known tab
                    // are skipped.
                    for (String tabKey : homeContentTabs.keySet()) {
                        if (tabKey.equals(TabHolder.HomeTab.Home.name())) {
                            ThemeHelper themHelper = new ThemeHelper(
                                    TorlanixApplication.getInstance());
                            // The Home tab uses the theme fragment when themes are enabled,
                            // otherwise the plain home fragment.
                            if (themHelper.isThemeEnable()) {
                                tabHolder.pagerAdapter.addFragment(tabKey,
                                        ThemeHomeFragment.newInstance(shopIntro));
                            } else {
                                tabHolder.pagerAdapter.addFragment(tabKey,
                                        HomeFragment.newInstance(shopIntro));
                            }
                        } else if (tabKey.equals(TabHolder.HomeTab.SalePageList.name())) {
                            tabHolder.pagerAdapter.addFragment(tabKey,
                                    SalePageListFragment.newInstance(shopIntro.ShopIntroduceEntity_2.CategoryId,
                                            ShopType.Shop));
                        } else if (tabKey.equals(TabHolder.HomeTab.HotSaleRanking.name())) {
                            tabHolder.pagerAdapter.addFragment(tabKey,
                                    SaleRankingFragment.newInstanceWithTitle("熱銷排行榜"));
                        } else if (tabKey.equals(TabHolder.HomeTab.InfoModule.name())) {
                            tabHolder.pagerAdapter.addFragment(tabKey,
                                    new RecommendationFragment());
                        } else if (tabKey.equals(TabHolder.HomeTab.FacebookPage.name())) {
                            tabHolder.pagerAdapter.addFragment(tabKey,
                                    FanPageFragment.newInstance());
                        } else if (tabKey.equals(TabHolder.HomeTab.Location.name())) {
                            // The Location fragment is created by class name and gets the shop
                            // introduction in its arguments, keyed by that class's name.
                            Bundle b = new Bundle();
                            b.putParcelable(ShopIntroduction.class.getName(),
                                    shopIntro);
                            tabHolder.pagerAdapter.addFragment(tabKey,
                                    Fragment.instantiate(
                                            TorlanixApplication.getInstance(),
                                            LocationListCallback.class.getName(), b));
                        }
                    }

                    // Called once after all pages are added so the pager picks them up together.
                    tabHolder.pagerAdapter.notifyDataSetChanged();

                }

                // Bound after the adapter is filled so the strip shows one tab per added page.
                tabStrip.setViewPager(viewPager);
                // A non-empty CRM code is committed to private shared preferences before the event
                // is posted, so subscribers can already read it.
                if (shopIntro.ShopIntroduceEntity_2 != null && shopIntro.ShopIntroduceEntity_2.OnlineCRMCode != null && !shopIntro.ShopIntroduceEntity_2.OnlineCRMCode.equals("")){
                    SharedPreferences.Editor appPreference = getActivity().getSharedPreferences("com.torlanix.shared.preference", 0).edit();
                    appPreference.putString("com.torlanix.shop.onlineCRMCode", shopIntro.ShopIntroduceEntity_2.OnlineCRMCode);
                    appPreference.commit();
                    EventBus.getDefault().post("onOnlineCRMCodeAvailable");
                }



            }
        }
    }
}
