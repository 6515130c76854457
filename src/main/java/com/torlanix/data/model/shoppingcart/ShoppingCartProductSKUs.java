/*
 * Describes one product SKU with its promotion links, title, picture, quantity, price and sold-out
 * flag, carried as a Parcelable. Its fields mirror ShoppingCartFreeGiftSalePage but are parcelled
 * in a different order, starting with Id, so the two layouts cannot stand in for each other.
 * Unlike that class it does not override equals, so list lookups compare references.
 * ShoppingCartCondition nests a list of these as its free gifts.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingCartProductSKUs implements Parcelable {
    public int Id;
    public int PromotionId;
    public int PromotionConditionId;
    public int SalePageId;
    public int SaleProductSKUId;
    public String Title;
    public String PicUrl;
    public int Qty;
    public int Price;
    public boolean IsSoldOut;

    public ShoppingCartProductSKUs() {

    }

    /**
     * Private; reads the ten fields in the order writeToParcel writes them, with IsSoldOut true
     * only for 1.
     */
    private ShoppingCartProductSKUs(Parcel source) {
        this.Id = source.readInt();
        this.PromotionId = source.readInt();
        this.PromotionConditionId = source.readInt();
        this.SalePageId = source.readInt();
        this.SaleProductSKUId = source.readInt();
        this.Title = source.readString();
        this.PicUrl = source.readString();
        this.Qty = source.readInt();
        this.Price = source.readInt();
        this.IsSoldOut = source.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.PromotionId);
        dest.writeInt(this.PromotionConditionId);
        dest.writeInt(this.SalePageId);
        dest.writeInt(this.SaleProductSKUId);
        dest.writeString(this.Title);
        dest.writeString(this.PicUrl);
        dest.writeInt(this.Qty);
        dest.writeInt(this.Price);
        dest.writeInt(this.IsSoldOut ? 1 : 0);
    }

    public static final Parcelable.Creator<ShoppingCartProductSKUs> CREATOR = new Parcelable.Creator<ShoppingCartProductSKUs>() {
        @Override
        public ShoppingCartProductSKUs createFromParcel(Parcel source) {
            return new ShoppingCartProductSKUs(source);
        }

        @Override
        public ShoppingCartProductSKUs[] newArray(int size) {
            return new ShoppingCartProductSKUs[size];
        }
    };
}
