/*
 * Holds a shop's id, title and a theme colour kept as an int. Gson fills them from the annotated
 * keys, and they are carried across a Parcel.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MallListShop implements Parcelable {

    @SerializedName("theme_color")
    private int mThemeColor;
    @SerializedName("id")
    private int mId;
    @SerializedName("title")
    private String mTitle;

    public MallListShop() {
    }

    /**
     * Reads int, int, string, matching writeToParcel. Both leading fields are ints, so swapping
     * their order would not fail but would silently exchange the colour and the id.
     */
    public MallListShop(Parcel parcel) {
        this.mThemeColor = parcel.readInt();
        this.mId = parcel.readInt();
        this.mTitle = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mThemeColor);
        dest.writeInt(this.mId);
        dest.writeString(this.mTitle);
    }

    public static final Parcelable.Creator<MallListShop> CREATOR = new Parcelable.Creator<MallListShop>() {
        public final MallListShop createFromParcel(Parcel in) {
            return new MallListShop(in);
        }

        public final MallListShop[] newArray(int size) {
            return new MallListShop[size];
        }
    };
}
