/*
 * Wraps one video detail record as the Data of a DotNetModel response so the whole response can
 * pass through a Parcel. The superclass fields are written and read before Data.
 */
package com.torlanix.data.model.infomodule.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.DotNetModel;

public class InfomoduleGetVideoDetailModel extends DotNetModel {
    public InfomoduleGetVideoDetailDataModel Data;

    public InfomoduleGetVideoDetailModel(Parcel in) {
        super(in);
        // writeParcelable stored Data with its class name, so this needs a class loader that can
        // find InfomoduleGetVideoDetailDataModel.CREATOR; a null Data reads back as null.
        this.Data = in.readParcelable(InfomoduleGetVideoDetailDataModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.Data, flags);
    }

    public static Parcelable.Creator<InfomoduleGetVideoDetailModel> CREATOR = new Parcelable.Creator<InfomoduleGetVideoDetailModel>() {
        public final InfomoduleGetVideoDetailModel createFromParcel(Parcel in) {
            return new InfomoduleGetVideoDetailModel(in);
        }

        public final InfomoduleGetVideoDetailModel[] newArray(int size) {
            return new InfomoduleGetVideoDetailModel[size];
        }
    };
}
