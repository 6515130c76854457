/*
 * Holds fields shared by several payload models, along with the parcel logic for them. A subclass
 * that reads through the Parcel constructor or baseParcelIn must write these fields first through
 * this class's writeToParcel, so that its own reads start right after the base block.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractBaseModel implements Parcelable {

    public int id;

    public int publish_id;
    public String type;
    public String status;
    public String start_date;
    public String end_date;

    public PhpContentElement content;

    public AbstractBaseModel() {}

    protected AbstractBaseModel(Parcel in) {
        baseParcelIn(in);
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, four strings, then the nested
     * content. Any new field must sit at the same position in both methods.
     */
    public void baseParcelIn(Parcel in) {
        id = in.readInt();
        publish_id = in.readInt();
        type = in.readString();
        status = in.readString();
        start_date = in.readString();
        end_date = in.readString();
        // Passes the content class's loader so the nested class can be resolved. A null content
        // written by writeParcelable reads back as null.
        content = in.readParcelable(PhpContentElement.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(publish_id);
        dest.writeString(type);
        dest.writeString(status);
        dest.writeString(start_date);
        dest.writeString(end_date);
        dest.writeParcelable(content, flags);
    }
}
