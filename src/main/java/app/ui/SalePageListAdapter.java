/*
 * RecyclerView adapter that shows a list of SalePageShort items as compare-style rows. Every row
 * is an ItemViewHolder. Binding fills the title, image, price, selection view and add-to-cart
 * button from the item, then installs a click listener that posts the item on the EventBus.
 */
package app.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

public final class SalePageListAdapter extends RecyclerView.Adapter
{
    /**
     * Backing list, filled by other code in the package; the adapter never changes it, so whoever
     * changes it must call the adapter's notify methods.
     */
    ArrayList<SalePageShort> items = new ArrayList<>();

    /**
     * Every holder created here is an ItemViewHolder, so the cast holds; its onItemClick is what
     * fills the row for this item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SalePageViewHolder)holder).onItemClick(this.items.get(position), position);
    }

    /**
     * The second argument is the view type; it is ignored, so every row inflates the same layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_salepage_compare, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up its views once and refills them on every bind, because RecyclerView reuses a holder
     * for different items.
     */
    public static final class ItemViewHolder extends SalePageViewHolder
    {
        /**
         * salePage and imageView are package-visible so SalePageClickListener2 can read them when
         * the row is clicked.
         */
        SalePageShort salePage;
        private TextView titleView;
        ImageView imageView;
        private TextView priceView;
        private CheckableView selectionView;
        private AddToCartButton addToCartView;

        public ItemViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.list_item_salepage_compare_title_tv);
            this.imageView = (ImageView)view.findViewById(R.id.list_item_salepage_img);
            this.titleView = (TextView)view.findViewById(R.id.list_item_salepage_title);
            this.priceView = (TextView)view.findViewById(R.id.list_item_salepage_price);
            // The price text gets a fixed ARGB colour.
            this.priceView.setTextColor(-26317);
            this.selectionView = (CheckableView)view.findViewById(R.id.list_item_salepage_selection);
            this.addToCartView = (AddToCartButton)view.findViewById(R.id.list_item_add_to_cart_btn);
            // The add-to-cart button's mode, background and white text are set once per holder,
            // since they do not depend on the item.
            this.addToCartView.setMode(new AddToCartButton.AddToCartMode.SubCategoryAddToCartMode());
            TintUtils.setRippleOrStateBackground(this.addToCartView);
            this.addToCartView.setTextColor(Color.WHITE);
            this.selectionView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onItemClick(SalePageShort salePage, int position) {
            this.salePage = salePage;
            this.addToCartView.setSalePageId(salePage.SalePageId);
            CouponImageLoader.getInstance(this.itemView.getContext()).display("http:" + salePage.PicUrl, this.imageView);
            this.titleView.setText(salePage.Title);
            TextView priceTextView = this.priceView;
            // The price is shown as "$" followed by the number after formatNumber and then
            // truncateToDigits.
            priceTextView.setText("$" + StringUtils.truncateToDigits(StringUtils.formatNumber(salePage.Price)));
            // Mode and checked state are set again on every bind, so a recycled holder does not
            // keep the state of the item it showed before.
            this.selectionView.setMode(0);
            this.selectionView.setCheckedWithId(salePage.SalePageId, false);
            // Each bind replaces the previous listener, so a click reports the position from the
            // latest bind.
            this.itemView.setOnClickListener(new SalePageClickListener2(this, position));
        }
    }
}
