/*
 * Pager listener for FbPhotoActivity that acts only when a page is selected.
 */
package app.ui;

import android.support.v4.view.ViewPager;

final class PageChangeListener3 implements ViewPager.OnPageChangeListener {

    private FbPhotoActivity fragment;

    PageChangeListener3(FbPhotoActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // The counter text is built from the zero-based selected position and the adapter's
        // current count, and the adapter is then notified so the pager refreshes its pages.
        fragment.pageCounter.setText(FbPhotoActivity.pageIndicatorText(position, fragment.photoAdapter.getCount()));
        fragment.photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do Nothing
    }
}
