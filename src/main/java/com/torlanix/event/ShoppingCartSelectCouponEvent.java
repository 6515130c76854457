/*
 * Event pairing a ShoppingCartData with a boolean reload flag, both set once in the constructor
 * and read through getData and isReload.
 */
package com.torlanix.event;

import com.torlanix.data.model.shoppingcart.ShoppingCartData;

/**
 * Reload cart or to SelectedCoupon event
 */

public class ShoppingCartSelectCouponEvent {
    private ShoppingCartData mData;
    private boolean mIsReload;

    public ShoppingCartData getData() {
        return mData;
    }

    public boolean isReload() {
        return mIsReload;
    }

    public ShoppingCartSelectCouponEvent(ShoppingCartData data, boolean isReload) {
        mData = data;
        mIsReload = isReload;
    }
}
