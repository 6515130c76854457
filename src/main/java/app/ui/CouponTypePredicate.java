/*
 * Predicate that accepts an ECouponDetail when ECouponListFilter.isEligibleType accepts its
 * TypeDef; an object of any other type fails with a ClassCastException.
 */
package app.ui;

import com.torlanix.data.model.ecoupon.ECouponDetail;

import org.apache.commons.collections.Predicate;

final class CouponTypePredicate
    implements Predicate
{
    private ECouponListFilter owner;

    CouponTypePredicate(ECouponListFilter ecouponlistfilter)
    {
        owner = ecouponlistfilter;
    }

    public final boolean evaluate(Object obj)
    {
        return ECouponListFilter.isEligibleType(((ECouponDetail)obj).TypeDef);
    }
}
