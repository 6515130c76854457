package app.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Holds the rule view of the promotion detail screen.
 */
public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    ContentRelativeLayout promoteView;

    ItemViewHolder3(ContentRelativeLayout promoteView) {
        super(promoteView);
        this.promoteView = promoteView;
    }
}
