/*
 * Shared detail model for a sale-page item in info-module settings. It holds ids, titles, two
 * double prices, sort and shop ids, a start date-time string, tag and picture string lists and a
 * picture URL. It is built only from a Parcel, and writeToParcel writes the eleven fields in the
 * order the constructor reads them.
 */
package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * infomodule 設定共用form model
 */

public class InfomoduleCommonDetailDataItemListModel implements Parcelable {

   public int SalePageId;
   public String SubTitle;
   public String Title;
   /**
    * Both prices are doubles in the parcel as well, so they must be read with readDouble at the
    * same position they were written.
    */
   public double SuggestPrice;
   public double Price;
   public int Sort;
   public int ShopId;
   /**
    * The selling start date-time is kept as a string and is not parsed here.
    */
   public String SellingStartDateTime;
   public ArrayList<String> Tags;
   public ArrayList<String> PicList;
   public String PicUrl;

   public InfomoduleCommonDetailDataItemListModel(Parcel in) {
      SalePageId = in.readInt();
      SubTitle = in.readString();
      Title = in.readString();
      SuggestPrice = in.readDouble();
      Price = in.readDouble();
      Sort = in.readInt();
      ShopId = in.readInt();
      SellingStartDateTime = in.readString();
      // createStringArrayList returns a new ArrayList from what writeStringList wrote, or null
      // when a null list was written, so Tags and PicList can be null after a round trip.
      Tags = in.createStringArrayList();
      PicList = in.createStringArrayList();
      PicUrl = in.readString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(SalePageId);
      dest.writeString(SubTitle);
      dest.writeString(Title);
      dest.writeDouble(SuggestPrice);
      dest.writeDouble(Price);
      dest.writeInt(Sort);
      dest.writeInt(ShopId);
      dest.writeString(SellingStartDateTime);
      dest.writeStringList(Tags);
      dest.writeStringList(PicList);
      // PicUrl comes after both lists, so any change to how the lists are written also shifts this
      // read.
      dest.writeString(PicUrl);

   }


   public static Parcelable.Creator<InfomoduleCommonDetailDataItemListModel> CREATOR = new Parcelable
           .Creator<InfomoduleCommonDetailDataItemListModel>() {
      @Override
      public InfomoduleCommonDetailDataItemListModel createFromParcel(Parcel in) {
         return new InfomoduleCommonDetailDataItemListModel(in);
      }

      @Override
      public InfomoduleCommonDetailDataItemListModel[] newArray(int size) {
         return new InfomoduleCommonDetailDataItemListModel[size];
      }
   };
}
