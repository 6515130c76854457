/*
 * Describes one gift offered for reward points: its id, name, image URL, bar code, bar code type
 * definition and point cost. Gson fills it, and it is carried inside RewardPointDetailDatum's
 * typed list when parcelled.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RewardPointGiftList implements Parcelable {

    @SerializedName("Id")
    private int mId;

    @SerializedName("Name")
    private String mName;

    @SerializedName("ImageUrl")
    private String mImageUrl;

    @SerializedName("BarCode")
    private String mBarCode;

    @SerializedName("BarCodeTypeDef")
    private String mBarCodeTypeDef;

    @SerializedName("Point")
    private int mPoint;

    public RewardPointGiftList() {
        // Empty for JSON deserialization
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getBarCodeTypeDef() {
        return mBarCodeTypeDef;
    }

    public int getPoint() {
        return mPoint;
    }

    public String getBarCode() {
        return mBarCode;
    }

    public String getName() {
        return mName;
    }

    /**
     * Reads image URL, bar code type, point, id, bar code, then name, the exact order of
     * writeToParcel. Point and id are adjacent ints, so swapping them would not fail but would
     * make an id show as a point cost.
     */
    public RewardPointGiftList(Parcel in) {
        mImageUrl = in.readString();
        mBarCodeTypeDef = in.readString();
        mPoint = in.readInt();
        mId = in.readInt();
        mBarCode = in.readString();
        mName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImageUrl);
        dest.writeString(mBarCodeTypeDef);
        dest.writeInt(mPoint);
        dest.writeInt(mId);
        dest.writeString(mBarCode);
        dest.writeString(mName);
    }

    /**
     * When RewardPointDetailDatum calls readTypedList, createFromParcel runs once for each element
     * that was written.
     */
    public static final Creator<RewardPointGiftList> CREATOR = new Creator<RewardPointGiftList>() {
        public final RewardPointGiftList createFromParcel(Parcel source) {
            return new RewardPointGiftList(source);
        }

        public final RewardPointGiftList[] newArray(int size) {
            return new RewardPointGiftList[size];
        }
    };
}
