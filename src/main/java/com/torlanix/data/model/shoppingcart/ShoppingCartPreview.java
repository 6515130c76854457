package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response wrapper around the short shop data.
 */
public final class ShoppingCartPreview
        implements Parcelable
{
    public String ReturnCode;
    public ShoppingCartShopShortData Data;
    public String Message;


    @Override
    public final int describeContents()
    {
        return 0;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        out.writeString(this.ReturnCode);
        // Data is written inline after a null marker, so a null Data is written as the marker alone.
        out.writeInt(this.Data != null ? 1 : 0);
        if (this.Data != null)
        {
            this.Data.writeToParcel(out, flags);
        }
        out.writeString(this.Message);
    }


    private ShoppingCartPreview(Parcel in)
    {
        this.ReturnCode = in.readString();
        // Reads the null marker and Data inline between the two strings, matching how writeToParcel placed it.
        this.Data = in.readInt() != 0 ? ShoppingCartShopShortData.CREATOR.createFromParcel(in) : null;
        this.Message = in.readString();
    }


    public static final Creator<ShoppingCartPreview> CREATOR = new Creator<ShoppingCartPreview>()
    {
        @Override
        public final ShoppingCartPreview createFromParcel(Parcel in)
        {
            return new ShoppingCartPreview(in);
        }


        @Override
        public final ShoppingCartPreview[] newArray(int size)
        {
            return new ShoppingCartPreview[size];
        }
    };


    public ShoppingCartPreview()
    {
    }
}
