/*
 * Holds a delivery option's fee settings and display names and passes them between Android
 * components as a Parcelable. writeToParcel and the private parcel constructor walk the twelve
 * fields in the same order. A new field must be added at the same position in both, or every field
 * after it reads wrong.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShoppingCartDeliveryType
        implements Parcelable
{
    public int Id;
    public String FeeTypeDef;
    public String FeeTypeDefDesc;
    public double Fee;
    public double OverPrice;
    public String MargeTypeName;
    public String TypeName;
    public boolean IsReachFreeFee;
    public String DisplayTypeName;
    public String DisplayTypeNameForApp;
    public String DeliveryTypeDef;
    public String DeliveryTypeDefGroup;


    @Override
    public final int describeContents()
    {
        return 0;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(this.Id);
        out.writeString(this.FeeTypeDef);
        out.writeString(this.FeeTypeDefDesc);
        // Fee and OverPrice are both doubles written back to back. Swapping their order on one
        // side would silently exchange the two values rather than fail.
        out.writeDouble(this.Fee);
        out.writeDouble(this.OverPrice);
        out.writeString(this.MargeTypeName);
        out.writeString(this.TypeName);
        // The boolean is encoded as an int, 1 for true and 0 for false; the constructor treats
        // only 1 as true.
        out.writeInt(this.IsReachFreeFee ? 1 : 0);
        out.writeString(this.DisplayTypeName);
        out.writeString(this.DisplayTypeNameForApp);
        out.writeString(this.DeliveryTypeDef);
        out.writeString(this.DeliveryTypeDefGroup);

    }


    /**
     * Reads each field with the same type and in the same order as writeToParcel; one mismatch
     * shifts every following field.
     */
    private ShoppingCartDeliveryType(Parcel in)
    {
        this.Id = in.readInt();
        this.FeeTypeDef = in.readString();
        this.FeeTypeDefDesc = in.readString();
        this.Fee = in.readDouble();
        this.OverPrice = in.readDouble();
        this.MargeTypeName = in.readString();
        this.TypeName = in.readString();
        this.IsReachFreeFee = in.readInt() == 1;
        this.DisplayTypeName = in.readString();
        this.DisplayTypeNameForApp = in.readString();
        this.DeliveryTypeDef = in.readString();
        this.DeliveryTypeDefGroup = in.readString();
    }


    public static final Creator<ShoppingCartDeliveryType> CREATOR = new Creator<ShoppingCartDeliveryType>()
    {
        @Override
        public final ShoppingCartDeliveryType createFromParcel(Parcel in)
        {
            return new ShoppingCartDeliveryType(in);
        }


        @Override
        public final ShoppingCartDeliveryType[] newArray(int size)
        {
            return new ShoppingCartDeliveryType[size];
        }
    };


    public ShoppingCartDeliveryType()
    {
    }
}
