/*
 * A click handler for the "more brand" row. When the holder has an item listener, it opens the
 * category list for the item's index and mode from the fragment's activity. Without a listener the
 * click does nothing.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class MoreBrandClickListener implements View.OnClickListener {
    private PromotionItem.MoreBrandItem item;
    private TextViewHolder holder;

    MoreBrandClickListener(PromotionItem.MoreBrandItem item, TextViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(holder.itemListener != null) {
            ItemListener.FragmentHolder fragmentHolder = holder.itemListener;
            FragmentActivity activity = fragmentHolder.fragment.getActivity();
            CategoryTreeFragment.Router.createCategoryListRedirect(item.index, item.listener)
                    .launch(activity);
        }
    }
}
