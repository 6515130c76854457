/*
 * A contract for a coupon source that gives a numeric coupon type and its coupon item.
 */
package app.ui;

import com.torlanix.data.model.php.PhpCouponItem;

public interface CouponInfo
{
    int getCouponType();

    public PhpCouponItem getCoupon();
}
