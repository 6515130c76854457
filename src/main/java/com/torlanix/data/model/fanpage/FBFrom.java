/*
 * Keeps the id and name from the JSON's from object, filled by Gson. The two strings are parcelled
 * as id then name, the order in which the Parcel constructor reads them back.
 */
package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The author of a fan page post, as the Graph API returns it.
 */
public final class FBFrom implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public FBFrom() {
    }

    /**
     * Either field may be null when the JSON lacks that key, and a null survives the round trip.
     */
    private FBFrom(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static final Creator<FBFrom> CREATOR = new Creator<FBFrom>() {
        @Override
        public FBFrom createFromParcel(Parcel in) {
            return new FBFrom(in);
        }

        @Override
        public FBFrom[] newArray(int size) {
            return new FBFrom[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
