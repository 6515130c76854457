/*
 * Holds the views of one sale page cell in a RecyclerView grid. The constructor looks each view up
 * by id once, so binding code can set them without repeated findViewById calls. The listener given
 * at construction is kept next to the views.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One sale page cell of the promotion detail grid.
 */
public final class ShopItemViewHolder extends RecyclerView.ViewHolder {
    ItemListener.FragmentHolder listener;
    CheckableView badgeView;
    ImageView iconView;
    TextView titleView;
    TextView priceView;
    AddToCartButton actionView;

    ShopItemViewHolder(View itemView, ItemListener.FragmentHolder listener) {
        super(itemView);
        this.listener = listener;
        // Each cast assumes the layout's view with that id has exactly that type; a mismatch
        // throws ClassCastException as soon as the holder is built.
        this.badgeView = (CheckableView) itemView.findViewById(R.id.promotion_sale_page_badge);
        this.iconView = (ImageView) itemView.findViewById(R.id.promotion_sale_page_icon);
        this.titleView = (TextView) itemView.findViewById(R.id.promotion_sale_page_title);
        this.priceView = (TextView) itemView.findViewById(R.id.promotion_sale_page_price);
        this.actionView = (AddToCartButton) itemView.findViewById(R.id.promotion_sale_page_action);
    }
}
