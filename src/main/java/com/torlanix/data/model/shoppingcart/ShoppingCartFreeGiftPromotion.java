/*
 * Pairs a promotion id and condition id with the gift sale pages on offer, parcelled as two ints
 * followed by a typed list. The public parcel constructor reads in writeToParcel's order and
 * rebuilds the list through ShoppingCartFreeGiftSalePage.CREATOR. Element equality in that list
 * rests on the gift's Id only.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShoppingCartFreeGiftPromotion implements Parcelable {

    public int PromotionId;
    public int PromotionConditionId;

    public ArrayList<ShoppingCartFreeGiftSalePage> FreeGiftSalePageList;

    public ShoppingCartFreeGiftPromotion() {
    }

    public ShoppingCartFreeGiftPromotion(Parcel source) {
        this.PromotionId = source.readInt();
        this.PromotionConditionId = source.readInt();
        // A null list written by writeTypedList reads back as null, so callers must check it
        // before iterating.
        this.FreeGiftSalePageList = source.createTypedArrayList(ShoppingCartFreeGiftSalePage.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PromotionId);
        dest.writeInt(this.PromotionConditionId);
        dest.writeTypedList(this.FreeGiftSalePageList);
    }

    public static final Creator<ShoppingCartFreeGiftPromotion> CREATOR = new Creator<ShoppingCartFreeGiftPromotion>() {
        @Override
        public ShoppingCartFreeGiftPromotion createFromParcel(Parcel source) {
            return new ShoppingCartFreeGiftPromotion(source);
        }

        @Override
        public ShoppingCartFreeGiftPromotion[] newArray(int size) {
            return new ShoppingCartFreeGiftPromotion[size];
        }
    };
}
