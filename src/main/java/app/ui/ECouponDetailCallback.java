/*
 * Callback that receives an e-coupon's detail object once it is available.
 */
package app.ui;

import com.torlanix.data.model.ecoupon.ECouponDetail;

public interface ECouponDetailCallback
{
    void onCouponDetail(ECouponDetail couponDetail);
}
