/*
 * Keeps the sale page header's page counter and its handler in step with the pager.
 */
package app.ui;

import android.support.v4.view.ViewPager;

 final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private SalePageHeaderViewHolder owner;

    PageChangeListener(SalePageHeaderViewHolder holder) {
	this.owner = holder;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
	    int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
	if (this.owner.counterText != null) {
	    // Positions are zero-based, so page 0 of 5 shows 1/5.
	    this.owner.counterText.setText((position + 1) + "/"
		    + owner.pager.getAdapter().getCount());
	}
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
	// Idle (0) sends message 0, while dragging (1), settling (2) and any other state send message
	// 1.
	switch (state) {
	case 0:
	    owner.handler.sendEmptyMessage(0);
	    return;
	case 1:
	default:
	    owner.handler.sendEmptyMessage(1);
	    return;
	}
    }
}
