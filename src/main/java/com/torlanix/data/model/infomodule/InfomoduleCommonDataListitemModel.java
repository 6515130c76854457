/*
 * Shared list-item model for info-module settings, holding an int id and the type, title,
 * subtitle, uuid and image URL strings. Its only constructor takes a Parcel, so every instance is
 * rebuilt from parcel data through CREATOR.
 */
package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * infomodule 設定共用form model
 */

public class InfomoduleCommonDataListitemModel implements Parcelable {

   public int Id;
   public String Type;
   public String Title;
   public String Subtitle;
   public String Uuid;
   public String ImageUrl;

   /**
    * Reads one int and then five strings, mirroring writeToParcel field for field.
    */
   public InfomoduleCommonDataListitemModel(Parcel in) {
      this.Id = in.readInt();
      this.Type = in.readString();
      this.Title = in.readString();
      this.Subtitle = in.readString();
      this.Uuid = in.readString();
      this.ImageUrl = in.readString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Id comes first as an int and the five strings follow it; the constructor depends on this
      // exact sequence.
      dest.writeInt(Id);
      dest.writeString(Type);
      dest.writeString(Title);
      dest.writeString(Subtitle);
      dest.writeString(Uuid);
      dest.writeString(ImageUrl);
   }

   public static Parcelable.Creator<InfomoduleCommonDataListitemModel> CREATOR = new Parcelable
           .Creator<InfomoduleCommonDataListitemModel>() {
      @Override
      public InfomoduleCommonDataListitemModel createFromParcel(Parcel in) {
         return new InfomoduleCommonDataListitemModel(in);
      }

      @Override
      public InfomoduleCommonDataListitemModel[] newArray(int size) {
         return new InfomoduleCommonDataListitemModel[size];
      }
   };
}
