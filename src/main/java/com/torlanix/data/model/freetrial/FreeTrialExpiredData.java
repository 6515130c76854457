/*
 * Wraps the single expiry flag of a free-trial reply so it can travel inside FreeTrialExpired's
 * parcel, with the boolean stored as one byte: 1 for true and 0 for false.
 */
package com.torlanix.data.model.freetrial;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeTrialExpiredData implements Parcelable {

    public boolean FreeTrial_IsExpire;

    protected FreeTrialExpiredData(Parcel in) {
        // Any nonzero byte reads back as true, so the 1 written by writeToParcel comes back as
        // true and the 0 as false.
        FreeTrial_IsExpire = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (FreeTrial_IsExpire ? 1 : 0));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<FreeTrialExpiredData> CREATOR = new Parcelable.Creator<FreeTrialExpiredData>() {
        @Override
        public FreeTrialExpiredData createFromParcel(Parcel in) {
            return new FreeTrialExpiredData(in);
        }

        @Override
        public FreeTrialExpiredData[] newArray(int size) {
            return new FreeTrialExpiredData[size];
        }
    };
}
