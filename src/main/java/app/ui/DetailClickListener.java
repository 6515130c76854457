/*
 * Click handler that opens a category list for a promotion title, using the title's index and list
 * mode.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class DetailClickListener implements View.OnClickListener {
    private PromotionItem.PromotionTitleItem viewHolder;
    private ListItemViewHolder presenterHolder;

    DetailClickListener(PromotionItem.PromotionTitleItem viewHolder, ListItemViewHolder presenterHolder) {
        this.viewHolder = viewHolder;
        this.presenterHolder = presenterHolder;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing while the presenter holder has no click listener; otherwise the redirect
        // launches from the activity of the fragment that listener holds.
        if (this.presenterHolder.clickListener != null) {
            ItemListener.FragmentHolder fragHolder = this.presenterHolder.clickListener;
            int index = this.viewHolder.index;
            ListMode listMode = this.viewHolder.listener;
            FragmentActivity activity = fragHolder.fragment.getActivity();
            CategoryTreeFragment.Router.createCategoryListRedirect(index, listMode).launch(activity);
        }

    }
}
