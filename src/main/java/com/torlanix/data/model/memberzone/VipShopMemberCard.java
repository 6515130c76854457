/*
 * Models a member card with barcode details, filled by Gson from the annotated keys and passed
 * around as a Parcelable. Identity rests on the numeric Id alone, because equals and hashCode both
 * use only that value, so cards with the same Id count as one entry in a set or as one map key.
 * The parcel order is Id, benefits, shop id, name, barcode value and barcode type, and the Parcel
 * constructor mirrors it.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipShopMemberCard implements Parcelable {

    @SerializedName("Benefits")
    private String mBenefit;

    @SerializedName("BarcodeTypeDef")
    private String mBarcodeTypeDef;

    @SerializedName("BarcodeValue")
    private String mBarcodeValue;

    @SerializedName("Id")
    private long mId;

    @SerializedName("Name")
    private String mName;

    @SerializedName("ShopId")
    private int mShopId;

    public VipShopMemberCard() {
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getBarcodeValue() {
        return mBarcodeValue;
    }

    public String getBarcodeTypeDef() {
        return mBarcodeTypeDef;
    }

    /**
     * Null or any other type fails instanceof and yields false; name and barcode fields are
     * ignored, so two cards with Id 7 are equal even if their names differ.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof VipShopMemberCard) {
            VipShopMemberCard compareItem = (VipShopMemberCard) other;
            return compareItem.getId() == this.mId;
        } else {
            return false;
        }
    }

    /**
     * Long.hashCode folds the high 32 bits into the low ones, so Id 4294967296 (1L << 32) hashes
     * to 1, which keeps the hash consistent with equals on Id.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(mId).hashCode();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeString(this.mBenefit);
        dest.writeInt(this.mShopId);
        dest.writeString(this.mName);
        dest.writeString(this.mBarcodeValue);
        dest.writeString(this.mBarcodeTypeDef);
    }

    public static final Creator<VipShopMemberCard> CREATOR = new Creator<VipShopMemberCard>() {
        public final VipShopMemberCard createFromParcel(Parcel source) {
            return new VipShopMemberCard(source);
        }

        public final VipShopMemberCard[] newArray(int size) {
            return new VipShopMemberCard[size];
        }
    };

    public VipShopMemberCard(Parcel source) {
        this.mId = source.readLong();
        this.mBenefit = source.readString();
        this.mShopId = source.readInt();
        this.mName = source.readString();
        this.mBarcodeValue = source.readString();
        this.mBarcodeTypeDef = source.readString();
    }
}
