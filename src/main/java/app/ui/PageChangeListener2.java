/*
 * Ties the free-gift pager to its page counter: each selected page rewrites the n/total text, and
 * scroll state changes drive the counter's fade.
 */
package app.ui;

import android.support.v4.view.ViewPager;

final class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    private FreeGiftActivity activity;

    PageChangeListener2(FreeGiftActivity freeGiftActivity) {
        this.activity = freeGiftActivity;
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageScrollStateChanged(int state) {
        // State 0 is idle and restarts the delayed fade; dragging or settling sends 1 to keep the
        // counter fully visible.
        if (state == 0) {
            if (this.activity.fadeHandler != null) {
                this.activity.fadeHandler.sendEmptyMessage(0);
            }
        } else if (this.activity.fadeHandler != null) {
            this.activity.fadeHandler.sendEmptyMessage(1);
        }
    }

    public final void onPageSelected(int position) {
        this.activity.pageIndicator.setText((position + 1) + "/" + this.activity.imageAdapter.getCount());
    }
}
