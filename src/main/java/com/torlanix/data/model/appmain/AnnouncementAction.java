/*
 * Holds one announcement action, made of a code, a message, an id, a frequency and a start and end
 * string, and copies it through a Parcel. Each nullable Integer is preceded by a presence byte.
 * The constructor and writeToParcel must keep the same field order.
 */
package com.torlanix.data.model.appmain;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnouncementAction implements Parcelable {

    private Integer Code;
    private String Message;
    private Integer AnnouncementId;
    private String Frequency;
    private String AnnouncedStart;
    private String AnnouncedEnd;

    public Integer getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public Integer getAnnouncementId() {
        return AnnouncementId;
    }

    public String getFrequency() {
        return Frequency;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    protected AnnouncementAction(Parcel in) {
        // A zero presence byte means null with no int following, so readInt is skipped and the
        // stream stays aligned; any other byte value means the int is read.
        Code = in.readByte() == 0x00 ? null : in.readInt();
        Message = in.readString();
        AnnouncementId = in.readByte() == 0x00 ? null : in.readInt();
        Frequency = in.readString();
        AnnouncedStart = in.readString();
        AnnouncedEnd = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null Code writes only byte 0, while a Code of 5 writes byte 1 and then 5,
        // which the constructor reads back as 5.
        if (Code == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(Code);
        }
        dest.writeString(Message);
        if (AnnouncementId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(AnnouncementId);
        }
        dest.writeString(Frequency);
        dest.writeString(AnnouncedStart);
        dest.writeString(AnnouncedEnd);
    }

    @SuppressWarnings("unused")
    public static final Creator<AnnouncementAction> CREATOR = new Creator<AnnouncementAction>() {
        @Override
        public AnnouncementAction createFromParcel(Parcel in) {
            return new AnnouncementAction(in);
        }

        @Override
        public AnnouncementAction[] newArray(int size) {
            return new AnnouncementAction[size];
        }
    };
}
