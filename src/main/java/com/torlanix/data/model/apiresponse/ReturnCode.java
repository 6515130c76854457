/*
 * Holds a generic response of four strings (return code, data, message and uAUTH) as public fields
 * and copies them through a Parcel.
 */
package com.torlanix.data.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReturnCode implements Parcelable {

    public String ReturnCode;

    public String Data;

    public String Message;

    public String uAUTH;

    /**
     * Reads the four strings in the order writeToParcel writes them; any string written as null
     * comes back as null.
     */
    private ReturnCode(Parcel in) {
        ReturnCode = in.readString();
        Data = in.readString();
        Message = in.readString();
        uAUTH = in.readString();
    }

    public ReturnCode(){}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ReturnCode);
        dest.writeString(Data);
        dest.writeString(Message);
        dest.writeString(uAUTH);
    }

    public static final Creator<ReturnCode> CREATOR = new Creator<ReturnCode>() {
        @Override
        public ReturnCode createFromParcel(Parcel in) {
            return new ReturnCode(in);
        }

        @Override
        public ReturnCode[] newArray(int size) {
            return new ReturnCode[size];
        }
    };
}
