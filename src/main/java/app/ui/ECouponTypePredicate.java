/*
 * Commons-collections predicate that accepts an ECouponDetail when its TypeDef passes
 * ECouponListFilter.isEligibleType; filterECoupons in CouponPromotionBinder selects coupons with
 * it.
 */
package app.ui;

import com.torlanix.data.model.ecoupon.ECouponDetail;

import org.apache.commons.collections.Predicate;

final class ECouponTypePredicate implements Predicate {
    private CouponPromotionBinder owner;

    ECouponTypePredicate(CouponPromotionBinder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean evaluate(Object object) {
        ECouponDetail eCouponDetail = (ECouponDetail)object;
        return ECouponListFilter.isEligibleType(eCouponDetail.TypeDef);
    }
}
