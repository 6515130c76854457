/*
 * Expands or collapses a row's sub list. The holder's clickListener always runs first; afterwards,
 * only a row with a non-empty sub list toggles. A stored choice of 0 or less means nothing is
 * open. A second click on the open row collapses it. A click on another row goes to toggleExpand
 * with its adjusted position.
 */
package app.ui;

import android.view.View;

final class SubListClickListener implements View.OnClickListener {
    private SideBarAdapter.BaseItemHolder holder;

    SubListClickListener(SideBarAdapter.BaseItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.clickListener.onClick(view);
        if ((holder.items.get(holder.currentPosition).getNextList() != null) && (holder.items.get(holder.currentPosition).getNextList().size() > 0))
        {
            // no item expanded yet
            if ((holder.selectedItem.getChoosePosition() <= 0))
            {
                holder.selectedItem.saveChoose(holder.currentPosition);
                holder.expandController.expand(holder.currentPosition, holder.items.get(holder.currentPosition).getNextList(), holder.selfHolder);
            }
            else if (holder.currentPosition != holder.selectedItem.getChoosePosition())
            {
                int i = holder.selectedItem.getChoosePosition();
                // If the open row lies above this one, this row's index falls by the open row's
                // child count once that row collapses. For example, with row 1 open showing 2
                // children, a click on row 6 passes 4.
                if (i < holder.currentPosition)
                    holder.toggleExpand(i, holder.currentPosition - holder.items.get(i).getNextList().size());
                else
                    holder.toggleExpand(i, holder.currentPosition);
            }
            else
            {
                holder.selectedItem.removeChoose();
                holder.expandController.collapse(holder.currentPosition, (holder.items.get(holder.currentPosition)).getNextList().size());
            }
        }
    }
}
