package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds Data and Message, but only Data goes into the parcel, so Message is always null after
 * unparcelling.
 */
public final class PresentStatus implements Parcelable {
    public PresentStatusData Data;

    public String Message;

    public PresentStatus() {

    }

    /**
     * Data is read inline through its CREATOR after a presence marker, so this only reads what
     * writeToParcel wrote.
     */
    private PresentStatus(Parcel in) {
        Data = in.readInt() != 0 ? PresentStatusData.CREATOR.createFromParcel(in) : null;
    }

    public static final Creator<PresentStatus> CREATOR = new Creator<PresentStatus>() {
        @Override
        public PresentStatus createFromParcel(Parcel p1) {
            return new PresentStatus(p1);
        }

        @Override
        public PresentStatus[] newArray(int p1) {
            return new PresentStatus[p1];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p1, int p2) {
        // A presence marker records whether Data is written inline after it.
        p1.writeInt(Data != null ? 1 : 0);
        if (Data != null) {
            Data.writeToParcel(p1, p2);
        }
    }
}
