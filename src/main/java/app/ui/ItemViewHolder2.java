/*
 * RecyclerView holder that only wraps the given item view and caches no child views.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public ItemViewHolder2(View itemView) {
        super(itemView);
    }
}
