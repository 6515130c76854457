/*
 * Wraps an article-detail response. The DotNetModel base part is parceled first and the
 * InfomoduleGetArticleDetailDataModel payload in Data second, in the same order on read and write.
 */
package com.torlanix.data.model.infomodule.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.DotNetModel;

public class InfomoduleGetArticleDetailModel extends DotNetModel {

    public InfomoduleGetArticleDetailDataModel Data;

    public InfomoduleGetArticleDetailModel(Parcel in) {
        super(in);
        // The payload class's loader lets readParcelable resolve the class name stored by
        // writeParcelable. A null Data comes back as null.
        this.Data = in.readParcelable(InfomoduleGetArticleDetailDataModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.Data, flags);
    }

    public static Parcelable.Creator<InfomoduleGetArticleDetailModel> CREATOR = new Parcelable.Creator<InfomoduleGetArticleDetailModel>() {
        @Override
        public InfomoduleGetArticleDetailModel createFromParcel(Parcel source) {
            return new InfomoduleGetArticleDetailModel(source);
        }

        @Override
        public InfomoduleGetArticleDetailModel[] newArray(int size) {
            return new InfomoduleGetArticleDetailModel[size];
        }
    };
}
