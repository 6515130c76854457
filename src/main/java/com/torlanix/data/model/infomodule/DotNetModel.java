package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common head of the .NET info-module answers: ReturnCode ("API0001" on success) and Message.
 * Subclasses add Data after these two fields, in the parcel too.
 */
public class DotNetModel implements Parcelable {

    public String ReturnCode;
    public String Message;

    public DotNetModel() {
    }

    /**
     * Reads ReturnCode then Message; writeToParcel writes them in the same order.
     */
    public DotNetModel(Parcel in) {
        this.ReturnCode = in.readString();
        this.Message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These two strings must be written first and in this order. The Parcel constructor reads
        // them back the same way, and subclass Data follows right after.
        dest.writeString(this.ReturnCode);
        dest.writeString(this.Message);
    }
}
