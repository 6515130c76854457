/*
 * Top of the short cart summary, holding only the shop list. Parcelling it writes every shop, and
 * through each shop its sale pages and promotions, so the whole tree travels in one Parcel.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ShoppingCartShopShortData implements Parcelable
{

    public ArrayList<ShoppingCartShopShort> ShopList;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(this.ShopList);
    }

    public ShoppingCartShopShortData()
    {
    }

    /**
     * Private; other code gets instances from a Parcel through CREATOR, or uses the public
     * constructor and fills ShopList directly.
     */
    private ShoppingCartShopShortData(Parcel in)
    {
        this.ShopList = in.createTypedArrayList(ShoppingCartShopShort.CREATOR);
    }

    public final static Parcelable.Creator<ShoppingCartShopShortData> CREATOR = new Parcelable.Creator<ShoppingCartShopShortData>() {
        @Override
        public ShoppingCartShopShortData createFromParcel(Parcel source)
        {
            return new ShoppingCartShopShortData(source);
        }

        @Override
        public ShoppingCartShopShortData[] newArray(int size)
        {
            return new ShoppingCartShopShortData[size];
        }
    };
}
