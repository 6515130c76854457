/*
 * Holds one cart condition result and carries it between Android components as a Parcelable;
 * Gson's SerializedName maps each JSON key onto a private field. Identity rests on the id alone:
 * equals and hashCode both use mId, so two results with the same id but different totals count as
 * equal in sets and maps. The parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShoppingCartCalculatedCondition implements Parcelable {


    @SerializedName("Id")
    private long mId;
    @SerializedName("IsMatched")
    private boolean mIsMatched;
    @SerializedName("TotalQty")
    private int mQty;
    @SerializedName("TotalPayment")
    private double mTotalPayment;
    @SerializedName("ReachQtyCount")
    private int mReachQtyCount;

    public int getReachQtyCount() {
        return mReachQtyCount;
    }

    public ShoppingCartCalculatedCondition() {
    }

    public long getId() {
        return mId;
    }

    public boolean isIsMatched() {
        return mIsMatched;
    }

    public int getQty() {
        return mQty;
    }

    @Override
    public boolean equals(Object compareObj) {
        // instanceof is false for null, so equals(null) returns false.
        if (compareObj instanceof ShoppingCartCalculatedCondition) {
            return (((ShoppingCartCalculatedCondition) compareObj).getId() == mId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode(){
        // Boxing to Long gives the standard long hash, the high 32 bits XOR the low 32, which
        // agrees with equals comparing only mId.
        return Long.valueOf(mId).hashCode();
    }

    public ShoppingCartCalculatedCondition(Parcel source) {
        this.mId = source.readLong();
        // The boolean travels as an int, 1 for true; any other value reads back as false.
        this.mIsMatched = source.readInt() == 1;
        this.mQty = source.readInt();
        this.mTotalPayment = source.readDouble();
        this.mReachQtyCount = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeInt(this.mIsMatched ? 1 : 0);
        dest.writeInt(this.mQty);
        dest.writeDouble(this.mTotalPayment);
        dest.writeInt(this.mReachQtyCount);
    }

    public static final Parcelable.Creator<ShoppingCartCalculatedCondition> CREATOR = new Parcelable.Creator<ShoppingCartCalculatedCondition>() {
        @Override
        public ShoppingCartCalculatedCondition createFromParcel(Parcel source) {
            return new ShoppingCartCalculatedCondition(source);
        }

        @Override
        public ShoppingCartCalculatedCondition[] newArray(int size) {
            return new ShoppingCartCalculatedCondition[size];
        }
    };

}
