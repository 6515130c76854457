package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One consumption channel row of the member card: name, value and channel type ("Location" for
 * store purchases, anything else counts as another channel).
 */
public class VipMemberChannelList implements Parcelable {

    @SerializedName("ChannelName")
    private String mChannelName;

    public String getChannelName() {
        return mChannelName;
    }

    @SerializedName("ChannelValue")
    private String mChannelValue;

    public String getChannelValue() {
        return mChannelValue;
    }

    @SerializedName("ChannelType")
    private String mChannelType;

    public String getChannelType() {
        return mChannelType;
    }

    public VipMemberChannelList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public VipMemberChannelList(Parcel in) {
        mChannelName = in.readString();
        mChannelValue = in.readString();
        mChannelType = in.readString();
    }

    /**
     * Android finds this field by name, for example when a list of these rows is read back with
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<VipMemberChannelList> CREATOR = new Parcelable.Creator<VipMemberChannelList>() {
        public VipMemberChannelList createFromParcel(Parcel in) {
            return new VipMemberChannelList(in);
        }

        public VipMemberChannelList[] newArray(int size) {
            return new VipMemberChannelList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name, value, type. All three are strings, so a swapped order here or in the constructor
        // would silently exchange values instead of failing.
        dest.writeString(mChannelName);
        dest.writeString(mChannelValue);
        dest.writeString(mChannelType);
    }
}
