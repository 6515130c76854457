/*
 * Carries one content entry that Gson fills from the JSON keys named in the annotations: uuid,
 * display date, id, title and introduction. It can also cross a Parcel. The Parcel constructor and
 * writeToParcel share one fixed field order, and Android calls CREATOR to rebuild instances.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MallListContent implements Parcelable {

    @SerializedName("uuid")
    private String mUuid;
    @SerializedName("display_date")
    private String mDisplayDate;
    @SerializedName("id")
    private int mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("introduction")
    private String mIntroduction;

    public MallListContent() {
    }

    /**
     * Reads string, string, int, string, string, the same order writeToParcel writes them. A
     * Parcel keeps no field names, so swapping two reads would shift every later value into the
     * wrong field.
     */
    public MallListContent(Parcel parcel) {
        this.mUuid = parcel.readString();
        this.mDisplayDate = parcel.readString();
        this.mId = parcel.readInt();
        this.mTitle = parcel.readString();
        this.mIntroduction = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUuid);
        dest.writeString(this.mDisplayDate);
        dest.writeInt(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mIntroduction);
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray only allocates an array of
     * the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<MallListContent> CREATOR = new Parcelable.Creator<MallListContent>() {
        public final MallListContent createFromParcel(Parcel in) {
            return new MallListContent(in);
        }

        public final MallListContent[] newArray(int size) {
            return new MallListContent[size];
        }
    };
}
