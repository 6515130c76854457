/*
 * Holds a payment type's code and display name and passes them between Android components as a
 * Parcelable of two strings. The private constructor reads TypeDef then Name, matching
 * writeToParcel. Either may be null, since writeString keeps null.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShoppingCartPayType
        implements Parcelable
{
    public String TypeDef;
    public String Name;


    @Override
    public final int describeContents()
    {
        return 0;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        out.writeString(this.TypeDef);
        out.writeString(this.Name);
    }


    /**
     * Private, so instances come from a Parcel only through CREATOR.
     */
    private ShoppingCartPayType(Parcel in)
    {
        this.TypeDef = in.readString();
        this.Name = in.readString();
    }


    public static final Creator<ShoppingCartPayType> CREATOR = new Creator<ShoppingCartPayType>()
    {
        @Override
        public final ShoppingCartPayType createFromParcel(Parcel in)
        {
            return new ShoppingCartPayType(in);
        }


        @Override
        public final ShoppingCartPayType[] newArray(int size)
        {
            return new ShoppingCartPayType[size];
        }
    };


    public ShoppingCartPayType()
    {
    }
}
