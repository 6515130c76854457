/*
 * Gathers four nested objects, VipMemberInfo, VipShopMemberCard, TradesInfo and VipMember, plus
 * lists of custom rules and channels, each mapped by Gson from its JSON key. VipMemberDataRoot
 * holds it as its Data payload. writeToParcel writes the four objects with writeParcelable, which
 * records each class name, then the two lists with writeTypedList, and the Parcel constructor
 * reads them back in that exact order.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VipMemberData implements Parcelable {

    @SerializedName("VipMemberInfo")
    private VipMemberInfo mVipMemberInfo;

    public VipMemberInfo getVipMemberInfo() {
        return mVipMemberInfo;
    }

    @SerializedName("VipShopMemberCard")
    private VipShopMemberCard mVipShopMemberCard;

    public VipShopMemberCard getVipShopMemberCard() {
        return mVipShopMemberCard;
    }

    @SerializedName("TradesInfo")
    private TradesInfo mTradesInfo;

    public TradesInfo getTradesInfo() {
        return mTradesInfo;
    }

    @SerializedName("VipMember")
    private VipMember mVipMember;

    public VipMember getVipMember() {
        return mVipMember;
    }

    @SerializedName("VipMemberCustomRuleList")
    public ArrayList<VipMemberCustomRuleList> mVipMemberCustomRuleList;

    @SerializedName("VipMemberChannelList")
    public ArrayList<VipMemberChannelList> mVipMemberChannelList;

    public VipMemberData() {
    }

    public VipMemberData(Parcel in) {
        // Each readParcelable gets the nested type's class loader so the class name stored by
        // writeParcelable can be resolved; a null written for any of them comes back as null.
        mVipMemberInfo = in.readParcelable(VipMemberInfo.class.getClassLoader());
        mVipShopMemberCard = in.readParcelable(VipShopMemberCard.class.getClassLoader());
        mTradesInfo = in.readParcelable(TradesInfo.class.getClassLoader());
        mVipMember = in.readParcelable(VipMember.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null, so a missing list
        // stays null after the copy instead of becoming empty.
        mVipMemberCustomRuleList = in.createTypedArrayList(VipMemberCustomRuleList.CREATOR);
        mVipMemberChannelList = in.createTypedArrayList(VipMemberChannelList.CREATOR);
    }

    public static final Parcelable.Creator<VipMemberData> CREATOR = new Parcelable.Creator<VipMemberData>() {
        public VipMemberData createFromParcel(Parcel in) {
            return new VipMemberData(in);
        }

        public VipMemberData[] newArray(int size) {
            return new VipMemberData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mVipMemberInfo, flags);
        dest.writeParcelable(mVipShopMemberCard, flags);
        dest.writeParcelable(mTradesInfo, flags);
        dest.writeParcelable(mVipMember, flags);
        dest.writeTypedList(mVipMemberCustomRuleList);
        dest.writeTypedList(mVipMemberChannelList);
    }
}
