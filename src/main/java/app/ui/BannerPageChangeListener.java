/*
 * Keeps the banner's page indicator text in step with the selected ViewPager page, forwards each
 * selection to the holder's pagerListener, and fades the indicator out once scrolling stops. It
 * reads and writes the BannerViewHolder's package-visible adapter, pageIndicator and fadeAnimator
 * fields directly. The holder and this listener therefore share one animator, and each
 * scroll-state change cancels that animator before replacing it or restoring the indicator.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.support.v4.view.ViewPager;

/**
 * Banner page change listener
 */

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private BaseViewHolder.BannerViewHolder holder;


    BannerPageChangeListener(BaseViewHolder.BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPageSelected(int position) {
        // The indicator is 1-based, so position 0 of a 4-page adapter shows "1/4".
        holder.pageIndicator.setText((position + 1) + "/" + holder.adapter.getCount());
        if (holder.pagerListener != null) {
            holder.pagerListener.onPositionSelected(position);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Once the pager comes to rest, a fresh fade is scheduled; any other state means the user
        // or the pager is moving.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (holder.fadeAnimator != null) {
                // Cancelling first keeps a single fade running, so an earlier fade cannot finish
                // and hide the indicator after a new idle.
                holder.fadeAnimator.cancel();
            }

            // Alpha goes from 1 to 0, starting 3000 ms after the pager settles and lasting 500 ms,
            // so the indicator is gone about 3.5 s after scrolling ends.
            holder.fadeAnimator = ObjectAnimator.ofFloat(holder.pageIndicator, "alpha", 1, 0);
            holder.fadeAnimator.setStartDelay(3000);
            holder.fadeAnimator.setDuration(500);
            holder.fadeAnimator.start();
        } else {
            if (holder.fadeAnimator != null) {
                holder.fadeAnimator.cancel();
            }

            // While dragging or settling, the indicator is forced fully visible again, even if a
            // previous fade had already hidden it.
            holder.pageIndicator.setAlpha(1f);
        }
    }
}
