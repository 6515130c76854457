/*
 * Holds the coupon type tests that decide which coupons are shown, plus an in-place pruning pass
 * over a shop coupon list.
 */
package app.ui;

import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;

import java.util.Iterator;

import org.apache.commons.collections.CollectionUtils;

public final class ECouponListFilter {
    /**
     * Mutates and returns the same object: each shop's ECouponList is filtered in place with
     * CouponTypePredicate, then the shop list itself with ECouponNonEmptyPredicate, so the second
     * pass sees the already pruned lists.
     */
    public final ECouponShopECouponList filterShopECoupons(ECouponShopECouponList eCouponList) {
        Iterator iterator = eCouponList.ShopECouponList.iterator();

        while(iterator.hasNext()) {
            ECouponShopECoupon shopECoupon = (ECouponShopECoupon)iterator.next();
            CollectionUtils.filter(shopECoupon.ECouponList, new CouponTypePredicate(this));
        }

        CollectionUtils.filter(eCouponList.ShopECouponList, new ECouponNonEmptyPredicate(this));
        return eCouponList;
    }

    /**
     * The comparison is case-insensitive, so "OpenCard" matches; a null type throws
     * NullPointerException.
     */
    public static boolean isEligibleType(String ecouponType) {
        return ecouponType.toLowerCase().equals("drawout") || ecouponType.toLowerCase().equals("opencard")
                || ecouponType.toLowerCase().equals("birthday") || ecouponType.toLowerCase().equals("firstdownload")
                || ecouponType.toLowerCase().equals("code");
    }

    /**
     * Every card type is also eligible, while code and firstdownload are eligible but not card
     * types.
     */
    public static boolean isCardType(String ecouponType) {
        return ecouponType.toLowerCase().equals("drawout") || ecouponType.toLowerCase().equals("opencard")
                || ecouponType.toLowerCase().equals("birthday");
    }
}
