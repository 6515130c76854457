/*
 * Holds one list entry's id, title, subtitle, type, picture uuid and clip link in public fields,
 * and moves them through a parcel as one int then five strings, read in exactly the order
 * writeToParcel writes them.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of an info-module list page (the feed of PhpInfomoduleList).
 */
public final class PhpInfomoduleItem implements Parcelable {
    /**
     * A primitive, so it reads 0 rather than null when the entry was never given an id.
     */
    public int id;
    public String title;
    public String subtitle;
    public String type;
    public String uuid;
    public String cliplink;

    public PhpInfomoduleItem() { }

    private PhpInfomoduleItem(Parcel in) {
        // Reading in any other order than the write order would shift every later string into the
        // wrong field, for example the type landing in subtitle.
        id = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        type = in.readString();
        uuid = in.readString();
        cliplink = in.readString();
    }

    @Override
    final public int describeContents() {
        return 0;
    }

    @Override
    final public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(type);
        dest.writeString(uuid);
        dest.writeString(cliplink);
    }

    public static final Parcelable.Creator<PhpInfomoduleItem> CREATOR = new Parcelable.Creator<PhpInfomoduleItem>() {
        public final PhpInfomoduleItem createFromParcel(Parcel in) {
            return new PhpInfomoduleItem(in);
        }

        public final PhpInfomoduleItem[] newArray(int size) {
            return new PhpInfomoduleItem[size];
        }
    };
}
