/*
 * Summary entry for one reward point item in a list: a name, an id, an image URL and four date
 * strings, without the gifts and stores that RewardPointDetailDatum adds. Gson fills it from JSON,
 * and RewardPointListDatum parcels a list of these entries through CREATOR.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RewardPointList implements Parcelable {

    @SerializedName("Name")
    private String mName;

    @SerializedName("Id")
    private int mId;

    @SerializedName("ImageUrl")
    private String mImageUrl;

    @SerializedName("StartDate")
    private String mStartDate;

    @SerializedName("EndDate")
    private String mEndDate;

    @SerializedName("ExchangeStartDate")
    private String mExchangeStartDate;

    @SerializedName("ExchangeEndDate")
    private String mExchangeEndDate;

    /**
     * Keys absent from the JSON leave the strings null and mId at 0.
     */
    public RewardPointList() {
        // Empty for JSON deserialization
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getExchangeEndDate() {
        return mExchangeEndDate;
    }

    /**
     * Fields are read in writeToParcel's order: image URL, exchange start date, start date, end
     * date, id, name, exchange end date. The parcel keeps no field names, so if any two of the
     * adjacent date strings were reordered they would swap silently. Dates stay raw strings, and
     * nothing here parses them.
     */
    public RewardPointList(Parcel in) {
        mImageUrl = in.readString();
        mExchangeStartDate = in.readString();
        mStartDate = in.readString();
        mEndDate = in.readString();
        mId = in.readInt();
        mName = in.readString();
        mExchangeEndDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImageUrl);
        dest.writeString(mExchangeStartDate);
        dest.writeString(mStartDate);
        dest.writeString(mEndDate);
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeString(mExchangeEndDate);
    }

    public static final Creator<RewardPointList> CREATOR = new Creator<RewardPointList>() {
        public final RewardPointList createFromParcel(Parcel source) {
            return new RewardPointList(source);
        }

        public final RewardPointList[] newArray(int size) {
            return new RewardPointList[size];
        }
    };
}
