/*
 * Keeps the home fragment's analytics title in step with the selected tab and sends a screen view
 * on each selection. It also sends a gesture event when the user starts dragging the pager.
 */
package app.ui;

import android.support.v4.view.ViewPager;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    private HomeFragment2 home;

    HomePageChangeListener(HomeFragment2 home){
        this.home = home;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        // The key comes from the adapter's title list; a key that fits no branch leaves the
        // previous title in place.
        String key = home.pagerAdapter.titles.get(position);
        if (key.equals(TabHolder.HomeTab.Home.name()))
            home.currentTitle = "最新動態";
        else if (key.equals(TabHolder.HomeTab.SalePageList.name()))
            home.currentTitle = "人氣商品";
        else if (key.equals(TabHolder.HomeTab.HotSaleRanking
                .name()))
            home.currentTitle = "熱銷排行";
        else if (key
                .equals(TabHolder.HomeTab.InfoModule.name()))
            home.currentTitle = "主題推薦";
        else if (key.equals(TabHolder.HomeTab.FacebookPage
                .name()))
            home.currentTitle = "粉絲團";
        else if (key
                .equals(TabHolder.HomeTab.Location
                        .name()))
            home.currentTitle = "門市資訊";

        AnalyticsTracker.setScreenName2("Main_"+ home.currentTitle);
        AnalyticsTracker.sendScreenView();

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Only the dragging state counts, so page changes that settle without a drag send no swipe
        // event.
        if(state == ViewPager.SCROLL_STATE_DRAGGING){
            AnalyticsTracker.sendEvent("ui_action", "home", "手勢滑動");
        }
    }
}
