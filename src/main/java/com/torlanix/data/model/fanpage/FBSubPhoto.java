/*
 * Has the same shape as FBPhotos, a single data list of FBAttachment, and is what an
 * FBAttachment's subattachments key becomes, so each element may itself carry further
 * sub-attachments. The list is parcelled as a typed list.
 */
package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A list of photo attachments: the sub-attachments of an album, or a single photo's attachments.
 */
public final class FBSubPhoto implements Parcelable {

    @SerializedName("data")
    private ArrayList<FBAttachment> data;

    public FBSubPhoto() {
    }

    private FBSubPhoto(Parcel in) {
        data = in.createTypedArrayList(FBAttachment.CREATOR);
    }

    public ArrayList<FBAttachment> getData() {
        return data;
    }

    public static final Creator<FBSubPhoto> CREATOR = new Creator<FBSubPhoto>() {
        @Override
        public FBSubPhoto createFromParcel(Parcel in) {
            return new FBSubPhoto(in);
        }

        @Override
        public FBSubPhoto[] newArray(int size) {
            return new FBSubPhoto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as such and read back as null by the constructor above.
        dest.writeTypedList(data);
    }
}
