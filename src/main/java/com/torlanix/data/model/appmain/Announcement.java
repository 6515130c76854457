/*
 * Wraps a list of AnnouncementAction entries and parcels it with a leading flag byte, so a null
 * list and an empty list stay distinct.
 */
package com.torlanix.data.model.appmain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Announcement implements Parcelable {

    private List<AnnouncementAction> Actions;

    /**
     * A new instance starts with an empty list rather than null.
     */
    public  Announcement() {
        Actions = new ArrayList<>();
    }

    public List<AnnouncementAction> getActions() {
        return Actions;
    }

    protected Announcement(Parcel in) {
        // Flag 1 means a list follows, which is read with AnnouncementAction's class loader; flag
        // 0 restores null. For example, an empty list writes 1 and then a count of 0, and it reads
        // back as an empty list.
        if (in.readByte() == 0x01) {
            Actions = new ArrayList<>();
            in.readList(Actions, AnnouncementAction.class.getClassLoader());
        } else {
            Actions = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (Actions == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(Actions);
        }
    }

    @SuppressWarnings("unused")
    public static final Creator<Announcement> CREATOR = new Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel in) {
            return new Announcement(in);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };
}
