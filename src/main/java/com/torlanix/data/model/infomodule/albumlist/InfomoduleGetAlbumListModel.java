/*
 * Wraps an album-list response. It parcels the DotNetModel base part first and then the
 * InfomoduleGetAlbumListDataModel held in Data. CREATOR rebuilds each instance through the Parcel
 * constructor, so read and write must agree on that base-then-Data order.
 */
package com.torlanix.data.model.infomodule.albumlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.DotNetModel;

public class InfomoduleGetAlbumListModel extends DotNetModel {

    public InfomoduleGetAlbumListDataModel Data;

    public InfomoduleGetAlbumListModel(Parcel in) {
        super(in);
        // Reads Data in the same base-then-Data order that writeToParcel uses. A Data written as
        // null comes back as null.
        this.Data = in.readParcelable(InfomoduleGetAlbumListDataModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.Data, flags);
    }

    public static Parcelable.Creator<InfomoduleGetAlbumListModel> CREATOR = new Parcelable.Creator<InfomoduleGetAlbumListModel>() {
        @Override
        public InfomoduleGetAlbumListModel createFromParcel(Parcel source) {
            return new InfomoduleGetAlbumListModel(source);
        }

        @Override
        public InfomoduleGetAlbumListModel[] newArray(int size) {
            return new InfomoduleGetAlbumListModel[size];
        }
    };
}
