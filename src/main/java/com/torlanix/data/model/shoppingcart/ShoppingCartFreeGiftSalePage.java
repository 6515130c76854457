/*
 * Describes one gift item offered by a free gift promotion, carried as a Parcelable with Price and
 * Qty held as ints. equals compares Id only. List calls such as contains and indexOf therefore
 * treat two entries with the same Id as the same gift, whatever their quantity or sold-out state.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingCartFreeGiftSalePage implements Parcelable {
    public int Price;
    public int SaleProductSKUId;
    public String PicUrl;
    public int SalePageId;
    public int Id;
    public String Title;
    public int Qty;
    public int PromotionConditionId;
    public int PromotionId;
    public boolean IsSoldOut;

    public ShoppingCartFreeGiftSalePage() {

    }

    @Override
    public boolean equals(Object compareObj) {
        // instanceof rules out null and other types, which then compare unequal.
        if (compareObj instanceof ShoppingCartFreeGiftSalePage) {
            return (((ShoppingCartFreeGiftSalePage)compareObj).Id == Id);
        } else {
            return false;
        }
    }

    public ShoppingCartFreeGiftSalePage(Parcel source) {
        // Reads the ten fields in the order writeToParcel writes them; a mismatch shifts every
        // later field.
        this.Price = source.readInt();
        this.SaleProductSKUId = source.readInt();
        this.PicUrl = source.readString();
        this.SalePageId = source.readInt();
        this.Id = source.readInt();
        this.Title = source.readString();
        this.Qty = source.readInt();
        this.PromotionConditionId = source.readInt();
        this.PromotionId = source.readInt();
        // Only 1 reads as true, matching the 1/0 encoding in writeToParcel.
        this.IsSoldOut = source.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the parcel layout, and the constructor above must read in
        // the same sequence.
        dest.writeInt(this.Price);
        dest.writeInt(this.SaleProductSKUId);
        dest.writeString(this.PicUrl);
        dest.writeInt(this.SalePageId);
        dest.writeInt(this.Id);
        dest.writeString(this.Title);
        dest.writeInt(this.Qty);
        dest.writeInt(this.PromotionConditionId);
        dest.writeInt(this.PromotionId);
        dest.writeInt(this.IsSoldOut ? 1 : 0);
    }

    public static final Creator<ShoppingCartFreeGiftSalePage> CREATOR = new Creator<ShoppingCartFreeGiftSalePage>() {
        @Override
        public ShoppingCartFreeGiftSalePage createFromParcel(Parcel source) {
            return new ShoppingCartFreeGiftSalePage(source);
        }

        @Override
        public ShoppingCartFreeGiftSalePage[] newArray(int size) {
            return new ShoppingCartFreeGiftSalePage[size];
        }
    };
}
