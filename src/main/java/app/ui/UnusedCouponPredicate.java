/*
 * A Commons Collections predicate that accepts the coupon items the user has not used, that is,
 * those whose user_usage_status is false.
 */
package app.ui;

import com.torlanix.data.model.php.PhpCouponItem;

import org.apache.commons.collections.Predicate;

final class UnusedCouponPredicate implements Predicate {
    private CouponListFragment couponListFragment;

    UnusedCouponPredicate(CouponListFragment couponListFragment) {
        this.couponListFragment = couponListFragment;
    }

    public final boolean evaluate(Object obj) {
        // Any object that is not a PhpCouponItem fails the cast with a ClassCastException.
        return !((PhpCouponItem) obj).getCoupon().user_usage_status;
    }
}
