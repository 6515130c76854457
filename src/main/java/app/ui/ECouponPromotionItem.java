/*
 * Display item pairing e-coupon details with promotions; view type and span size are both 0, it
 * offers no image URL, and getData returns the Details holder.
 */
package app.ui;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;

public final class ECouponPromotionItem implements DisplayItem {
    public Details data;

    public ECouponPromotionItem(ArrayList<ECouponDetail> eCouponDetails, ArrayList<Promotion> promotions) {
        // The lists are stored by reference, so later changes by the caller show through.
        this.data = new Details(eCouponDetails, promotions);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize() {
        return 0;
    }

    @Override
    public final String getImageUrl() {
        return null;
    }

    @Override
    public final Object getData() {
        return data;
    }

    /**
     * A non-static inner class, so each Details keeps a reference to its enclosing item.
     */
    public final class Details {
        public ArrayList<ECouponDetail> coupons;
        public ArrayList<Promotion> promotions;

        public Details(ArrayList<ECouponDetail> coupons, ArrayList<Promotion> promotions) {
            this.coupons = coupons;
            this.promotions = promotions;
        }
    }
}
