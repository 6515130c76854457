/*
 * Carries the detail record of one video item, adding an id, text fields, a clip link, a list of
 * detail items and a shop summary to the fields InfomoduleCommonDetailDataModel handles. A Parcel
 * holds no field names, so the Parcel constructor and writeToParcel must take the same fields in
 * the same order, with the superclass fields first. The static CREATOR rebuilds instances through
 * that constructor.
 */
package com.torlanix.data.model.infomodule.videodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.infomodule.InfomoduleCommonShopSimpleInfoModel;

import java.util.ArrayList;

public class InfomoduleGetVideoDetailDataModel extends InfomoduleCommonDetailDataModel {
    public int Id;
    public String Type;
    public String Title;
    public String Subtitle;
    public String ClipLink;
    public String PublishedDate;
    public String Introduction;
    public ArrayList<InfomoduleCommonDetailDataItemListModel> ItemList;
    public InfomoduleCommonShopSimpleInfoModel Shop;

    public InfomoduleGetVideoDetailDataModel(Parcel in) {
        // The superclass reads its fields first, matching writeToParcel, where super.writeToParcel
        // runs before this class writes anything.
        super(in);
        this.Id = in.readInt();
        this.Type = in.readString();
        this.Title = in.readString();
        this.Subtitle = in.readString();
        this.ClipLink = in.readString();
        this.PublishedDate = in.readString();
        this.Introduction = in.readString();
        // Pairs with writeTypedList, which writes a count and then each item with no class name; a
        // null list is written as -1 and reads back as null.
        this.ItemList = in.createTypedArrayList(InfomoduleCommonDetailDataItemListModel.CREATOR);
        // Pairs with writeParcelable, which stores the class name before the object, so a null
        // Shop reads back as null.
        this.Shop = in.readParcelable(InfomoduleCommonShopSimpleInfoModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.Id);
        dest.writeString(this.Type);
        dest.writeString(this.Title);
        dest.writeString(this.Subtitle);
        dest.writeString(this.ClipLink);
        dest.writeString(this.PublishedDate);
        dest.writeString(this.Introduction);
        dest.writeTypedList(this.ItemList);
        dest.writeParcelable(this.Shop, flags);
    }

    /**
     * Parcel calls this to rebuild instances, including when InfomoduleGetVideoDetailModel reads
     * its Data with readParcelable.
     */
    public static Parcelable.Creator<InfomoduleGetVideoDetailDataModel> CREATOR = new Parcelable.Creator<InfomoduleGetVideoDetailDataModel>() {
        public final InfomoduleGetVideoDetailDataModel createFromParcel(Parcel in) {
            return new InfomoduleGetVideoDetailDataModel(in);
        }

        public final InfomoduleGetVideoDetailDataModel[] newArray(int size) {
            return new InfomoduleGetVideoDetailDataModel[size];
        }
    };
}
