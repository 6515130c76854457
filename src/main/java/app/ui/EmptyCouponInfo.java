/*
 * A CouponInfo with no coupon: the type is fixed at 1 and getCoupon returns null, so callers must
 * handle null.
 */
package app.ui;

import com.torlanix.data.model.php.PhpCouponItem;

public final class EmptyCouponInfo implements CouponInfo {

    public EmptyCouponInfo() {
        super();
    }

    @Override
    public final int getCouponType() {
        return 1;
    }

    @Override
    public final PhpCouponItem getCoupon() {
        return null;
    }
}
