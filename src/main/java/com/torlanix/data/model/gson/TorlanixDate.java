/*
 * Carries a date as three strings (a raw form, a time value and a timezone), with accessors that
 * turn the time into a long and fill in a default zone. The public constructor sets all three
 * directly, and the Parcelable methods write and read raw, time and timezone in that order.
 */
package com.torlanix.data.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class TorlanixDate implements Parcelable {
    private String raw;

    private String time;

    private String timezone;

    public String getRaw() {
        return raw;
    }

    public String getTime() {
        return time;
    }

    /**
     * Parses the time string as a base-10 long and returns 0 for null or empty. For example "1500"
     * gives 1500L, while text that is not a number makes Long.valueOf throw NumberFormatException.
     */
    public long getTimeLong() {
        if (time == null || time.equals("")) {
            return 0L;
        } else {
            return Long.valueOf(time);
        }
    }

    public String getTimezone() {
        // A null or empty timezone yields "+0800" instead, so callers never receive an empty zone
        // string.
        if (timezone == null || "".equals(timezone)) {
            return "+0800";
        }
        return timezone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(raw);
        dest.writeString(time);
        dest.writeString(timezone);
    }

    public TorlanixDate(String raw, String time, String timezone) {
        this.raw = raw;
        this.time = time;
        this.timezone = timezone;
    }

    private TorlanixDate(Parcel parcel){
        raw = parcel.readString();
        time = parcel.readString();
        timezone = parcel.readString();
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TorlanixDate> CREATOR = new Creator<TorlanixDate>() {
        @Override
        public TorlanixDate createFromParcel(Parcel source) {
            return new TorlanixDate(source);
        }

        @Override
        public TorlanixDate[] newArray(int size) {
            return new TorlanixDate[size];
        }
    };
}
