/*
 * Holds one article's detail payload and carries it across an Android Parcel, after the
 * InfomoduleCommonDetailDataModel part. The field sequence matches the album detail model up to
 * ImageUrl. It then continues with PublishedDate, Introduction, ItemList and Shop, with no
 * background color or gallery. CREATOR rebuilds instances for the Data field of
 * InfomoduleGetArticleDetailModel.
 */
package com.torlanix.data.model.infomodule.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.infomodule.InfomoduleCommonShopSimpleInfoModel;

import java.util.ArrayList;

public class InfomoduleGetArticleDetailDataModel extends InfomoduleCommonDetailDataModel {

    public int Id; //文章 Id

    public String Uuid; // 文章 Uuid

    public String Title; //文章主標題

    public String Subtitle; //文章副標題

    public String Type; //版面配置

    public String PublishedDate; //建立時間

    public String ImageUrl; // 封面圖

    public String Introduction; // 摘要

    public ArrayList<InfomoduleCommonDetailDataItemListModel> ItemList;// 文章內容

    public InfomoduleCommonShopSimpleInfoModel Shop;

    /**
     * Every read must follow writeToParcel's order. Any new field has to be inserted at the same
     * position in both methods.
     */
    public InfomoduleGetArticleDetailDataModel(Parcel in) {
        super(in);
        this.Id = in.readInt();
        this.Type = in.readString();
        this.Title = in.readString();
        this.Subtitle = in.readString();
        this.Uuid = in.readString();
        this.ImageUrl = in.readString();
        this.PublishedDate = in.readString();
        this.Introduction = in.readString();
        // A null ItemList given to writeTypedList comes back as null. Each element is rebuilt with
        // the item model's CREATOR.
        this.ItemList = in.createTypedArrayList(InfomoduleCommonDetailDataItemListModel.CREATOR);
        this.Shop = in.readParcelable(InfomoduleCommonShopSimpleInfoModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first so that the constructor's super(in) consumes them before Id is
        // read.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.Id);
        dest.writeString(this.Type);
        dest.writeString(this.Title);
        dest.writeString(this.Subtitle);
        dest.writeString(this.Uuid);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.PublishedDate);
        dest.writeString(this.Introduction);
        dest.writeTypedList(this.ItemList);
        // Shop is written with flags and read back with its class's loader. It stays the last
        // value on both sides.
        dest.writeParcelable(this.Shop, flags);
    }

    public static Parcelable.Creator<InfomoduleGetArticleDetailDataModel> CREATOR = new Parcelable.Creator<InfomoduleGetArticleDetailDataModel>() {
        public InfomoduleGetArticleDetailDataModel createFromParcel(Parcel source) {
            return new InfomoduleGetArticleDetailDataModel(source);
        }

        public InfomoduleGetArticleDetailDataModel[] newArray(int size) {
            return new InfomoduleGetArticleDetailDataModel[size];
        }
    };
}
