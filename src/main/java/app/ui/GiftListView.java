/*
 * Rebuilds a vertical list of gift rows each time setupGiftView is called. It sorts the given list
 * in place with GiftSalePageIdComparator and adds a heading label. It then adds one fixed-height,
 * single-line row per gift, whose prefix, icon and text color depend on SellingQty.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageGift;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows a list of gifts, sorted by SalePageId in descending order.
 */
public class GiftListView extends LinearLayout {

    public GiftListView(Context context) {
        super(context);
    }

    public GiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Expects a non-null list. An empty list adds only the heading row, and each call clears the
     * rows from earlier calls first.
     */
    public void setupGiftView(ArrayList<ShoppingCartSalePageGift> list) {
        this.setOrientation(LinearLayout.VERTICAL);

        setBackgroundColor(Color.parseColor("#F8FBFB"));

        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Dip values are converted to pixels with the display metrics. At density 2.0, for
        // example, 8dp becomes 16px of top padding and 4dp becomes 8px of bottom padding.
        int paddingTop = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics));
        int paddingBottom = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics));
        setPadding(0, paddingTop, 0, paddingBottom);

        // clean views first
        this.removeAllViews();

        // sort gifts first
        Collections.sort(list, new GiftSalePageIdComparator(this));

        // title of gift
        TextView itemName = new TextView(getContext());

        itemName.setText("贈品");
        itemName.setTextColor(Color.parseColor("#333333"));
        this.addView(itemName);
        int heightOfItem = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, metrics));
        // One LayoutParams instance, full width and 32dp tall, is shared by every gift row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, heightOfItem);

        // add a text view for each gift in the list
        for (int idx = 0; idx < list.size(); ++idx) {
            ShoppingCartSalePageGift gift = list.get(idx);
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLayoutParams(lp);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setBackgroundResource(R.drawable.promotion_gift_text_view_bg);

            // SellingQty 0 shows the all-given-out prefix before the title, the 04 icon and a
            // lighter gray text.
            if (gift.SellingQty == 0) {
                getContext().getResources();
                tv.setText(String.format("(已贈完) %1$s", gift.Title));

                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gift_iconlist_04, 0, 0, 0);
                int dp8 = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics));
                tv.setCompoundDrawablePadding(dp8);

                tv.setTextColor(Color.parseColor("#B5B5B5"));
            } else {
                // Quantities up to 9, negatives included, show the remaining count. For example,
                // SellingQty 3 and title Mug give "(剩餘3個) Mug" with the 02 icon. Ten or more show
                // the bare title with the 01 icon.
                if (gift.SellingQty <= 9) {
                    getContext().getResources();
                    tv.setText(String.format("(剩餘%1$d個) %2$s", gift.SellingQty, gift.Title));
                    tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gift_iconlist_02, 0, 0, 0);
                    int dp8 = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics));
                    tv.setCompoundDrawablePadding(dp8);
                } else {
                    tv.setText(gift.Title);
                    tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gift_iconlist_01, 0, 0, 0);
                    int dp8 = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics));
                    tv.setCompoundDrawablePadding(dp8);
                }

                tv.setTextColor(Color.parseColor("#595959"));
            }

            // last item gets a plain background color
            if (idx == list.size() - 1) {
                // The final row replaces its row background drawable with the plain panel color,
                // so only the rows above it keep that drawable.
                tv.setBackgroundColor(Color.parseColor("#F8FBFB"));
            }

            this.addView(tv);
        }
    }
}
