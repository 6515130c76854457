/*
 * One shop in a short cart summary: id, name, total quantity and price, plus lists of sale pages
 * and promotions. writeToParcel writes the scalars, then each list as a typed list, and each
 * element writes itself with its own writeToParcel. The Parcel constructor reads them back in that
 * order, using each element type's CREATOR.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ShoppingCartShopShort implements Parcelable
{
    public int ShopId;

    public String ShopName;

    public int TotalQty;

    public int TotalPrice;

    public ArrayList<ShoppingCartSalePageShort> SalePageList;

    public ArrayList<ShoppingCartPromotion> Promotion;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.ShopId);
        dest.writeString(this.ShopName);
        dest.writeInt(this.TotalQty);
        dest.writeInt(this.TotalPrice);
        // A null list is written as a length of -1. createTypedArrayList turns that back into
        // null, not an empty list.
        dest.writeTypedList(this.SalePageList);
        dest.writeTypedList(this.Promotion);
    }

    public ShoppingCartShopShort()
    {
    }

    private ShoppingCartShopShort(Parcel in)
    {
        this.ShopId = in.readInt();
        this.ShopName = in.readString();
        this.TotalQty = in.readInt();
        this.TotalPrice = in.readInt();
        this.SalePageList = in.createTypedArrayList(ShoppingCartSalePageShort.CREATOR);
        this.Promotion = in.createTypedArrayList(ShoppingCartPromotion.CREATOR);
    }

    public final static Parcelable.Creator<ShoppingCartShopShort> CREATOR = new Parcelable.Creator<ShoppingCartShopShort>() {
        @Override
        public ShoppingCartShopShort createFromParcel(Parcel source)
        {
            return new ShoppingCartShopShort(source);
        }

        @Override
        public ShoppingCartShopShort[] newArray(int size)
        {
            return new ShoppingCartShopShort[size];
        }
    };
}
