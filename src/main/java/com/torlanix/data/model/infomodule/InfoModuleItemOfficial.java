/*
 * Holds one item of the official site's info-module area, with ids, a type code and its
 * description, a picture name and URL, links, a title, a YouTube video id and an order value.
 * Instances are built only from a Parcel through CREATOR, and writeToParcel emits the ten fields
 * in the same order that the constructor consumes them.
 */
package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 官網-infomodule區項目資料
 */

public class InfoModuleItemOfficial implements Parcelable {

   public int ModuleId;
   public int InfoModuleType;
   public String InfoModuleTypeDesc;
   public String MainPicFileName;
   public String MainPicURL;
   public String DetailLink;
   public String ModuleTitle;
   public String ClipLink;
   public String YouTubeVideoId;
   public int Order;

   /**
    * This protected constructor is the only one, so code outside the package and subclasses gets
    * instances from CREATOR.createFromParcel. It reads three ints and seven strings in a fixed
    * order.
    */
   protected InfoModuleItemOfficial(Parcel in) {
      ModuleId = in.readInt();
      InfoModuleType = in.readInt();
      InfoModuleTypeDesc = in.readString();
      MainPicFileName = in.readString();
      MainPicURL = in.readString();
      DetailLink = in.readString();
      ModuleTitle = in.readString();
      ClipLink = in.readString();
      YouTubeVideoId = in.readString();
      Order = in.readInt();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(ModuleId);
      dest.writeInt(InfoModuleType);
      dest.writeString(InfoModuleTypeDesc);
      dest.writeString(MainPicFileName);
      dest.writeString(MainPicURL);
      dest.writeString(DetailLink);
      dest.writeString(ModuleTitle);
      dest.writeString(ClipLink);
      dest.writeString(YouTubeVideoId);
      // Order is written last, matching the last read in the constructor; adding a field in one
      // place and not the other misaligns every value after it.
      dest.writeInt(Order);
   }

   @SuppressWarnings("unused")
   public static final Parcelable.Creator<InfoModuleItemOfficial> CREATOR = new Parcelable
           .Creator<InfoModuleItemOfficial>() {
      @Override
      public InfoModuleItemOfficial createFromParcel(Parcel in) {
         return new InfoModuleItemOfficial(in);
      }

      @Override
      public InfoModuleItemOfficial[] newArray(int size) {
         return new InfoModuleItemOfficial[size];
      }
   };
}
