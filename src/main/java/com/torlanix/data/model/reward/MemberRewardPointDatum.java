/*
 * Holds one member's reward point record, filled by Gson from the JSON keys named in the
 * annotations and passed between Android components as a Parcelable. The parcel constructor must
 * read the three ints in exactly the order writeToParcel writes them.
 */
package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MemberRewardPointDatum implements Parcelable {

    @SerializedName("RewardPointId")
    private int mRewardPointId;

    @SerializedName("MemberRewardPoint")
    private int mMemberRewardPoint;

    @SerializedName("MemberId")
    private int mMemberId;

    public int getMemberRewardPoint() {
        return mMemberRewardPoint;
    }

    public MemberRewardPointDatum() {
        // Empty for JSON deserialization
    }

    /**
     * Reads member id, then reward point id, then the point value, the same order writeToParcel
     * uses. All three are ints, so a reordering here would not fail but would silently swap the
     * values.
     */
    public MemberRewardPointDatum(Parcel in) {
        mMemberId = in.readInt();
        mRewardPointId = in.readInt();
        mMemberRewardPoint = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMemberId);
        dest.writeInt(mRewardPointId);
        dest.writeInt(mMemberRewardPoint);
    }

    public static final Creator<MemberRewardPointDatum> CREATOR = new Creator<MemberRewardPointDatum>() {
        public final MemberRewardPointDatum createFromParcel(Parcel source) {
            return new MemberRewardPointDatum(source);
        }

        public final MemberRewardPointDatum[] newArray(int size) {
            return new MemberRewardPointDatum[size];
        }
    };
}
