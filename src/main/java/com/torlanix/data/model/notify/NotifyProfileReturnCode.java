package com.torlanix.data.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

public final class NotifyProfileReturnCode implements Parcelable
{
    public String                     ReturnCode;

    public NotifyProfileOutputData Data;

    public String                     Message;

    public static final Creator<NotifyProfileReturnCode> CREATOR = new Creator<NotifyProfileReturnCode>() {

        @Override
        public final NotifyProfileReturnCode createFromParcel(final Parcel source) {
            return new NotifyProfileReturnCode(source);
        }

        @Override
        public final NotifyProfileReturnCode[] newArray(final int size) {
            return new NotifyProfileReturnCode[size];
        }
    };

    public NotifyProfileReturnCode()
    {
    }

    /**
     * Read order is ReturnCode, Data's presence marker and fields, then Message, matching writeToParcel.
     */
    private NotifyProfileReturnCode(final Parcel parcel)
    {
        this.ReturnCode = parcel.readString();
        // Data is preceded by a presence marker; its fields follow only when the marker is non-zero.
        this.Data = parcel.readInt() != 0 ? NotifyProfileOutputData.CREATOR.createFromParcel(parcel) : null;
        this.Message = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, final int flags) {
        dest.writeString(this.ReturnCode);
        // A presence marker records whether Data's fields follow in the Parcel.
        dest.writeInt(this.Data != null ? 1 : 0);
        if (this.Data != null) {
            this.Data.writeToParcel(dest, flags);
        }
        dest.writeString(this.Message);
    }
}
