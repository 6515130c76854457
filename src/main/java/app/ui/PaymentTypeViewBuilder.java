/*
 * Builds rows into a container from the SalePageData read from the holder once, at construction.
 * addPaymentTypes appends a PayTypeView filled from that data; addShippingTypes appends one
 * label/value row whose value text depends on the first major entry's shipping type. Each call
 * appends a new view, so the order of calls sets the order of rows, and calling a method twice
 * adds its row twice.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePageData;
import com.torlanix.data.model.salepage.SalePageMajor;

/**
 * Adds a sale page's pay-type badges and its delivery-time row to a vertical container, the same
 * rows the product page header shows.
 */
public final class PaymentTypeViewBuilder {
    private final LinearLayout container;
    private final Context context;
    private final SalePageData data;

    public PaymentTypeViewBuilder(LinearLayout container, Context context, SalePageDataHolder holder) {
        this.container = container;
        this.context = context;
        // Captured once; a later change to holder.salePageData is not seen by this builder.
        this.data = holder.salePageData;
    }

    public final void addPaymentTypes() {
        PayTypeView payTypeView = new PayTypeView(this.context);
        payTypeView.showPayTypes(this.data);
        this.container.addView(payTypeView);
    }

    /**
     * Shipping type 1 (ships at once) and unknown types add no row.
     */
    public final void addShippingTypes() {
        // Null data or an empty MajorList adds nothing; otherwise only the first entry decides the
        // row.
        if (this.data == null || this.data.MajorList == null || this.data.MajorList.size() == 0) {
            return;
        }
        SalePageMajor major = this.data.MajorList.get(0);
        String text;
        // Type 2 shows one formatted shipping date, 3 the waiting-day count, 5 a range from
        // ShippingDate to ShippingEndDate, and 4 a fixed text with no values.
        switch (major.ShippingTypeDef) {
            case 2:
                text = this.context.getString(2131231399, AppUiUtils.formatDate(major.ShippingDate.getTime(), major.ShippingDate.getTimezone()));
                break;
            case 3:
                text = this.context.getString(2131231400, major.ShippingWaitingDays);
                break;
            case 4:
                text = "\u672C\u5546\u54C1\u70BA\u7279\u6B8A\u5546\u54C1\uFF0C\u4ED8\u6B3E\u5F8C\u5E97\u5BB6\u6703\u8207\u60A8\u7D04\u5B9A\u9001\u8CA8\u6642\u9593";
                break;
            case 5:
                text = this.context.getString(2131231402, AppUiUtils.formatDate(major.ShippingDate.getTime(), major.ShippingDate.getTimezone()), AppUiUtils.formatDate(major.ShippingEndDate.getTime(), major.ShippingEndDate.getTimezone()));
                break;
            default:
                return;
        }
        // Inflated with no parent, so the row takes the container's default layout params when it
        // is added.
        View row = LayoutInflater.from(this.context).inflate(2130903245, null);
        TextView labelText = (TextView) row.findViewById(2131690114);
        labelText.setText("\u4EA4\u671F");
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 13sp, the same as the value text
        // below.
        labelText.setTextSize(2, 13F);
        labelText.setTextColor(0xff000000);
        AppUiUtils.setBold(labelText);
        TextView valueText = (TextView) row.findViewById(2131690115);
        valueText.setTextColor(0xff333333);
        valueText.setTextSize(2, 13F);
        valueText.setText(text);
        this.container.addView(row);
    }
}
