/*
 * Wraps a location response made of a return code, a message and an LBSDatum payload, for Gson
 * parsing and Parcel transfer. Only the payload has a getter, while the code and message are
 * carried in the parcel.
 */
package com.torlanix.data.model.newlbs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DONETLbsList implements Parcelable {

    @SerializedName("ReturnCode")
    private String mReturnCode;
    
    @SerializedName("Message")
    private String mMessage;

    @SerializedName("Data")
    private LBSDatum mDatum;

    public DONETLbsList() {
    }

    public LBSDatum getDatum() {
        return mDatum;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The nested LBSDatum is written last with its class name, so the constructor must read the
     * two strings first and then call readParcelable with that class's loader.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mReturnCode);
        dest.writeString(this.mMessage);
        dest.writeParcelable(this.mDatum, flags);
    }

    public static final Creator<DONETLbsList> CREATOR = new Creator<DONETLbsList>() {
        public final DONETLbsList createFromParcel(Parcel source) {
            return new DONETLbsList(source);
        }

        public final DONETLbsList[] newArray(int size) {
            return new DONETLbsList[size];
        }
    };
    

    public DONETLbsList(Parcel source) {
        this.mReturnCode = source.readString();
        this.mMessage = source.readString();
        this.mDatum = source.readParcelable(LBSDatum.class.getClassLoader());
    }
}
