/*
 * Holds a content block's id, title and picture uuid in public fields and moves them through a
 * parcel as one int followed by two strings, read back in the order they are written.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The content block of a php model: its id, title and picture uuid.
 */
public final class PhpContentElement implements Parcelable {
    public int id;
    public String title;
    public String uuid;

    public PhpContentElement() { }

    /**
     * Private so that only CREATOR builds an instance from a parcel; other code uses the empty
     * constructor and sets the public fields.
     */
    private PhpContentElement(Parcel in) {
        // The int comes first and the two strings follow, matching writeToParcel; swapping either
        // side alone would read the title bytes as the id.
        id = in.readInt();
        title = in.readString();
        uuid = in.readString();
    }

    @Override
    final public int describeContents() {
        return 0;
    }

    @Override
    final public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(uuid);
    }

    public static final Parcelable.Creator<PhpContentElement> CREATOR = new Parcelable.Creator<PhpContentElement>() {
        public final PhpContentElement createFromParcel(Parcel in) {
            return new PhpContentElement(in);
        }

        public final PhpContentElement[] newArray(int size) {
            return new PhpContentElement[size];
        }
    };
}
