/*
 * Response envelope for the cart, with a return code, a message and the cart data. It goes through
 * a Parcel as the code string, then the data object through writeParcelable, then the message. The
 * protected constructor reads them back in that order.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShoppingCartV3 implements Parcelable
{
    public String ReturnCode;

    public ShoppingCartData Data;

    public String Message;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.ReturnCode);
        dest.writeParcelable(this.Data, 0);
        dest.writeString(this.Message);
    }

    public ShoppingCartV3() {}

    protected ShoppingCartV3(Parcel in)
    {
        this.ReturnCode = in.readString();
        // readParcelable uses the ShoppingCartData class loader to resolve the class name written
        // with the data. It returns null if null was written.
        this.Data = in.readParcelable(ShoppingCartData.class.getClassLoader());
        this.Message = in.readString();
    }

    public static final Parcelable.Creator<ShoppingCartV3> CREATOR = new Parcelable.Creator<ShoppingCartV3>() {
        @Override
        public ShoppingCartV3 createFromParcel(Parcel source)
        {
            return new ShoppingCartV3(source);
        }

        @Override
        public ShoppingCartV3[] newArray(int size)
        {
            return new ShoppingCartV3[size];
        }
    };
}
