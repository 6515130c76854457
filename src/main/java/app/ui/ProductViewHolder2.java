package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView holder that caches a product tile's thumbnail view, so binding skips repeated
 * lookups.
 */
final class ProductViewHolder2 extends RecyclerView.ViewHolder {
  ShopConsumeView thumbnail;

  public ProductViewHolder2(View itemView) {
    super(itemView);
    thumbnail = (ShopConsumeView)itemView.findViewById(R.id.product_tile_thumbnail);
  }
}
