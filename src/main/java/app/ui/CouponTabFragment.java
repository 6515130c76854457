/*
 * Sets up the e-coupon screen as a two-tab pager, all coupons and my coupons, both served by
 * CouponListFragment with per-tab arguments. An optional default tab in the fragment arguments is
 * applied once on resume. Selecting the second tab without a stored auth cookie launches a
 * redirect only once, tracked by a flag that survives saved instance state.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.R;

public class CouponTabFragment extends ViewPagerFragment {

    private boolean isCouponTabShown = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title needs the host activity's string resources, so it is set only while the
        // fragment is attached.
        if (isAdded()) {
            ActionBarController.setTitle(
                    activity.getString(R.string.ecoupon_title), activity);
        }

        this.pagerAdapter.pages.add(new ViewPagerActivity.TabPagerAdapter.PageInfo(CouponListFragment.class, createTabArguments("com.torlanix.coupon.allList"),getString(R.string.ecoupon_tab_all)));
        this.pagerAdapter.notifyDataSetChanged();
        this.pagerAdapter.pages.add(new ViewPagerActivity.TabPagerAdapter.PageInfo(CouponListFragment.class, createTabArguments("com.torlanix.coupon.myList"),getString(R.string.ecoupon_tab_my)));
        this.pagerAdapter.notifyDataSetChanged();
        this.pagerAdapter.notifyDataSetChanged();

        // The indicator is bound only after both pages are added, so it sees the full tab list.
        this.tabIndicator.setViewPager(this.viewPager);

        if (savedInstanceState != null) {
            isCouponTabShown = savedInstanceState.getBoolean("com.torlanix.coupon.coupontab.isshow");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle args) {
        super.onSaveInstanceState(args);
        if (args != null) {
            args.putBoolean("com.torlanix.coupon.coupontab.isshow", isCouponTabShown);
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menuHelper.updateCartBadge();
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsTracker.setScreenName2("優惠券專區");
        AnalyticsTracker.sendScreenView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // jump to tab that in bundle
        if ((this.getArguments() != null) &&
                this.getArguments().containsKey("com.torlanix.coupon.defaultTab")) {

            int currentTab = this.getArguments().getInt("com.torlanix.coupon.defaultTab");
            if (this.viewPager != null) {
                this.viewPager.setCurrentItem(currentTab);
            }
            // The key is removed after use, so later resumes keep the tab the user chose instead
            // of jumping back to the default.
            this.getArguments().remove("com.torlanix.coupon.defaultTab");
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Finished requests are only dropped from the pending set; no result data is read here.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    private Bundle createTabArguments(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(CouponListFragment.ARG_TYPE, type);
        // The load-home-button flag is copied only when the caller supplied it, so both tabs get
        // the same setting as this fragment.
        if (getArguments() != null && getArguments().containsKey("com.torlanix.extra.loadHomeBtn")) {
            bundle.putBoolean("com.torlanix.extra.loadHomeBtn", getArguments().getBoolean("com.torlanix.extra.loadHomeBtn"));
        }
        // Both tabs receive the same fixed shop id.
        bundle.putInt("com.torlanix.coupon.shopid", 1021);
        return bundle;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Returning to the first tab clears the flag, so the redirect can fire again the next time
        // the second tab is chosen while signed out.
        if(position==0){
            isCouponTabShown = false;
            return;
        }
        // the second tab needs a logged-in user (auth cookie present)
        if (position == 1 && PreferenceHelper.getInstance(getActivity()).preferences.getString("com.torlanix.cookie.auth", null) == null
                && !isCouponTabShown) {
            isCouponTabShown = true;
            FragmentActivity act = getActivity();
            CategoryTreeFragment.Router.createRedirect(null, null, false).launch(act);
        }
    }

}
