/*
 * Base for sidebar RecyclerView adapters. Each view holder must also act as an OnItemClickListener
 * that receives the clicked adapter position.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SideBarAdapter2<T> extends RecyclerView.Adapter<SideBarAdapter2.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder implements OnItemClickListener {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
