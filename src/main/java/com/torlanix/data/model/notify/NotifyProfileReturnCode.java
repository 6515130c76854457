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
     * Read order is ReturnCode, Data's fields, then Message, matching writeToParcel.
     */
    private NotifyProfileReturnCode(final Parcel parcel)
    {
        this.ReturnCode = parcel.readString();
        // Data is read inline with no null marker, so the writer must always supply a non-null
        // Data.
        this.Data = NotifyProfileOutputData.CREATOR.createFromParcel(parcel);
        this.Message = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, final int flags) {
        dest.writeString(this.ReturnCode);
        // Throws NullPointerException when Data is null, because nothing marks its absence in the
        // Parcel.
        this.Data.writeToParcel(dest, flags);
        dest.writeString(this.Message);
    }
}
