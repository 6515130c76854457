package app.ui;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * The e-coupon zone: a tab host with the shop's e-coupon list (page 0, ECouponListFragment3) and
 * the member's own e-coupons (page 1, ECouponListFragment2). The tab to open first comes in the
 * "ecoupontabFragment.tab.key" argument. Its layout (BaseTabFragment) adds the code key-in field.
 */
public class CouponSalePageFragment extends BaseTabFragment {

    /**
     * Read once in onResume and then removed; 0 opens the shop list and 1 the member's own
     * coupons.
     */
    static final String ARG_TAB = "ecoupontabFragment.tab.key";
    static final String ARG_LOAD_HOME_BUTTON = "com.torlanix.extra.loadHomeBtn";

    /**
     * Puts both values in the arguments, so they survive the fragment being recreated.
     */
    public static CouponSalePageFragment newInstance(int tab, boolean loadHomeBtn) {
        CouponSalePageFragment fragment = new CouponSalePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        args.putBoolean(ARG_LOAD_HOME_BUTTON, loadHomeBtn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only while the fragment is attached to its activity.
        if (isAdded()) {
            ActionBarController.setTitle(getString(R.string.ecoupon_title), activity);
        }
        // Page order matters: the tab key indexes it.
        addPage(getString(R.string.ecoupon_tab_all), ECouponListFragment3.class, createTabArguments());
        addPage(getString(R.string.ecoupon_tab_my), ECouponListFragment2.class, createTabArguments());
        // The indicator is bound after both pages are added, so it shows both tabs.
        this.tabIndicator.setViewPager(this.viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab key is read once and then removed, so later resumes keep the tab the user chose.
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_TAB)) {
            int tab = args.getInt(ARG_TAB);
            // If the pager is not there yet, the key is still removed and the requested tab is not
            // applied.
            if (this.viewPager != null) {
                this.viewPager.setCurrentItem(tab);
            }
            args.remove(ARG_TAB);
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    /**
     * Each page gets its own bundle. The home-button flag is copied only when the caller set it;
     * otherwise the bundle is empty.
     */
    private Bundle createTabArguments() {
        Bundle bundle = new Bundle();
        if (getArguments() != null && getArguments().containsKey(ARG_LOAD_HOME_BUTTON)) {
            bundle.putBoolean(ARG_LOAD_HOME_BUTTON, getArguments().getBoolean(ARG_LOAD_HOME_BUTTON));
        }
        return bundle;
    }
}
