/*
 * Scrolls the product page to the section that matches a clicked sticky tab. It logs an analytics
 * event labelled by tab index and finds the first adapter position whose view type equals the
 * section's tab type. It then scrolls by pixels so that item sits under the action bar and tab
 * strip, or scrolls to the position when the item's view is absent or hidden. Nothing runs unless
 * the StickyTab has a click listener.
 */
package app.ui;

import android.view.View;

import com.torlanix.product.productplus.stickytab.StickyTab;

public final class TabClickListener implements View.OnClickListener {

    private StickyTab tab;
    private int index;
    private ProductPlusActivity.SectionTab section;

    public TabClickListener(final StickyTab tab, final int index, final ProductPlusActivity.SectionTab section) {
        this.tab = tab;
        this.index = index;
        this.section = section;
    }

    @Override
    public final void onClick(final View v) {
        if (StickyTab.getTabClickListener(this.tab) != null) {
            final int tabHeight = this.tab.getHeight();
            final StickyTab.TabClickListener clickListener = StickyTab.getTabClickListener(this.tab);
            final int index = this.index;
            final ProductPlusActivity.SectionTab section = this.section;
            // Indexes 0 and 1 get their own labels; every other index shares a third label.
            if (index == 0) {
                AnalyticsTracker.sendEvent("ui_action", "salepage_tab", clickListener.context.getString(2131231299));
            } else if (index == 1) {
                AnalyticsTracker.sendEvent("ui_action", "salepage_tab", clickListener.context.getString(2131231301));
            } else {
                AnalyticsTracker.sendEvent("ui_action", "salepage_tab", clickListener.context.getString(2131231304));
            }
            final int tabType = section.tabType;
            View targetView = null;

            // Only the first matching position is used; when no item has the tab type, nothing
            // scrolls.
            final int i = ProductPlusActivity.getRecyclerView(clickListener.context).getAdapter().getItemCount();
            for (int j = 0; j < i; ++j) {
                if (ProductPlusActivity.getRecyclerView(clickListener.context).getAdapter().getItemViewType(j) == tabType) {
                    targetView = ProductPlusActivity.getRecyclerView(clickListener.context).getLayoutManager().findViewByPosition(j);
                    if (targetView != null) {
                        if (targetView.isShown()) {
                            final int top = ProductPlusActivity.getRecyclerView(clickListener.context).getLayoutManager().findViewByPosition(j).getTop();
                            final int actionBarHeight = LayoutModeListener.getActionBarHeight();
                            // The scroll distance is the item's top minus the action bar and tab
                            // heights. For example, a top of 900 with an action bar of 150 and a
                            // tab of 100 scrolls by 650, leaving the item just below both.
                            ProductPlusActivity.getRecyclerView(clickListener.context).smoothScrollBy(0, top - (actionBarHeight + tabHeight));
                            break;
                        }
                    } else {
                    }
                    ProductPlusActivity.getRecyclerView(clickListener.context).smoothScrollToPosition((j > 0) ? j : 0);
                    break;
                }
            }
            ProductPlusActivity.getToolbar(clickListener.context).getMeasuredHeight();
        }
    }
}
