/*
 * Mutable event carrying an e-coupon number, which stays null until setEcouponNumber is called.
 */
package com.torlanix.event;

/**
 * ECoupon登入的event。
 */

public class ECouponLoginEvent {
    private String mEcouponNumber;

    public String getEcouponNumber() {
        return mEcouponNumber;
    }

    public void setEcouponNumber(String mEcouponNumber) {
        this.mEcouponNumber = mEcouponNumber;
    }
}
