/*
 * Plain data for a gift tied to a sale page, with public fields for its ids, title and quantities.
 * writeToParcel and the Parcel constructor handle the seven fields in the same order: four ints,
 * the title string, then two ints. Reordering one side alone would shift every later value.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingCartSalePageGift implements Parcelable
{
    public int SalePageId;
    public int SalePageGiftId;
    public int SalePageGiftSlaveId;
    public int SaleProductSKUId;
    public String Title;
    public int Qty;
    public int SellingQty;

    public ShoppingCartSalePageGift()
    {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.SalePageId);
        dest.writeInt(this.SalePageGiftId);
        dest.writeInt(this.SalePageGiftSlaveId);
        dest.writeInt(this.SaleProductSKUId);
        dest.writeString(this.Title);
        dest.writeInt(this.Qty);
        dest.writeInt(this.SellingQty);
    }

    /**
     * Protected, so CREATOR can use it and so can subclasses, since the class is not final.
     */
    protected ShoppingCartSalePageGift(Parcel in)
    {
        this.SalePageId = in.readInt();
        this.SalePageGiftId = in.readInt();
        this.SalePageGiftSlaveId = in.readInt();
        this.SaleProductSKUId = in.readInt();
        this.Title = in.readString();
        this.Qty = in.readInt();
        this.SellingQty = in.readInt();
    }

    public static final Parcelable.Creator<ShoppingCartSalePageGift> CREATOR = new Parcelable.Creator<ShoppingCartSalePageGift>() {
        @Override
        public ShoppingCartSalePageGift createFromParcel(Parcel source) {
            return new ShoppingCartSalePageGift(source);
        }

        @Override
        public ShoppingCartSalePageGift[] newArray(int size) {
            return new ShoppingCartSalePageGift[size];
        }
    };
}
