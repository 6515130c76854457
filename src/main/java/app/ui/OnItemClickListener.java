/*
 * Receives a sale page and its list position; the SalePageViewHolder subclasses implement it to
 * bind their rows.
 */
package app.ui;

import com.torlanix.data.model.salepage.SalePageShort;

public interface OnItemClickListener {
    void onItemClick(SalePageShort salePage, int position);
}
