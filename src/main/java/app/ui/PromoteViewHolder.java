package app.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Holds the free-gift rule view of the promotion detail screen.
 */
public final class PromoteViewHolder extends RecyclerView.ViewHolder {
    PromotionItemView promoteView;

    /**
     * The view is also itemView; binders use promoteView without casting.
     */
    PromoteViewHolder(PromotionItemView promoteView) {
        super(promoteView);
        this.promoteView = promoteView;
    }
}
