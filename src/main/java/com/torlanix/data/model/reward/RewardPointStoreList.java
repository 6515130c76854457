/*
 * One store location entry, an id and a name, filled by Gson from the LocationId and LocationName
 * keys and parcelled as an element of RewardPointDetailDatum's store list.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RewardPointStoreList implements Parcelable {

    @SerializedName("LocationId")
    private int mLocationId;

    @SerializedName("LocationName")
    private String mLocationName;

    public String getLocationName() {
        return mLocationName;
    }

    public RewardPointStoreList() {
        // Empty for JSON deserialization
    }

    /**
     * Reads the int before the string because writeToParcel writes them in that order. Reversing
     * only one side would misread this element and every later element in the enclosing list.
     */
    public RewardPointStoreList(Parcel in) {
        mLocationId = in.readInt();
        mLocationName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mLocationId);
        dest.writeString(mLocationName);
    }

    public static final Creator<RewardPointStoreList> CREATOR = new Creator<RewardPointStoreList>() {
        public final RewardPointStoreList createFromParcel(Parcel source) {
            return new RewardPointStoreList(source);
        }

        public final RewardPointStoreList[] newArray(int size) {
            return new RewardPointStoreList[size];
        }
    };
}
