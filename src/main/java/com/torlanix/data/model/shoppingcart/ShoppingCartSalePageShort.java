/*
 * Short form of a sale page, with ids, title, an integer price and a picture URL, for passing in a
 * Parcel. The constructor reads the five fields in exactly the order writeToParcel writes them.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShoppingCartSalePageShort implements Parcelable
{

    public int SalePageId;

    public int SaleProductSKUId;

    public String Title;

    public int Price;

    public String PicUrl;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.SalePageId);
        dest.writeInt(this.SaleProductSKUId);
        // writeString accepts null, and readString then gives back null.
        dest.writeString(this.Title);
        dest.writeInt(this.Price);
        dest.writeString(this.PicUrl);
    }

    public ShoppingCartSalePageShort()
    {
    }

    /**
     * Private, so outside this class an instance comes from a Parcel only through CREATOR.
     */
    private ShoppingCartSalePageShort(Parcel in)
    {
        this.SalePageId = in.readInt();
        this.SaleProductSKUId = in.readInt();
        this.Title = in.readString();
        this.Price = in.readInt();
        this.PicUrl = in.readString();
    }

    public final static Parcelable.Creator<ShoppingCartSalePageShort> CREATOR = new Parcelable.Creator<ShoppingCartSalePageShort>() {
        public ShoppingCartSalePageShort createFromParcel(Parcel source)
        {
            return new ShoppingCartSalePageShort(source);
        }

        public ShoppingCartSalePageShort[] newArray(int size)
        {
            return new ShoppingCartSalePageShort[size];
        }
    };
}
