/*
 * Slides a toolbar and the tab row below it out of view as a RecyclerView scrolls, tab row first,
 * then toolbar, and back on reverse scrolling. Positions live in each view's translationY and are
 * read back on every callback; scrolledDistance is the only extra state. When scrolling stops, the
 * views snap fully shown or hidden, or the list scrolls to close a partial gap.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class ToolbarScrollListener extends ScrollOffsetListener {
    // 透過呼叫者傳入參數設定這些元件
    private RelativeLayout toolbar; // ex: actionbar
    private int toolbarHeight;
    private LinearLayout tabLayout; // ex: 類別列
    private int tabLayoutHeight;

    private int tabLayoutHiddenOffset = 0; // 類別列需移至多少偏移量以後才會被隱藏
    private int toolbarHiddenOffset = 0; // 要隱藏 actionbar 所需的偏移量
    private int scrolledDistance = 0;  // 累計滾動距離

    public ToolbarScrollListener(RelativeLayout toolbar, int toolbarHeight, LinearLayout tabLayout, int tabLayoutHeight) {
        this.toolbar = toolbar;
        this.toolbarHeight = toolbarHeight;
        this.tabLayout = tabLayout;
        this.tabLayoutHeight = tabLayoutHeight;
        // The tab row must travel its own height plus the toolbar's to leave view: with toolbar 56
        // and tab row 48 it hides at -104, the toolbar at -56.
        this.tabLayoutHiddenOffset = -(this.tabLayoutHeight + this.toolbarHeight);
        this.toolbarHiddenOffset = -this.toolbarHeight;
    }

    @Override
    public int getHeaderHeight() {
        // With heights 56 and 48 this gives 104, the space both views take at the top.
        return this.toolbarHeight + this.tabLayoutHeight;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final float toolbarBottom = this.toolbar.getBottom();
        final float toolbarOffset = this.toolbar.getTranslationY();
        // Bottoms are compared as drawn, layout bottom plus translation.
        final float toolbarBottomWithTranslation = toolbarBottom + toolbarOffset; 
        final float tabLayoutBottom = this.tabLayout.getBottom();
        final float tabLayoutOffset = this.tabLayout.getTranslationY();
        final float tabLayoutBottomWithTranslation = tabLayoutBottom + tabLayoutOffset;

        // Positive dy moves content up; if the tab row, moved by dy, would end above the toolbar's
        // drawn bottom, the toolbar moves too. E.g. tab bottom 104 at -40 is 64; dy 10 gives 54,
        // less than 56.
        if (dy > 0) {  // 往下滑
            // 往下滑時需判斷元件是上一個元件,還是列表內容
            if (tabLayoutBottomWithTranslation - dy >= toolbarBottomWithTranslation) {
                // 往下滑時只要隱藏第一梯狀況的元件即可.
                this.setTranslationYClamped(this.tabLayout, dy, this.tabLayoutHiddenOffset);
            } else {
                // 往下滑,依序隱藏第一梯狀況,與第二梯狀況的元件
                this.setTranslationYClamped(this.tabLayout, dy, this.tabLayoutHiddenOffset);
                this.setTranslationYClamped(this.toolbar, dy, this.toolbarHiddenOffset);
            }
        } else {  // 往上滑
            // A dy of zero also lands here; both views move once the toolbar has any offset.
            if (this.toolbar.getTranslationY() == 0) {
                // 往上滑時只要顯示第一梯狀況的元件即可.
                this.setTranslationYClamped(this.tabLayout, dy, this.tabLayoutHiddenOffset);
            } else {
                // 往上滑,依序顯示第一梯狀況,與第二梯狀況的元件(Ex: Toolbar)
                this.setTranslationYClamped(this.tabLayout, dy, this.tabLayoutHiddenOffset);
                this.setTranslationYClamped(this.toolbar, dy, this.toolbarHiddenOffset);
            }
        }

        // Summed with sign and never reset in this class, so it holds the net scroll since
        // construction.
        this.scrolledDistance += dy;
    }

    // 停止滾動時,依位移量將 tabLayout 與 toolbar 對齊為完全顯示或隱藏
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // Snapping waits until the list is idle, so drags and flings keep the direct translation
        // from onScrolled.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Running view Animations are cancelled first so they cannot fight the translations
            // read and set below.
            Animation tabLayoutAnim = this.tabLayout.getAnimation();
            if (tabLayoutAnim != null) {
                tabLayoutAnim.cancel();
            }
            Animation bookmarkToolbarAnim = this.toolbar.getAnimation();
            if (bookmarkToolbarAnim != null) {
                bookmarkToolbarAnim.cancel();
            }
            float tabLayoutBottom = this.tabLayout.getBottom() + this.tabLayout.getTranslationY();
            float bookmarkToolbarBottom = this.toolbar.getBottom() + this.toolbar.getTranslationY();
            // A drawn toolbar bottom of 0, as for a top-placed toolbar shifted by its full height,
            // means no snapping.
            if (bookmarkToolbarBottom != 0) {
                // If the toolbar is partly hidden, it is shown when at most a third is hidden (56
                // / 3 = 18 in int math), or both hide once the net scroll reaches both heights.
                if (this.toolbar.getTranslationY() == 0) {
                    // 此時只有出現第一梯的 tabLayout, 因此只有偵錯 tabLayout 的狀況
                    if (this.scrolledDistance == 0 || Math.abs(
                            (int) this.tabLayout.getTranslationY()) <= (this.tabLayoutHeight / 2)) {
                        // With height 48, an offset of -20.7 truncates to 20, not over 24, so the
                        // tab row is shown again.
                        this.tabLayout.animate().translationY(0).setDuration(300).start();
                    } else if (this.scrolledDistance >= this.tabLayoutHeight) {
                        // Hidden once the net scroll reaches the tab row's height.
                        this.tabLayout.animate().translationY(-this.tabLayoutHeight)
                                .setDuration(300)
                                .start();
                    } else if (!this.isAtBottom(recyclerView)) {
                        // Otherwise the list scrolls by the gap between the drawn bottoms, e.g. 74
                        // - 56 = 18, unless isAtBottom reports true.
                        recyclerView.smoothScrollBy(0, (int) (tabLayoutBottom - bookmarkToolbarBottom));
                    }
                } else {
                    // 此時會同時滾動第一梯的 tabLayout 與 第二梯的 toolbar
                    if (Math.abs((int) this.toolbar.getTranslationY()) <= (this.toolbarHeight / 3)) {
                        // 將第二梯的 toolbar 捲出來
                        this.toolbar.animate().translationY(0).setDuration(300).start();
                        // 將第一梯的 tabLayout 捲回
                        this.tabLayout.animate().translationY(-this.tabLayoutHeight)
                                .setDuration(300)
                                .start();
                    } else if (this.scrolledDistance >= this.toolbarHeight +
                            this.tabLayoutHeight) {
                        // 第二梯的 toolbar 的狀況
                        this.toolbar.animate().translationY(-this.toolbarHeight).
                                setDuration(300).
                                start();
                        // 第一梯的 tabLayout 的狀況
                        this.tabLayout.animate()
                                .translationY(-(this.toolbarHeight + this.tabLayoutHeight))
                                .setDuration(300)
                                .start();
                    } else if (!this.isAtBottom(recyclerView)) {
                        // Scroll the list so the remaining toolbar space is covered; skipped at
                        // the list's end.
                        recyclerView.smoothScrollBy(0, (int) (this.toolbarHeight + this.toolbar.getTranslationY()));
                    }
                }
            }
        }

    }

}
