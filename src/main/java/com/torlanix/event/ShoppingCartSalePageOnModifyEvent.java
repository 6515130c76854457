/*
 * Event bundling a View, a ShoppingCartData item and an int position, all set once in the
 * constructor.
 */
package com.torlanix.event;

import android.view.View;

import com.torlanix.data.model.shoppingcart.ShoppingCartData;

/**
 * SaleProduct數量改變 | click handler  event
 */

public class ShoppingCartSalePageOnModifyEvent {
    private View mView;
    private ShoppingCartData mData;
    private int mPosition;

    public ShoppingCartData getData() {
        return mData;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * The position is stored as given, with no range check against any list, and the data
     * reference is kept without copying.
     */
    public ShoppingCartSalePageOnModifyEvent(View view, ShoppingCartData postMModel, int position) {
        mView = view;
        mData = postMModel;
        mPosition = position;
    }
}
