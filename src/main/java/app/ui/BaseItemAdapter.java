/*
 * Base RecyclerView adapter where subclasses supply the item list, the view types and the holders,
 * and this class does the binding. Each bind stores the list element, cast to ThemeListItem, in
 * the holder. It then passes the row view and its position to an ItemFadeAnimator built from the
 * RecyclerView given to the constructor.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BaseItemAdapter extends RecyclerView.Adapter<BaseItemAdapter.ItemViewHolder2> {
    public static abstract class ItemViewHolder2<T extends ThemeListItem> extends RecyclerView.ViewHolder {
        public ClickHandler handler;

        public ThemeListItem item;

        public ItemViewHolder2(View itemView, ClickHandler handler) {
            super(itemView);
            this.handler = handler;
        }

        public void bind(T item) {
            this.item = item;
        }
    }

    protected abstract ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract int getViewType(int position);

    private ItemFadeAnimator recyclerHelper;

    protected BaseItemAdapter(RecyclerView recyclerView) {
        this.recyclerHelper = new ItemFadeAnimator(recyclerView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder2 holder, int position) {
        // Every element of getItems() must be a ThemeListItem, or this cast throws
        // ClassCastException.
        holder.bind((ThemeListItem) getItems().get(position));
        recyclerHelper.animateItemAt(position, holder.itemView);
    }

    protected abstract ArrayList getItems();

    @Override
    public ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count is read from getItems() on each call, so a subclass that changes that list
        // must notify the adapter.
        return getItems().size();
    }
}
