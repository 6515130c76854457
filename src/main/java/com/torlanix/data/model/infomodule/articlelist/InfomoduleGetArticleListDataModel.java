/*
 * Carries a list of article items and the shop they belong to across a Parcel, with no superclass
 * part. writeToParcel writes List and then Shop, and the constructor reads them back in that same
 * order. CREATOR builds instances from a Parcel, and newArray sizes arrays of them.
 */
package com.torlanix.data.model.infomodule.articlelist;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.InfomoduleCommonDataListitemModel;
import com.torlanix.data.model.infomodule.InfomoduleCommonShopSimpleInfoModel;

import java.util.ArrayList;

public class InfomoduleGetArticleListDataModel implements Parcelable {

    public ArrayList<InfomoduleCommonDataListitemModel> List; //活動文章資料

    public InfomoduleCommonShopSimpleInfoModel Shop; //活動文章所屬賣場

    public InfomoduleGetArticleListDataModel(Parcel in) {
        // A null List given to writeTypedList returns as null, and an empty list returns as an
        // empty ArrayList.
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
        dest.writeParcelable(this.Shop, flags);
    }

    public static Parcelable.Creator<InfomoduleGetArticleListDataModel> CREATOR = new Parcelable.Creator<InfomoduleGetArticleListDataModel>() {
        @Override
        public InfomoduleGetArticleListDataModel createFromParcel(Parcel source) {
            return new InfomoduleGetArticleListDataModel(source);
        }

        @Override
        public InfomoduleGetArticleListDataModel[] newArray(int size) {
            return new InfomoduleGetArticleListDataModel[size];
        }

    };
}
