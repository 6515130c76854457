/*
 * Holds one album's detail payload and carries it across an Android Parcel. The
 * InfomoduleCommonDetailDataModel part is read and written first, then this class's own fields.
 * The constructor must read them in exactly the order writeToParcel writes them, because both work
 * on the same stream. CREATOR rebuilds instances, including the Data field of
 * InfomoduleGetAlbumDetailModel.
 */
package com.torlanix.data.model.infomodule.albumdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.infomodule.InfomoduleCommonShopSimpleInfoModel;

import java.util.ArrayList;

public class InfomoduleGetAlbumDetailDataModel extends InfomoduleCommonDetailDataModel {

    public int Id; //文章 Id

    public String Uuid; // 文章 Uuid

    public String Title; //文章主標題

    public String Subtitle; //文章副標題

    public String Type; //版面配置

    public int BackgroundColor;

    public String PublishedDate; //建立時間

    public String Gallery; // 圖片輪播

    public String ImageUrl; // 封面圖

    public ArrayList<String> GalleryList;

    public ArrayList<InfomoduleCommonDetailDataItemListModel> ItemList;// 文章內容

    public InfomoduleCommonShopSimpleInfoModel Shop;

    /**
     * Each read must mirror writeToParcel field for field. Swapping two reads, for example Title
     * and Subtitle, does not fail; it silently shifts every later value.
     */
    public InfomoduleGetAlbumDetailDataModel(Parcel in) {
        super(in);
        this.Id = in.readInt();
        this.Type = in.readString();
        this.Title = in.readString();
        this.Subtitle = in.readString();
        this.Uuid = in.readString();
        this.ImageUrl = in.readString();
        this.BackgroundColor = in.readInt();
        this.Gallery = in.readString();
        // Gallery and GalleryList travel as separate values. A null GalleryList given to
        // writeStringList comes back here as null, not as an empty list.
        this.GalleryList = in.createStringArrayList();
        this.PublishedDate = in.readString();
        this.ItemList = in.createTypedArrayList(InfomoduleCommonDetailDataItemListModel.CREATOR);
        // Shop is read with its own class's loader so the class name stored by writeParcelable can
        // be resolved. A null Shop is restored as null.
        this.Shop = in.readParcelable(InfomoduleCommonShopSimpleInfoModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base part goes first, matching super(in) in the constructor, so the base bytes are
        // consumed before Id.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.Id);
        dest.writeString(this.Type);
        dest.writeString(this.Title);
        dest.writeString(this.Subtitle);
        dest.writeString(this.Uuid);
        dest.writeString(this.ImageUrl);
        // BackgroundColor is carried as a plain int, in the same slot the constructor reads it,
        // between ImageUrl and Gallery.
        dest.writeInt(this.BackgroundColor);
        dest.writeString(this.Gallery);
        dest.writeStringList(this.GalleryList);
        dest.writeString(this.PublishedDate);
        dest.writeTypedList(this.ItemList);
        dest.writeParcelable(this.Shop, flags);
    }

    public static Parcelable.Creator<InfomoduleGetAlbumDetailDataModel> CREATOR = new Parcelable.Creator<InfomoduleGetAlbumDetailDataModel>() {
        public InfomoduleGetAlbumDetailDataModel createFromParcel(Parcel source) {
            return new InfomoduleGetAlbumDetailDataModel(source);
        }

        public InfomoduleGetAlbumDetailDataModel[] newArray(int size) {
            return new InfomoduleGetAlbumDetailDataModel[size];
        }
    };
}
