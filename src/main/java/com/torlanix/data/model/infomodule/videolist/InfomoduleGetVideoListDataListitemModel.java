/*
 * Holds one entry of a video list (an id, type, title, subtitle and clip link) so it can pass
 * through a Parcel. Both sides take an int followed by four strings in one fixed order, so
 * changing the order on one side only would shift every later field.
 */
package com.torlanix.data.model.infomodule.videolist;

import android.os.Parcel;
import android.os.Parcelable;

public class InfomoduleGetVideoListDataListitemModel implements Parcelable {
    public int Id;
    public String Type;
    public String Title;
    public String Subtitle;
    public String ClipLink;

    public InfomoduleGetVideoListDataListitemModel(Parcel in) {
        // The order must match writeToParcel: Id, Type, Title, Subtitle, ClipLink.
        this.Id = in.readInt();
        this.Type = in.readString();
        this.Title = in.readString();
        this.Subtitle = in.readString();
        this.ClipLink = in.readString();
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Type);
        dest.writeString(this.Title);
        dest.writeString(this.Subtitle);
        dest.writeString(this.ClipLink);
    }

    /**
     * InfomoduleGetVideoListDataModel passes this to createTypedArrayList to rebuild each list
     * entry.
     */
    public static Parcelable.Creator<InfomoduleGetVideoListDataListitemModel> CREATOR = new Parcelable.Creator<InfomoduleGetVideoListDataListitemModel>() {
        public final InfomoduleGetVideoListDataListitemModel createFromParcel(Parcel in) {
            return new InfomoduleGetVideoListDataListitemModel(in);
        }

        public final InfomoduleGetVideoListDataListitemModel[] newArray(int size) {
            return new InfomoduleGetVideoListDataListitemModel[size];
        }
    };
}
