/*
 * Describes a promotion shown in the cart with its titles, conditions, targets and two flags, and
 * passes it between Android components as a Parcelable. It nests ShoppingCartCondition, which
 * itself nests ShoppingCartProductSKUs, so the parcel holds the whole tree. A layout change in
 * either inner class shifts everything after it here. Both flags come after the lists, so the
 * constructor must read both lists before the booleans.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.promotion.PromotionTarget;

import java.util.ArrayList;

public final class ShoppingCartPromotion
        implements Parcelable
{
    public int Id;
    public String Title;
    public String DiscountTitle;
    public String PromotionTypeTitle;
    public ArrayList<ShoppingCartCondition> Conditions;
    public ArrayList<PromotionTarget> Targets;
    public boolean IsPromotionMatchCondition;
    public boolean IsShowFreeGiftSoldOut;


    @Override
    public final int describeContents()
    {
        return 0;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(this.Id);
        out.writeString(this.Title);
        out.writeString(this.DiscountTitle);
        out.writeString(this.PromotionTypeTitle);
        // writeTypedList writes a length and then each element; null is written as -1 and comes
        // back as null.
        out.writeTypedList(this.Conditions);
        out.writeTypedList(this.Targets);
        out.writeInt(this.IsPromotionMatchCondition ? 1 : 0);
        out.writeInt(this.IsShowFreeGiftSoldOut ? 1 : 0);
    }


    private ShoppingCartPromotion(Parcel in)
    {
        this.Id = in.readInt();
        this.Title = in.readString();
        this.DiscountTitle = in.readString();
        this.PromotionTypeTitle = in.readString();
        this.Conditions = in.createTypedArrayList(ShoppingCartCondition.CREATOR);
        this.Targets = in.createTypedArrayList(PromotionTarget.CREATOR);
        // Only 1 reads as true, matching the 1/0 encoding used when writing.
        this.IsPromotionMatchCondition = in.readInt() == 1;
        this.IsShowFreeGiftSoldOut = in.readInt() == 1;
    }


    public static final Creator<ShoppingCartPromotion> CREATOR = new Creator<ShoppingCartPromotion>()
    {
        @Override
        public final ShoppingCartPromotion createFromParcel(Parcel in)
        {
            return new ShoppingCartPromotion(in);
        }


        @Override
        public final ShoppingCartPromotion[] newArray(int size)
        {
            return new ShoppingCartPromotion[size];
        }
    };


    public ShoppingCartPromotion()
    {
    }
}
