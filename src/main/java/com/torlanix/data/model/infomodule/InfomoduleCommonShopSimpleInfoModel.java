/*
 * Shared shop summary for info-module settings, with an int shop id and the name and header-style
 * strings. Its only constructor takes a Parcel and reads the int and the two strings in the order
 * that writeToParcel writes them.
 */
package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * infomodule 設定共用form model
 */

public class InfomoduleCommonShopSimpleInfoModel implements Parcelable {

   public int ShopId;
   public String ShopName;
   public String HeaderStyle;

   public InfomoduleCommonShopSimpleInfoModel(Parcel in) {
      ShopId = in.readInt();
      ShopName = in.readString();
      HeaderStyle = in.readString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // ShopId goes first as an int and the constructor reads it with readInt before the two
      // strings, so swapping the order on one side would misread both strings.
      dest.writeInt(ShopId);
      dest.writeString(ShopName);
      dest.writeString(HeaderStyle);

   }

   public static Parcelable.Creator<InfomoduleCommonShopSimpleInfoModel> CREATOR = new Parcelable
           .Creator<InfomoduleCommonShopSimpleInfoModel>() {
      @Override
      public InfomoduleCommonShopSimpleInfoModel createFromParcel(Parcel in) {
         return new InfomoduleCommonShopSimpleInfoModel(in);
      }

      @Override
      public InfomoduleCommonShopSimpleInfoModel[] newArray(int size) {
         return new InfomoduleCommonShopSimpleInfoModel[size];
      }
   };
}
