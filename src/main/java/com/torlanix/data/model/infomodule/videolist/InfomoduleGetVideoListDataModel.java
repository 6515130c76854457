/*
 * Groups the video list entries with the shop they belong to, for passing through a Parcel. The
 * list goes first as a typed list, written as a count and then each entry with no class names. The
 * shop follows with its class name, and the constructor reads both back in that same order.
 */
package com.torlanix.data.model.infomodule.videolist;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.InfomoduleCommonShopSimpleInfoModel;

import java.util.ArrayList;

public class InfomoduleGetVideoListDataModel implements Parcelable {
    public ArrayList<InfomoduleGetVideoListDataListitemModel> List;
    public InfomoduleCommonShopSimpleInfoModel Shop;

    public InfomoduleGetVideoListDataModel(Parcel in) {
        // If the list was null when written, the count is -1 and the list reads back as null
        // rather than as an empty list.
        this.List = in.createTypedArrayList(InfomoduleGetVideoListDataListitemModel.CREATOR);
        this.Shop = in.readParcelable(InfomoduleCommonShopSimpleInfoModel.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.List);
        dest.writeParcelable(this.Shop, flags);
    }

    public static Parcelable.Creator<InfomoduleGetVideoListDataModel> CREATOR = new Parcelable.Creator<InfomoduleGetVideoListDataModel>() {
        public final InfomoduleGetVideoListDataModel createFromParcel(Parcel in) {
            return new InfomoduleGetVideoListDataModel(in);
        }

        public final InfomoduleGetVideoListDataModel[] newArray(int size) {
            return new InfomoduleGetVideoListDataModel[size];
        }
    };
}
