/*
 * Holds one member consumption record as public string fields plus a cancelled flag, and moves it
 * through a Parcel.
 */
package com.torlanix.memberzone.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.MemberConsumeInfoCreator;

public class MemberConsumeInfo implements Parcelable {
    public String date;
    public String storeName;
    public String orderId;
    public String amount;
    public String status;
    public boolean isCancelled;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a reorder on one side must
     * be mirrored on the other. The flag travels as an int, with 1 meaning cancelled.
     */
    public MemberConsumeInfo(Parcel in) {
        date = in.readString();
        storeName = in.readString();
        orderId = in.readString();
        amount = in.readString();
        status = in.readString();
        isCancelled = in.readInt() == 1;
    }

    public static final Creator<MemberConsumeInfo> CREATOR = new MemberConsumeInfoCreator();

    public MemberConsumeInfo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(storeName);
        dest.writeString(orderId);
        dest.writeString(amount);
        dest.writeString(status);
        dest.writeInt(isCancelled ? 1 : 0);
    }
}
