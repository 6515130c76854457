/*
 * Binds one cell of a product grid from a ProductListItem. The constructor finds the views, sets a
 * fixed price color, and makes the whole item clickable through one SalePageClickListener3. bind
 * sets padding by column, loads the image, title and formatted price, and sets the favorite toggle
 * for the sale page id. It then always calls the superclass bind.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePageShort;

public final class SalePageViewHolder2 extends BaseViewHolder3 {

	private ImageView imageView;
	private TextView titleView;
	private TextView priceView;
	private CheckableView favoriteButton;
	private SalePageClickListener3 clickListener;

	public SalePageViewHolder2(Context context, View itemView) {
		super(context, itemView);
		// One listener per holder, shared by every bind. The listener finds the current item
		// through the item view's tag.
		this.clickListener = new SalePageClickListener3(this);
		this.imageView = (ImageView) itemView.findViewById(R.id.imageview_photo);
		this.titleView = (TextView) itemView.findViewById(2131689810);
		this.priceView = (TextView) itemView.findViewById(R.id.textview_price);
		this.priceView.setTextColor(-26317);
		this.favoriteButton = (CheckableView) itemView.findViewById(R.id.checkableview_favorite);
		itemView.setOnClickListener(this.clickListener);
	}

	@Override
	public final void bind(Object item, int itemCount) {
		// The dp values are turned into pixels on each bind. For example, at density 2.0, 4dp
		// rounds to 8px and 8dp to 16px.
		int padding4 = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, TorlanixApplication.getAppResources().getDisplayMetrics()));
		int padding8 = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, TorlanixApplication.getAppResources().getDisplayMetrics()));
		ProductPlusActivity.ProductListItem listItem = (ProductPlusActivity.ProductListItem) item;
		if (listItem != null) {
			SalePageShort shortData = listItem.shortData;
			if (shortData != null) {
				// Column 0 gets 8dp on the left and 4dp on the right, and other columns get the
				// reverse. The gap between column 0 and its neighbour is then 4dp + 4dp, which
				// matches the 8dp outer edges.
				boolean isMarginFirst = listItem.columnIndex == 0;

				if (isMarginFirst) {
					this.itemView.setPadding(padding8, padding8, padding4, padding8);
				} else {
					this.itemView.setPadding(padding4, padding8, padding8, padding8);
				}

				// The tag holds the whole list item so the shared click listener can find the
				// bound data.
				this.itemView.setTag(listItem);
				// PicUrl is prefixed with the http: scheme before being passed to the image
				// loader.
				String imageUrl = "http:" + shortData.PicUrl;
				CouponImageLoader.getInstance(this.itemView.getContext()).display(imageUrl, this.imageView);
				this.titleView.setText(shortData.Title);
				// The price is formatted by StringUtils.formatNumber and prefixed with a dollar
				// sign.
				this.priceView.setText("$" + StringUtils.formatNumber(shortData.Price));
				// The favorite state is looked up by SalePageId without notifying. The same id is
				// kept as the tag for the toggle's own handlers.
				this.favoriteButton.setMode(0);
				this.favoriteButton.setCheckedWithId(shortData.SalePageId, false);
				this.favoriteButton.setTag(shortData.SalePageId);
			}
		}
		// This runs even when the item or its data is null, so the superclass always sees each
		// bind.
		super.bind(item, itemCount);
	}
}
