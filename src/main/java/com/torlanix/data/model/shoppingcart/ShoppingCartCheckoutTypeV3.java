/*
 * Carries a checkout type's three strings between Android components as a Parcelable.
 * writeToParcel and the private parcel constructor handle the fields in the same order: Type,
 * DisplayName, then DeliveryTypeDefGroup. A new field must go into both at the same position. Null
 * strings survive the round trip because Parcel.writeString records null.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShoppingCartCheckoutTypeV3
        implements Parcelable
{
    public String Type;
    public String DisplayName;
    public String DeliveryTypeDefGroup;


    @Override
    public final int describeContents()
    {
        return 0;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        out.writeString(this.Type);
        out.writeString(this.DisplayName);
        out.writeString(this.DeliveryTypeDefGroup);
    }


    /**
     * Private, so instances are read from a Parcel only through CREATOR.
     */
    private ShoppingCartCheckoutTypeV3(Parcel in)
    {
        this.Type = in.readString();
        this.DisplayName = in.readString();
        this.DeliveryTypeDefGroup = in.readString();
    }


    public static final Creator<ShoppingCartCheckoutTypeV3> CREATOR = new Creator<ShoppingCartCheckoutTypeV3>()
    {
        @Override
        public final ShoppingCartCheckoutTypeV3 createFromParcel(Parcel in)
        {
            return new ShoppingCartCheckoutTypeV3(in);
        }


        @Override
        public final ShoppingCartCheckoutTypeV3[] newArray(int size)
        {
            return new ShoppingCartCheckoutTypeV3[size];
        }
    };


    public ShoppingCartCheckoutTypeV3()
    {
    }
}
