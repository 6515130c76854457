/*
 * Keeps a page counter text in step with a ViewPager: each time a page is selected, it shows that
 * page's one-based number over the total given at construction.
 */
package app.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.torlanix.product.LargePicturePagerActivity;

public final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    private LargePicturePagerActivity activity;
    private TextView pageIndicator;
    /**
     * Fixed at construction, so the text does not follow later changes to the pager's page count.
     */
    private int pageCount;

    public PagerPageChangeListener(LargePicturePagerActivity act, TextView tv, int count) {
        this.activity = act;
        this.pageIndicator = tv;
        this.pageCount = count;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // position starts at zero, so the first of 5 pages reads "1/5".
        this.pageIndicator.setText(String.valueOf(position + 1) + "/" + this.pageCount);
    }
}
