/*
 * Base RecyclerView adapter for layout rows, where subclasses supply the list, the view types and
 * the holders. Each bind unwraps the RecyclerItem at that position into the holder and then runs
 * the shared fade animation on the row. The holder keeps the unwrapped data and the HomeAdapter
 * that handles its events. A static cache key is also kept here.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BaseLayoutAdapter extends RecyclerView.Adapter<BaseLayoutAdapter.ItemViewHolder> {
    private ItemFadeAnimator recyclerHelper;

    public static class ItemViewHolder<T extends DisplayItem> extends RecyclerView.ViewHolder {
        public HomeAdapter handler;
        public int position;

        public T data;

        public ItemViewHolder(View itemView, HomeAdapter handler) {
            super(itemView);
            this.handler = handler;
        }

        public void bind(T data, int position) {
            this.data = data;
            this.position = position;
        }
    }

    protected abstract ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract int getViewType(int position);

    protected BaseLayoutAdapter(RecyclerView recyclerView) {
        this.recyclerHelper = new ItemFadeAnimator(recyclerView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Every element of getItems() must be a RecyclerItem; the item it wraps becomes the
        // holder's data.
        holder.bind(((RecyclerItem) getItems().get(position)).getItem(), ((RecyclerItem) getItems().get(position))
                .getViewType());
        recyclerHelper.animateItemAt(position, holder.itemView);
    }

    protected abstract ArrayList getItems();

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Static, so one value is shared by every subclass and instance; it stays null until
     * setCacheKey is called.
     */
    private static String cacheKey;

    public static void setCacheKey(String cacheKey) {
        BaseLayoutAdapter.cacheKey = cacheKey;
    }

    public static String getCacheKey() {
        return cacheKey;
    }
}
