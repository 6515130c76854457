/*
 * Wraps a JSON response made of a return code, a message and a VipShopDataName payload, which Gson
 * fills through the annotated keys and which Android can pass between components as a Parcel. The
 * parcel holds the message, then the return code, then the nested object, and the Parcel
 * constructor reads them in exactly that order.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipShopInfo implements Parcelable {

    @SerializedName("Data")
    private VipShopDataName mDatum;

    @SerializedName("Message")
    private String mMessage;

    @SerializedName("ReturnCode")
    private String mReturnCode;

    public String getReturnCode() {
        return mReturnCode;
    }

    public VipShopDataName getDatum() {
        return mDatum;
    }

    public VipShopInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMessage);
        dest.writeString(this.mReturnCode);
        dest.writeParcelable(this.mDatum, flags);
    }

    public static final Creator<VipShopInfo> CREATOR = new Creator<VipShopInfo>() {
        public final VipShopInfo createFromParcel(Parcel source) {
            return new VipShopInfo(source);
        }

        public final VipShopInfo[] newArray(int size) {
            return new VipShopInfo[size];
        }
    };


    public VipShopInfo(Parcel source) {
        this.mMessage = source.readString();
        this.mReturnCode = source.readString();
        // The class loader lets readParcelable resolve the nested type name that writeParcelable
        // stored; a null payload comes back as null.
        this.mDatum = source.readParcelable(VipShopDataName.class.getClassLoader());
    }
}
