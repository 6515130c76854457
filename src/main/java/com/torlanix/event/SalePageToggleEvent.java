/*
 * Event holding a list of promotions and deriving from it whether the sale page toggle should be
 * visible.
 */
package com.torlanix.event;

import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;

/**
 * Event 參數決定是否要顯示或關閉 Promotion 功能
 */

public class SalePageToggleEvent {
    ArrayList<Promotion> mPromotions;

    public SalePageToggleEvent(ArrayList<Promotion> promotions) {
        mPromotions = promotions;
    }

    /**
     * True only for a non-null list with at least one element, so both a null list and an empty
     * list give false.
     */
    public boolean getShouldSalePageToggleVisible() {
        if (mPromotions != null) {
            return mPromotions.size() > 0;
        } else {
            return false;
        }
    }
}
