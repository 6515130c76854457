/*
 * Binds a large-picture sale page row. The constructor looks up the picture, title, price and
 * checkable views once and pads the picture section. bind fills those views from the item's
 * SalePageShort. A tap logs an analytics event labelled with the item's section title, then
 * forwards the item to the click handler when one is set.
 */
package app.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePageShort;

public final class SalePageViewHolder3 extends BaseItemAdapter.ItemViewHolder2 implements View.OnClickListener {

    private CheckableView toggleGroup;
    private ImageView pictureView;
    private TextView priceView;
    private TextView titleView;

    public SalePageViewHolder3(View view, ClickHandler event) {
        super(view, event);
        view.setOnClickListener(this);
        pictureView = (ImageView) view.findViewById(R.id.bigpicture);
        // Pads only the left and right edges, 10dp each, rounded to whole pixels; the 1.0f factor
        // leaves the value unchanged.
        view.findViewById(R.id.bigpicture_section).setPadding(Math.round(1.0f * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, TorlanixApplication.getAppResources().getDisplayMetrics())), 0, Math.round(1.0f * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, TorlanixApplication.getAppResources().getDisplayMetrics())), 0);
        titleView = (TextView) view.findViewById(R.id.bigpicture_title);
        priceView = (TextView) view.findViewById(R.id.bigpicture_small_price);
        toggleGroup = (CheckableView) view.findViewById(R.id.listitem_checkable_view);
        // Mode 0 and visibility are set once here, whatever the layout declares.
        toggleGroup.setMode(0);
        toggleGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public final void bind(ThemeListItem paramItem) {
        ThemeComponentItem1011 item = (ThemeComponentItem1011) paramItem;
        super.bind(item);
        SalePageShortItem item2 = item.component;
        SalePageShort ss = item2.salePage;
        String picUrl = item2.salePage.PicUrl;
        // Prepends the "http:" scheme, so a stored URL that starts with // becomes an http
        // address.
        CouponImageLoader.getInstance(itemView.getContext()).display("http:" + picUrl, pictureView);
        titleView.setText(item2.salePage.Title);
        // The price is shown as "$" followed by StringUtils.formatNumber's output for the raw
        // Price.
        priceView.setText("$" + StringUtils.formatNumber(ss.Price));
        // The toggle is re-keyed to this row's sale page id on every bind.
        toggleGroup.setCheckedWithId(ss.SalePageId, false);
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.sendEvent("\u9996\u9801\u7248\u4f4d", "ad_click", UdidHelper.getSectionTitle(item.getKey()));
        if (handler != null) {
            handler.handleClick(item);
        }
    }
}
