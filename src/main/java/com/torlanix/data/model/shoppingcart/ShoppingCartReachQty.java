/*
 * Holds one promotion's cart result: sale page ids, whether the quantity was reached, total
 * quantity and payment, the promotion id, and its calculated conditions. Gson fills the private
 * fields from the JSON keys named in the annotations. The Parcel constructor and writeToParcel
 * copy the fields in one fixed order, so both must change together.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ShoppingCartReachQty implements Parcelable
{
    /**
     * Android finds this field by the name CREATOR when it rebuilds instances from a Parcel.
     */
    public static final Creator<ShoppingCartReachQty> CREATOR = new Creator<ShoppingCartReachQty>() {
        @Override
        public ShoppingCartReachQty createFromParcel(Parcel source) {
            return new ShoppingCartReachQty(source);
        }

        @Override
        public ShoppingCartReachQty[] newArray(int size) {
            return new ShoppingCartReachQty[size];
        }
    };
    /**
     * Only Gson or the Parcel constructor sets these fields, so the field-can-be-local inspection
     * is silenced.
     */
    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("SalePageIdList") private int[] mSalePageIdLists;
    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("IsReachQty") private boolean mIsReachQty;
    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("TotalQty") private int mTotalQty;
    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("TotalPayment") private double mTotalPayment;
    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("PromotionId") private int mPromotionId;
    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("CalculatedConditions") private List<ShoppingCartCalculatedCondition> mCalculatedConditions;

    /**
     * Returns the stored array itself, so a caller's changes alter this object.
     */
    public int[] getSalePageIdLists() {
        return mSalePageIdLists;
    }

    public boolean isIsReachQty() {
        return mIsReachQty;
    }

    public int getTotalQty() {
        return mTotalQty;
    }

    public double getTotalPayment() {
        return mTotalPayment;
    }

    public int getPromotionId() {
        return mPromotionId;
    }

    public List<ShoppingCartCalculatedCondition> getCalculatedConditions() {
        return mCalculatedConditions;
    }

    public ShoppingCartReachQty() {
    }

    public ShoppingCartReachQty(Parcel in) {
        mSalePageIdLists = in.createIntArray();
        // The flag travels as an int, 1 for true and 0 for false, matching writeToParcel.
        mIsReachQty = in.readInt() == 1;
        mTotalQty = in.readInt();
        mTotalPayment = in.readDouble();
        mPromotionId = in.readInt();
        // readTypedList fills an existing list, so one is created first; a null list written by
        // writeTypedList comes back empty, not null.
        mCalculatedConditions = new ArrayList<>();
        in.readTypedList(mCalculatedConditions, ShoppingCartCalculatedCondition.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(mSalePageIdLists);
        dest.writeInt(mIsReachQty ? 1 : 0);
        dest.writeInt(mTotalQty);
        dest.writeDouble(mTotalPayment);
        dest.writeInt(mPromotionId);
        dest.writeTypedList(mCalculatedConditions);
    }
}
