/*
 * Home-list row for a short sale page. The constructor looks up the views, adds horizontal padding
 * to the arrow, and sets the price colour and the checkbox mode once. bind fills the picture,
 * title, price and checked state from the SalePageShortItem. Clicks on the whole row send an
 * analytics event labelled from the item's label, then pass the position and data to the handler
 * when one is set.
 */
package app.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePageShort;

public final class SalePageShortViewHolder extends BaseLayoutAdapter.ItemViewHolder implements View.OnClickListener {
    private String tag;
    private ImageView picture;
    private TextView titleView;
    private TextView priceView;
    private CheckableView checkBox;


    public SalePageShortViewHolder(View v, HomeAdapter adapter) {
        super(v, adapter);
        v.setOnClickListener(this);

        picture = (ImageView) v.findViewById(R.id.icon);

        // Adds 10dp on the left and right of the arrow, rounded to pixels; at a density of 3.0
        // this is 30 px on each side.
        v.findViewById(R.id.arrow).setPadding(
                Math.round(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, TorlanixApplication.getAppResources().getDisplayMetrics())),
                0,
                Math.round(TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, TorlanixApplication.getAppResources().getDisplayMetrics())),
                0
                );
        titleView = (TextView) v.findViewById(R.id.sale_page_title);
        priceView = (TextView) v.findViewById(R.id.price);
        priceView.setTextColor(0xFFFF9933);

        checkBox = (CheckableView) v.findViewById(R.id.checkbox);
        // The mode and the visibility are set once because they do not depend on the bound item.
        checkBox.setMode(0);
        checkBox.setVisibility(View.VISIBLE);

    }

    @Override
    public final void bind(DisplayItem item, int position) {
        SalePageShortItem salePageShortItem = (SalePageShortItem) item;
        super.bind(salePageShortItem, position);
        // Kept so that onClick can label the analytics event.
        tag = salePageShortItem.label;
        SalePageShort salePage = salePageShortItem.salePage;
        CouponImageLoader.getInstance(itemView.getContext()).display("http:" + salePageShortItem.salePage.PicUrl, picture);
        titleView.setText(salePageShortItem.salePage.Title);
        priceView.setText("$" + StringUtils.formatOneDecimal(salePage.Price));

        // Re-keyed on every bind because the holder is recycled across sale pages.
        checkBox.setCheckedWithId(salePage.SalePageId, false);

    }

	@Override
	public final void onClick(View v) {
        AnalyticsTracker.sendEvent("首頁版位", "ad_click", UdidHelper.getSectionTitle(tag));
        if (handler != null) {
            handler.handleClick(position, data);
        }
	}
}
