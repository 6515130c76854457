package app.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Supplies per-position header ids, and creates and binds header holders by id.
 */
public interface SectionAdapter {
    long getItemId(int position);

    RecyclerView.ViewHolder createViewHolder(ProductRecyclerView recyclerView, long headerId);

    BaseViewHolder3 createEmptyViewHolder();

    void bindViewHolder(RecyclerView.ViewHolder holder, int position, long headerId);

    void refresh();
}
