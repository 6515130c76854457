/*
 * Handles clicks on the promotion row. It always logs an analytics event first. If the row is a
 * CouponSideBarItem with a sub list and isAllSubItems false, the row toggles its sub-items inline.
 * Otherwise the click is handed to the holder's own clickListener.
 */
package app.ui;

import android.view.View;

final class PromoClickListener implements View.OnClickListener {
    private SideBarAdapter.ClickableItemHolder holder;

    PromoClickListener(SideBarAdapter.ClickableItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.sendEvent("ui_action", "sidebar_press", "限時優惠折扣專區");

        int i;
        CouponSideBarItem couponSideBarItem = null;
        if (holder.items.get(holder.currentPosition)instanceof CouponSideBarItem) {
            couponSideBarItem = (CouponSideBarItem) holder.items.get(holder.currentPosition);
        }
        // A null couponSideBarItem means the row is not a coupon item, so plain rows always take
        // the else branch.
        if (holder.items.get(holder.currentPosition).getNextList() != null && couponSideBarItem != null && !couponSideBarItem.isAllSubItems()) {
            // no item expanded yet
            if (holder.selectedItem.getChoosePosition() <= 0) {
                // The choice is saved before expanding. Later clicks compare against this stored
                // position to decide between switching and collapsing.
                holder.selectedItem.saveChoose(holder.currentPosition);
                holder.expandController.expand(holder.currentPosition, holder.items.get(holder.currentPosition).getNextList(), holder.selfHolder);
            } else if (holder.currentPosition != holder.selectedItem.getChoosePosition()) {
                // Another row is already open. If it sits above this one, its children shift this
                // row's index. For example, with row 2 open showing 3 children, a click on row 7
                // passes 4, where row 7 lands once those 3 rows collapse.
                if ((i = holder.selectedItem.getChoosePosition()) < holder.currentPosition) {
                    holder.toggleExpand(i, holder.currentPosition - holder.items.get(i).getNextList().size());
                } else {
                    holder.toggleExpand(i, holder.currentPosition);
                }
            } else {
                // A second click on the open row clears the choice and removes exactly as many
                // rows as its sub list holds.
                holder.selectedItem.removeChoose();
                holder.expandController.collapse(holder.currentPosition, (holder.items.get(holder.currentPosition)).getNextList().size());
            }
        } else {
            holder.clickListener.onClick(view);
        }
    }
}
