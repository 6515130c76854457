/*
 * Describes one promoted app and is the element type of both lists in PromoteAppHomeList. Its
 * public fields carry shop, name, category, icon, OS, package and app identifiers. It parcels its
 * two ints and six strings in one fixed order, which the private Parcel constructor mirrors.
 */
package com.torlanix.data.model.mallapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry of PromoteAppHomeList APPHotList and APPNewestList
 */
public final class PromoteApp implements Parcelable {
    public int ShopId;
    public String AppName; // 分店名, App顯示名稱
    public int CategoryId;
    public String CategoryName;
    public String IconURL;
    public String OSType;
    public String PackageName;
    public String APPId;

    public static final Creator<PromoteApp> CREATOR = new Creator<PromoteApp>() {

        @Override
        public PromoteApp createFromParcel(Parcel source) {
            return new PromoteApp(source);
        }

        @Override
        public PromoteApp[] newArray(int size) {
            return new PromoteApp[size];
        }
    };

    public PromoteApp() {
    }

    /**
     * This constructor is private, so outside this class instances are rebuilt from a Parcel only
     * through CREATOR. Its eight reads must follow writeToParcel exactly, using readInt where the
     * writer used writeInt and readString where it used writeString.
     */
    private PromoteApp(Parcel in) {
        ShopId = in.readInt();
        AppName = in.readString();
        CategoryId = in.readInt();
        CategoryName = in.readString();
        IconURL = in.readString();
        OSType = in.readString();
        PackageName = in.readString();
        APPId = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ShopId);
        dest.writeString(AppName);
        dest.writeInt(CategoryId);
        dest.writeString(CategoryName);
        dest.writeString(IconURL);
        dest.writeString(OSType);
        dest.writeString(PackageName);
        dest.writeString(APPId);
    }
}
