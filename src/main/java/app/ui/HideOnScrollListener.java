/*
 * Scroll listener that slides a header layout up as a RecyclerView scrolls, then settles it when
 * the list goes idle. It keeps a running sum of vertical scroll and uses maxOffset as both the
 * reported header height and the full hide distance.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class HideOnScrollListener extends ScrollOffsetListener
{
    /**
     * Sum of every dy received since creation; nothing here resets it.
     */
    private int totalDy = 0;
    private LinearLayout layout;
    private int maxOffset;

    public HideOnScrollListener(LinearLayout linearLayout, int maxOffset) {
        this.layout = linearLayout;
        this.maxOffset = maxOffset;
    }

    @Override
    public final int getHeaderHeight() {
        return this.maxOffset;
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        this.totalDy += dy;
        // Moves the header by this step's dy, with -maxOffset as the lower bound for its
        // translation.
        this.setTranslationYClamped(this.layout, dy, -this.maxOffset);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        // 0 is RecyclerView's idle scroll state.
        if(newState == 0) {
            Animation animation = this.layout.getAnimation();
            if(animation != null) {
                animation.cancel();
            }

            // Once scrolling stops, snap the header fully shown or fully hidden
            float visibleBottom;
            if((visibleBottom = (float)this.layout.getBottom() + this.layout.getTranslationY()) != 0.0F) {
                // A header hidden by at most half is shown again: with maxOffset 200, translationY
                // -80 gives 80 <= 100 and animates back to 0, while -150 falls through.
                if(Math.abs((int)this.layout.getTranslationY()) <= this.maxOffset / 2) {
                    this.layout.animate().translationY(0.0F).setDuration(300L).start();
                    return;
                }

                // If the list has scrolled at least the header height in total, the header is
                // hidden completely.
                if(this.totalDy >= this.maxOffset) {
                    this.layout.animate().translationY((float)(-this.maxOffset)).setDuration(300L).start();
                    return;
                }

                // Otherwise, unless the list is already at its bottom, the list scrolls by the
                // header's visible bottom.
                if(!isAtBottom(view)) {
                    view.smoothScrollBy(0, (int)visibleBottom);
                }
            }
        }

    }
}
