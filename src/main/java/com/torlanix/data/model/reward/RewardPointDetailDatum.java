/*
 * Carries the full detail of one reward point item: its name, id, image URL, dates as raw strings,
 * note, description, and two nested lists of gifts and stores. Gson fills it from JSON. For
 * parcelling, the constructor mirrors writeToParcel field for field, interleaving strings, one int
 * and two typed lists whose elements are rebuilt through their own CREATOR fields. This order
 * differs from the field declarations and must stay identical on both sides.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RewardPointDetailDatum implements Parcelable {

    @SerializedName("Name")
    private String mName;

    @SerializedName("Id")
    private int mId;

    @SerializedName("ImageUrl")
    private String mImageUrl;

    @SerializedName("RewardPointGiftList")
    private ArrayList<RewardPointGiftList> mRewardPointGiftLists;

    @SerializedName("StartDate")
    private String mStartDate;

    @SerializedName("EndDate")
    private String mEndDate;

    @SerializedName("ExchangeStartDate")
    private String mExchangeStartDate;

    @SerializedName("ExchangeEndDate")
    private String mExchangeEndDate;

    @SerializedName("Note")
    private String mNote;

    @SerializedName("Description")
    private String mDescription;

    @SerializedName("RewardPointStoreList")
    private ArrayList<RewardPointStoreList> mRewardPointStoreLists;

    public String getExchangeStartDate() {
        return mExchangeStartDate;
    }

    public ArrayList<RewardPointGiftList> getRewardPointGiftLists() {
        return mRewardPointGiftLists;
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

    public String getNote() {
        return mNote;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public ArrayList<RewardPointStoreList> getRewardPointStoreLists() {
        return mRewardPointStoreLists;
    }

    public String getExchangeEndDate() {
        return mExchangeEndDate;
    }

    public RewardPointDetailDatum() {
        // Empty for JSON deserialization
    }

    public RewardPointDetailDatum(Parcel in) {
        mImageUrl = in.readString();
        mExchangeStartDate = in.readString();
        // readTypedList fills an existing list rather than returning one, so an empty list is
        // created first. A null list written by writeTypedList comes back as this empty list, not
        // as null.
        mRewardPointGiftLists = new ArrayList<>();
        in.readTypedList(mRewardPointGiftLists, RewardPointGiftList.CREATOR);
        mStartDate = in.readString();
        mEndDate = in.readString();
        // Only one int sits among the strings here. If it were read one step early, for example
        // before mEndDate, it would read bytes written for the end date string, and every later
        // field would be shifted.
        mId = in.readInt();
        mNote = in.readString();
        mName = in.readString();
        mDescription = in.readString();
        mRewardPointStoreLists = new ArrayList<>();
        in.readTypedList(mRewardPointStoreLists, RewardPointStoreList.CREATOR);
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
        // Each gift is written by RewardPointGiftList.writeToParcel after an element count, which
        // matches the readTypedList call that uses that class's CREATOR.
        dest.writeTypedList(mRewardPointGiftLists);
        dest.writeString(mStartDate);
        dest.writeString(mEndDate);
        dest.writeInt(mId);
        dest.writeString(mNote);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeTypedList(mRewardPointStoreLists);
        dest.writeString(mExchangeEndDate);
    }

    public static final Creator<RewardPointDetailDatum> CREATOR = new Creator<RewardPointDetailDatum>() {
        public final RewardPointDetailDatum createFromParcel(Parcel source) {
            return new RewardPointDetailDatum(source);
        }

        public final RewardPointDetailDatum[] newArray(int size) {
            return new RewardPointDetailDatum[size];
        }
    };
}
