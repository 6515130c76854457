/*
 * Wraps the data array of an attachments response as a list of FBAttachment filled by Gson. The
 * list is parcelled with writeTypedList, so each element is written through its own writeToParcel
 * and rebuilt with FBAttachment.CREATOR.
 */
package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The attachments of a photo post (Graph API /{post}/attachments).
 */
public final class FBPhotos implements Parcelable {

    @SerializedName("data")
    private ArrayList<FBAttachment> data;

    public FBPhotos() {
    }

    private FBPhotos(Parcel in) {
        // A list written as null comes back null, not empty.
        data = in.createTypedArrayList(FBAttachment.CREATOR);
    }

    public ArrayList<FBAttachment> getData() {
        return data;
    }

    public static final Creator<FBPhotos> CREATOR = new Creator<FBPhotos>() {
        @Override
        public FBPhotos createFromParcel(Parcel in) {
            return new FBPhotos(in);
        }

        @Override
        public FBPhotos[] newArray(int size) {
            return new FBPhotos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }
}
