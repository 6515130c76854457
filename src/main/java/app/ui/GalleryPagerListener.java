package app.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Follows a GalleryViewPager's paging so the pager can tell which swipes to pass on: the scroll
 * state, the page shown and the one before it, and whether there is a page to either side.
 */
public class GalleryPagerListener implements ViewPager.OnPageChangeListener {

    private final GalleryViewPager pager;
    /**
     * The state starts as idle, the same as a pager that has not moved.
     */
    int scrollState = ViewPager.SCROLL_STATE_IDLE;
    int currentPage;
    int lastPage;
    boolean canScrollNext;
    boolean canScrollPrevious;

    public GalleryPagerListener(GalleryViewPager pager) {
        this.pager = pager;
        this.currentPage = pager.getCurrentItem();
        this.lastPage = this.currentPage;
        // With no adapter yet the count is 0, so both flags start false.
        updateBounds();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // lastPage holds the page swiped from until the pager settles (onPageScrollStateChanged).
        this.lastPage = this.currentPage;
        this.currentPage = position;
        updateBounds();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        // Once the pager has settled, the page left behind is the page shown.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.lastPage = this.currentPage;
        }
    }

    /**
     * The adapter's primary page changed (GalleryPagerAdapter): the page count may have too.
     */
    public void onPrimaryItemChanged() {
        this.currentPage = this.pager.getCurrentItem();
        updateBounds();
    }

    private void updateBounds() {
        PagerAdapter adapter = this.pager.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        this.canScrollPrevious = this.currentPage > 0;
        // An empty adapter gives 0 < -1, which is false. With 5 pages on page 4, 4 < 4 is false,
        // so there is no next page.
        this.canScrollNext = this.currentPage < count - 1;
    }
}
