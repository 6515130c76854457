/*
 * Describes one promotion condition with its totals, discount and free gift list, parcelled field
 * by field. The discount is held in two forms, a price as a double and a rate as a float. Each is
 * written with the matching Parcel call, and reading one with the wrong type would shift every
 * later field. FreeGifts nests ShoppingCartProductSKUs, so a change to that class's parcel layout
 * changes this one's too.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ShoppingCartCondition
        implements Parcelable
{
    public int Id;
    public String TypeDef;
    public String TypeDefDesc;
    public int TotalQty;
    public double TotalPrice;
    public String DiscountTypeDef;
    public String DiscountTypeDefDesc;
    public double DiscountPrice;
    /**
     * This is a float, unlike the double price fields, so it needs writeFloat and readFloat on the
     * two sides.
     */
    public float DiscountRate;
    public ArrayList<ShoppingCartProductSKUs> FreeGifts;


    @Override
    public final int describeContents()
    {
        return 0;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(this.Id);
        out.writeString(this.TypeDef);
        out.writeString(this.TypeDefDesc);
        out.writeInt(this.TotalQty);
        out.writeDouble(this.TotalPrice);
        out.writeString(this.DiscountTypeDef);
        out.writeString(this.DiscountTypeDefDesc);
        out.writeDouble(this.DiscountPrice);
        out.writeFloat(this.DiscountRate);
        // Written last; the constructor rebuilds it last through ShoppingCartProductSKUs.CREATOR,
        // and a null list comes back as null.
        out.writeTypedList(this.FreeGifts);
    }


    /**
     * Private, so CREATOR is the only way in from a Parcel. Each read mirrors writeToParcel in
     * both order and type.
     */
    private ShoppingCartCondition(Parcel in)
    {
        this.Id = in.readInt();
        this.TypeDef = in.readString();
        this.TypeDefDesc = in.readString();
        this.TotalQty = in.readInt();
        this.TotalPrice = in.readDouble();
        this.DiscountTypeDef = in.readString();
        this.DiscountTypeDefDesc = in.readString();
        this.DiscountPrice = in.readDouble();
        this.DiscountRate = in.readFloat();
        this.FreeGifts = in.createTypedArrayList(ShoppingCartProductSKUs.CREATOR);
    }


    public static final Creator<ShoppingCartCondition> CREATOR = new Creator<ShoppingCartCondition>()
    {
        @Override
        public final ShoppingCartCondition createFromParcel(Parcel in)
        {
            return new ShoppingCartCondition(in);
        }


        @Override
        public final ShoppingCartCondition[] newArray(int size)
        {
            return new ShoppingCartCondition[size];
        }
    };


    public ShoppingCartCondition()
    {
    }
}
