/*
 * Wraps an article-list response. It parcels the DotNetModel base before the
 * InfomoduleGetArticleListDataModel held in Data. CREATOR builds each instance through the Parcel
 * constructor, so both ends must agree on that base-then-Data order.
 */
package com.torlanix.data.model.infomodule.articlelist;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.DotNetModel;

public class InfomoduleGetArticleListModel extends DotNetModel {

    public InfomoduleGetArticleListDataModel Data; // 活動文章

    public InfomoduleGetArticleListModel(Parcel in) {
        super(in);
        this.Data = in.readParcelable(InfomoduleGetArticleListDataModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Data is written after the base part so that the constructor's super(in) reads the base
        // bytes before this value.
        dest.writeParcelable(this.Data, flags);
    }

    public static Parcelable.Creator<InfomoduleGetArticleListModel> CREATOR = new Parcelable.Creator<InfomoduleGetArticleListModel>() {
        @Override
        public InfomoduleGetArticleListModel createFromParcel(Parcel source) {
            return new InfomoduleGetArticleListModel(source);
        }

        @Override
        public InfomoduleGetArticleListModel[] newArray(int size) {
            return new InfomoduleGetArticleListModel[size];
        }
    };
}
