/*
 * Carries a list of album items plus the shop they belong to, with no superclass part in the
 * parcel. The parcel order is List then Shop, which differs from the field declaration order. The
 * constructor and writeToParcel must keep that List-then-Shop sequence in step, since CREATOR
 * rebuilds instances through the constructor.
 */
package com.torlanix.data.model.infomodule.albumlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.InfomoduleCommonDataListitemModel;
import com.torlanix.data.model.infomodule.InfomoduleCommonShopSimpleInfoModel;

import java.util.ArrayList;

public class InfomoduleGetAlbumListDataModel implements Parcelable {

    public InfomoduleCommonShopSimpleInfoModel Shop; //活動文章所屬賣場

    public ArrayList<InfomoduleCommonDataListitemModel> List; //活動文章資料

    public InfomoduleGetAlbumListDataModel(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list, so List can
        // be null after unparceling. Each element is rebuilt by the item model's CREATOR.
        this.List = in.createTypedArrayList(InfomoduleCommonDataListitemModel.CREATOR);
        this.Shop = in.readParcelable(InfomoduleCommonShopSimpleInfoModel.class.getClassLoader());
    }

    /**
     * Returning zero says the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.List);
        // Shop is written last, right after List, matching the constructor's read order.
        dest.writeParcelable(this.Shop, flags);
    }

    public static Parcelable.Creator<InfomoduleGetAlbumListDataModel> CREATOR = new Parcelable.Creator<InfomoduleGetAlbumListDataModel>() {
        public InfomoduleGetAlbumListDataModel createFromParcel(Parcel source)
        {
            return new InfomoduleGetAlbumListDataModel(source);
        }

        public InfomoduleGetAlbumListDataModel[] newArray(int size) {
            return new InfomoduleGetAlbumListDataModel[size];
        }
    };

}
