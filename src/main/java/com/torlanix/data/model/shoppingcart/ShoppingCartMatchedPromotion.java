/*
 * Names a promotion the cart matched, together with the condition that applied and its discount,
 * parcelled as alternating ints and strings. The private parcel constructor reads Id, Name,
 * ConditionId, ConditionDiscountTypeDef and ConditionDiscount in the order writeToParcel writes
 * them. CREATOR is the only way to build one from a Parcel.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShoppingCartMatchedPromotion
        implements Parcelable
{
    public int Id;
    public String Name;
    public int ConditionId;
    public String ConditionDiscountTypeDef;
    /**
     * Held as an int, so a discount such as 12.5 cannot be stored; the parcel carries it with
     * writeInt.
     */
    public int ConditionDiscount;


    @Override
    public final int describeContents()
    {
        return 0;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(this.Id);
        out.writeString(this.Name);
        out.writeInt(this.ConditionId);
        out.writeString(this.ConditionDiscountTypeDef);
        out.writeInt(this.ConditionDiscount);
    }


    private ShoppingCartMatchedPromotion(Parcel in)
    {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.ConditionId = in.readInt();
        this.ConditionDiscountTypeDef = in.readString();
        this.ConditionDiscount = in.readInt();
    }


    public static final Creator<ShoppingCartMatchedPromotion> CREATOR = new Creator<ShoppingCartMatchedPromotion>()
    {
        @Override
        public final ShoppingCartMatchedPromotion createFromParcel(Parcel in)
        {
            return new ShoppingCartMatchedPromotion(in);
        }


        @Override
        public final ShoppingCartMatchedPromotion[] newArray(int size)
        {
            return new ShoppingCartMatchedPromotion[size];
        }
    };


    public ShoppingCartMatchedPromotion()
    {
    }
}
