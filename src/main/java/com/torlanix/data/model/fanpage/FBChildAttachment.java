/*
 * Holds one child link of a post as Gson fills it from the child_attachments JSON, with public
 * fields that are read directly. It is passed between components as a Parcelable whose four
 * strings are written and read in the order link, picture, name, description.
 */
package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One link of a post that carries several (the Graph API's child_attachments).
 */
public final class FBChildAttachment implements Parcelable {

    @SerializedName("link")
    public String link;
    @SerializedName("picture")
    public String picture;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;

    public FBChildAttachment() {
    }

    /**
     * All four fields are strings, so swapping two reads here without changing writeToParcel would
     * silently put values into the wrong fields.
     */
    private FBChildAttachment(Parcel in) {
        link = in.readString();
        picture = in.readString();
        name = in.readString();
        description = in.readString();
    }

    public static final Creator<FBChildAttachment> CREATOR = new Creator<FBChildAttachment>() {
        @Override
        public FBChildAttachment createFromParcel(Parcel in) {
            return new FBChildAttachment(in);
        }

        @Override
        public FBChildAttachment[] newArray(int size) {
            return new FBChildAttachment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(picture);
        dest.writeString(name);
        dest.writeString(description);
    }
}
