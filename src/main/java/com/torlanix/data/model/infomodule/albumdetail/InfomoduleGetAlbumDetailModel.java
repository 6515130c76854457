/*
 * Wraps an album-detail response. The DotNetModel base carries its own parceled fields, and Data
 * holds the InfomoduleGetAlbumDetailDataModel payload. The constructor and writeToParcel both
 * handle the base part before Data, and that order must match on both sides.
 */
package com.torlanix.data.model.infomodule.albumdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.DotNetModel;

public class InfomoduleGetAlbumDetailModel extends DotNetModel {

    public InfomoduleGetAlbumDetailDataModel Data;

    public InfomoduleGetAlbumDetailModel(Parcel in) {
        super(in);
        // Data is written by writeParcelable, which stores its class name, so it is read back with
        // that class's loader. A null Data stays null.
        this.Data = in.readParcelable(InfomoduleGetAlbumDetailDataModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.Data, flags);
    }

    public static Parcelable.Creator<InfomoduleGetAlbumDetailModel> CREATOR = new Parcelable.Creator<InfomoduleGetAlbumDetailModel>() {
        public InfomoduleGetAlbumDetailModel createFromParcel(Parcel source) {
            return new InfomoduleGetAlbumDetailModel(source);
        }

        public InfomoduleGetAlbumDetailModel[] newArray(int size) {
            return new InfomoduleGetAlbumDetailModel[size];
        }
    };
}
