package app.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Supplies per-position header ids, and creates and binds header holders by id.
 */
public interface SectionAdapter {
    long getItemId(int position);

    RecyclerView.ViewHolder getViewHolder(ProductRecyclerView recyclerView, long headerId);

    BaseViewHolder3 getLayoutManager();

    void bindHolder(RecyclerView.ViewHolder holder, int position, long headerId);

    void clear();
}
