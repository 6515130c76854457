/*
 * Carries one message between Android components as a Parcelable. The Parcel constructor reads the
 * seven string fields in the same order that writeToParcel writes them, and CREATOR is what the
 * platform calls to rebuild instances. The public no-argument constructor leaves every field null.
 */
package com.torlanix.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push or list message: its text and time, and the page it leads to with that page's fields.
 */
public final class NotifyMessage implements Parcelable {
    public String Type;
    public String Content;
    public String DateTime;
    public String TargetType;
    public String CustomField1;
    public String CustomField2;
    public String TraceFR;

    public NotifyMessage() { }

    private NotifyMessage(Parcel in) {
        Type = in.readString();
        Content = in.readString();
        DateTime = in.readString();
        TargetType = in.readString();
        CustomField1 = in.readString();
        CustomField2 = in.readString();
        // Null fields come back as null, since readString returns exactly what writeString stored.
        TraceFR = in.readString();
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so there are no special content flags to report.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(Type);
        dest.writeString(Content);
        dest.writeString(DateTime);
        dest.writeString(TargetType);
        dest.writeString(CustomField1);
        dest.writeString(CustomField2);
        dest.writeString(TraceFR);
    }

    public static final Parcelable.Creator<NotifyMessage> CREATOR = new Parcelable.Creator<NotifyMessage>() {
        public final NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        public final NotifyMessage[] newArray(int size) {
            return new NotifyMessage[size];
        }
    };
}
