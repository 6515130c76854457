package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The member record inside VipMemberData; StatusTypeDef is the member status (e.g.
 * "LocationVIP" for a store member).
 */
public class VipMember implements Parcelable {

    @SerializedName("StatusTypeDef")
    private String mStatusTypeDef;

    public String getStatusTypeDef() {
        return mStatusTypeDef;
    }

    public VipMember() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public VipMember(Parcel in) {
        mStatusTypeDef = in.readString();
    }

    /**
     * Android finds this field by name to rebuild a VipMember from a parcel, so it has to stay
     * public, static and final.
     */
    public static final Parcelable.Creator<VipMember> CREATOR = new Parcelable.Creator<VipMember>() {
        public VipMember createFromParcel(Parcel in) {
            return new VipMember(in);
        }

        public VipMember[] newArray(int size) {
            return new VipMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only one string is parcelled. A field added to the class must be written here and read
        // at the same position in the Parcel constructor.
        dest.writeString(mStatusTypeDef);
    }
}
