/*
 * Wraps a clicked sale-page item, its view and an optional position index in one event object;
 * only the item and the index have getters.
 */
package com.torlanix.event.salepagelistevent;

import android.view.View;

import com.torlanix.data.model.salepage.SalePageShort;

/**
 * 定義點擊商品的 Event.
 */
public class SalePageListClickEvent {
    private SalePageShort mItem;
    private View mView;
    /**
     * 此 param 非必要, 所以獨立出來, 未設定時預設值是 0.
     */
    private int index;

    /**
     * Chains to the two-argument constructor, then sets the index.
     */
    public SalePageListClickEvent(SalePageShort salePageShort, View view, int index) {
        this(salePageShort, view);
        this.index = index;
    }

    public SalePageListClickEvent(SalePageShort item, View view) {
        mItem = item;
        mView = view;
    }

    public SalePageShort getSalePageShort() {
        return mItem;
    }

    public int getIndex() {
        return index;
    }
}
