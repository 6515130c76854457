/*
 * Holds the list of RewardPointList summaries found under the RewardPointList key. It parcels them
 * as one typed list, and each element is written and rebuilt by RewardPointList's own parcel
 * methods.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RewardPointListDatum implements Parcelable {

    @SerializedName("RewardPointList")
    private ArrayList<RewardPointList> mRewardPointLists;

    public ArrayList<RewardPointList> getRewardPointLists() {
        return mRewardPointLists;
    }

    public RewardPointListDatum() {
        // Empty for JSON deserialization
    }

    public RewardPointListDatum(Parcel in) {
        // The list is created before readTypedList because that call fills an existing list. After
        // unparcelling, the field is never null, even if it was null when written.
        mRewardPointLists = new ArrayList<>();
        in.readTypedList(mRewardPointLists, RewardPointList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mRewardPointLists);
    }

    public static final Creator<RewardPointListDatum> CREATOR = new Creator<RewardPointListDatum>() {
        public final RewardPointListDatum createFromParcel(Parcel source) {
            return new RewardPointListDatum(source);
        }

        public final RewardPointListDatum[] newArray(int size) {
            return new RewardPointListDatum[size];
        }
    };
}
