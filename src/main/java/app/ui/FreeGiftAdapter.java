/*
 * Backs a grid of free gifts: the constructor keeps the given list, or an empty one when null, and
 * getView builds a vertical cell of picture over title once, then refills a recycled cell for each
 * position. Positions map straight to list indexes, so the grid order is the list order.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.promotion.FreeGift;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift grid of a free-gift promotion: each cell shows the gift's picture and title, in the
 * promotion's order (PromotionGiftClickListener indexes the promotion's list by position).
 */
public final class FreeGiftAdapter extends BaseAdapter {

    private final Context context;
    private final List<FreeGift> gifts;

    public FreeGiftAdapter(Context context, List<FreeGift> gifts) {
        this.context = context;
        // The list is kept by reference, not copied, so later changes to the caller's list show
        // once notifyDataSetChanged is called.
        this.gifts = gifts != null ? gifts : new ArrayList<FreeGift>();
    }

    @Override
    public int getCount() {
        return this.gifts.size();
    }

    @Override
    public FreeGift getItem(int position) {
        return this.gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the gift's own Id field rather than from its position.
        return this.gifts.get(position).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(this.context);
            cell.setOrientation(LinearLayout.VERTICAL);
            ImageView pictureView = new ImageView(this.context);
            pictureView.setAdjustViewBounds(true);
            cell.addView(pictureView);
            TextView titleView = new TextView(this.context);
            titleView.setMaxLines(2);
            cell.addView(titleView);
        }
        FreeGift gift = getItem(position);
        // Child 0 is the picture and child 1 the title, the order the cell was built in; changing
        // that order breaks both lookups.
        ImageView pictureView = (ImageView) cell.getChildAt(0);
        if (gift.PicUrl != null) {
            // The picture address comes without a scheme, as for other gifts (GiftListLayout).
            String url = gift.PicUrl.startsWith("//") ? "http:" + gift.PicUrl : gift.PicUrl;
            CouponImageLoader.getInstance(this.context).display(url, pictureView);
        }
        ((TextView) cell.getChildAt(1)).setText(gift.Title);
        return cell;
    }
}
