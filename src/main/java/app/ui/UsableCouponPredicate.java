/*
 * Keeps a coupon when its user_usage_status is true; CollectionUtils.filter drops the items for
 * which evaluate returns false. Each object must be a PhpCouponItem, or the cast throws.
 */
package app.ui;

import com.torlanix.data.model.php.PhpCouponItem;

import org.apache.commons.collections.Predicate;

final class UsableCouponPredicate implements Predicate {
    private CouponListFragment fragment;

    UsableCouponPredicate(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean evaluate(Object object) {
        PhpCouponItem item = (PhpCouponItem) object;
        return item.getCoupon().user_usage_status;
    }
}
