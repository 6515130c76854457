/*
 * Row of tab labels, one child TextView per section, that follows a product list. setRecyclerView
 * installs this view's TabScrollListener as the stickyListener of the list's
 * ToolbarScrollListener, then fills the labels through updateTabs. On each scroll the listener
 * finds the first shown item crossing the line just below the action bar and this strip. It maps
 * that item's view type to a tab index, marks that child selected and stores the index in
 * selectedIndex. SavedState keeps selectedIndex across instance-state save and restore.
 */
package com.torlanix.product.productplus.stickytab;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.torlanix.R;

import app.ui.LayoutModeListener;
import app.ui.ProductPlusActivity;
import app.ui.TorlanixApplication;
import app.ui.ProductRecyclerView;
import app.ui.SavedStateCreator;

public class StickyTab extends LinearLayout {

    private List<ProductPlusActivity.SectionTab> tabs;
    private final int                     tabSpan = 1;
    private int                           tabCount;

    private ProductRecyclerView           recyclerView;

    private int                           selectedIndex;

    private TabClickListener              tabClickListener;

    private TabScrollListener             scrollListener;

    /**
     * Returns the listener given to setOnTabClickListener, or null before that method is called.
     */
    public static TabClickListener getTabClickListener(StickyTab stickyTab) {

        return stickyTab.tabClickListener;

    }

    public StickyTab(Context context){
        super(context);
        // Each constructor creates the scroll listener up front, so setRecyclerView has one to
        // install.
        this.scrollListener = new TabScrollListener();
    }

    public StickyTab(Context context, AttributeSet attrs){
        super(context, attrs);
        this.scrollListener = new TabScrollListener();
    }

    public StickyTab(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.scrollListener = new TabScrollListener();
    }

    /**
     * Only the first call takes effect; later calls return early and keep the first list and tabs.
     * The list's scroll listener must be a ProductPlusActivity.ToolbarScrollListener or the cast fails.
     */
    public void setRecyclerView(ProductRecyclerView recyclerView, List<ProductPlusActivity.SectionTab> tabs) {
        if (this.recyclerView != null) {
            return;
        }

        // Stored before the next line, which reads the list's scrollListener through this field.
        this.recyclerView = recyclerView;
        ((ProductPlusActivity.ToolbarScrollListener) this.recyclerView.scrollListener).stickyListener = scrollListener;

        this.tabs = tabs;
        this.updateTabs();
    }

    public void setOnTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Requires tabs from setRecyclerView and at least as many child views as tabs, each of them a
     * TextView; children beyond the list keep their old text.
     */
    public final void updateTabs() {
        this.tabCount = this.tabs.size();
        int i = 0;

        for (ProductPlusActivity.SectionTab curTab : this.tabs) {
            TextView tvTab = (TextView) this.getChildAt(i++);
            tvTab.setText(curTab.tabTitle);
            // i was already incremented, so i - 1 is this child's index.
            tvTab.setOnClickListener(new app.ui.TabClickListener(this, i - 1, curTab));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) return;
        if (!this.isInEditMode() && this.tabCount != 0) {
            return;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a state built by onSaveInstanceState can be cast here. Just the index is restored,
        // and the children's selected flags are left until the next scroll callback sets them.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.selectedIndex = ss.selectedTab;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.selectedTab = this.selectedIndex;

        return ss;
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        int selectedTab;

        /**
         * The marker byte is ignored; reading goes through the private constructor.
         */
        public SavedState(Parcel in, byte marker) {
            this(in);
        }

        public SavedState(Parcelable superState){
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Read after the superclass state, in the same order that writeToParcel wrote it.
            this.selectedTab = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.selectedTab);
        }
    }

    /**
     * Holds only the activity given to it and declares no click method.
     */
    public static final class TabClickListener {

        public ProductPlusActivity context;

        public TabClickListener(ProductPlusActivity context) {
            this.context = context;
        }
    }

    public final class TabScrollListener extends RecyclerView.OnScrollListener {

        private StickyTab stickyTab;

        private TabScrollListener(){
            this.stickyTab = StickyTab.this;
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int itemCount = recyclerView.getLayoutManager().getItemCount();
            // Walks every adapter position, skipping positions that have no laid-out view or whose
            // view is hidden.
            for (int i = 0; i < itemCount; i++) {

                View last = recyclerView.getLayoutManager().findViewByPosition(i);
                if (last == null || !last.isShown()) {
                    continue;
                }

                int viewTop = last.getTop();
                int viewBottom = last.getBottom();

                int actionbarHeight = LayoutModeListener.getActionBarHeight()
                        + TorlanixApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.sticky_tab_height);

                // The first shown item whose span holds the line at action bar plus tab strip
                // height wins. With that line at 104, a view from 80 to 300 matches and the loop
                // stops.
                if (actionbarHeight >= viewTop && actionbarHeight < viewBottom) {

                    // maps the item view type to the tab index
                    int type;
                    switch (recyclerView.getAdapter().getItemViewType(i)) {
                        case 3:
                            type = 1;
                            break;
                        case 4:
                        case 5:
                            type = 2;
                            break;
                        default:
                            type = 0;
                            break;
                    }

                    int tabCount = this.stickyTab.getChildCount();
                    // An index at or beyond the child count changes no highlight, but
                    // selectedIndex below is still set to it.
                    if (type < tabCount) {

                        // Clears every child first, so only one tab shows as selected.
                        for (int i1 = 0; i1 < tabCount; ++i1)
                            this.stickyTab.getChildAt(i1).setSelected(false);

                        this.stickyTab.getChildAt(type).setSelected(true);

                    }

                    this.stickyTab.selectedIndex = type;

                    break;
                }

            }

        }
    }
}
