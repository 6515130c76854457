/*
 * Wraps the video list data as the Data of a DotNetModel response so the response can pass through
 * a Parcel. The superclass fields go first in both directions, and Data follows, stored with its
 * class name.
 */
package com.torlanix.data.model.infomodule.videolist;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.DotNetModel;

public class InfomoduleGetVideoListModel extends DotNetModel {
    public InfomoduleGetVideoListDataModel Data;

    public InfomoduleGetVideoListModel(Parcel in) {
        super(in);
        // Uses the class loader of InfomoduleGetVideoListDataModel so its CREATOR can be found; a
        // null Data reads back as null.
        this.Data = in.readParcelable(InfomoduleGetVideoListDataModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.Data, flags);
    }

    public static Parcelable.Creator<InfomoduleGetVideoListModel> CREATOR = new Parcelable.Creator<InfomoduleGetVideoListModel>() {
        public final InfomoduleGetVideoListModel createFromParcel(Parcel in) {
            return new InfomoduleGetVideoListModel(in);
        }

        public final InfomoduleGetVideoListModel[] newArray(int size) {
            return new InfomoduleGetVideoListModel[size];
        }
    };
}
