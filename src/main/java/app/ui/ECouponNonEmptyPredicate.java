/*
 * Commons-collections predicate that accepts an item only if, cast to ECouponShopECoupon, its
 * ECouponList holds at least one coupon.
 */
package app.ui;

import com.torlanix.data.model.ecoupon.ECouponShopECoupon;

import org.apache.commons.collections.Predicate;

final class ECouponNonEmptyPredicate
    implements Predicate {
    private ECouponListFilter owner;

    ECouponNonEmptyPredicate(ECouponListFilter owner) {
        this.owner = owner;
    }

    @Override
    public final boolean evaluate(Object object) {
        return ((ECouponShopECoupon) object).ECouponList.size() > 0;
    }
}
