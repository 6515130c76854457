/*
 * Carries one title and value pair of the member card's custom rules, filled by Gson from the
 * RuleTitle and RuleValue keys and passed between Android components as two strings that
 * writeToParcel and the parcel constructor handle in the same order.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One custom rule row of the member card: a title and its value, both shown as text.
 */
public class VipMemberCustomRuleList implements Parcelable {

    @SerializedName("RuleTitle")
    private String mRuleTitle;

    public String getRuleTitle() {
        return mRuleTitle;
    }

    @SerializedName("RuleValue")
    private String mRuleValue;

    public String getRuleValue() {
        return mRuleValue;
    }

    public VipMemberCustomRuleList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public VipMemberCustomRuleList(Parcel in) {
        // Either field may be null; Parcel.readString gives back null for a string written as
        // null, so a rule with no value survives the round trip.
        mRuleTitle = in.readString();
        mRuleValue = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild the object, so it has to stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<VipMemberCustomRuleList> CREATOR = new Parcelable.Creator<VipMemberCustomRuleList>() {
        public VipMemberCustomRuleList createFromParcel(Parcel in) {
            return new VipMemberCustomRuleList(in);
        }

        public VipMemberCustomRuleList[] newArray(int size) {
            return new VipMemberCustomRuleList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRuleTitle);
        dest.writeString(mRuleValue);
    }
}
