/*
 * Holds one recommended item of the official site's info-module list. Gson fills the private
 * fields from the JSON keys named in each @SerializedName annotation, and read-only getters expose
 * them. The same seven fields are parcelled in a fixed order, so the Parcel constructor and
 * writeToParcel must be changed together.
 */
package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 官網-infomoduleList(推薦)資料
 */

public class InfoModuleData implements Parcelable {

    /* Type:
    Banner - 廣告
    News - 品牌消息
    Picture - 圖集
    Articles - 文章
    */
    @SerializedName("Type")
    private String mType;
    /**
     * Gson matches on the annotation string, not on the field name, so editing that string changes
     * which JSON key fills the field.
     */
    @SerializedName("Subtitle")
    private String mSubtitle;
    /* Type為Articles (文章)時，這裡會有pubContentId的值，其他Type 則為0 */
    @SerializedName("PubContentId")
    private int mPubContentId;
    /* Type為Banner (廣告) 時，這邊會有官網的連結，其他則回傳空字串 */
    @SerializedName("FirmUrl")
    private String mFirmUrl;
    /**
     * The title is copied as given by the JSON; nothing here trims or checks it.
     */
    @SerializedName("Title")
    private String mTitle;
    /* 圖片url */
    @SerializedName("CoverImageUrl")
    private String mCoverImageUrl;
    /* 發布時間 */
    @SerializedName("PublishedDate")
    private String mPublishedDate;

    /**
     * No-argument constructor for building an empty instance that reflection-based deserialization
     * such as Gson then fills.
     */
    public InfoModuleData() {
    }

    public String getType() {
        return mType;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public int getPubContentId() {
        return mPubContentId;
    }

    public String getFirmUrl() {
        return mFirmUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCoverImageUrl() {
        return mCoverImageUrl;
    }

    /**
     * The published date stays as the raw string from the JSON and is not parsed here.
     */
    public String getPublishedDate() {
        return mPublishedDate;
    }

    /**
     * Reads in the written order: type, subtitle, the int content id, firm URL, title, cover image
     * URL and published date. A mismatch would shift every later value.
     */
    public InfoModuleData(Parcel in) {
        mType = in.readString();
        mSubtitle = in.readString();
        mPubContentId = in.readInt();
        mFirmUrl = in.readString();
        mTitle = in.readString();
        mCoverImageUrl = in.readString();
        mPublishedDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mSubtitle);
        dest.writeInt(mPubContentId);
        dest.writeString(mFirmUrl);
        dest.writeString(mTitle);
        dest.writeString(mCoverImageUrl);
        dest.writeString(mPublishedDate);
    }

    public static final Creator<InfoModuleData> CREATOR = new Creator<InfoModuleData>() {
        @Override
        public InfoModuleData createFromParcel(Parcel source) {
            return new InfoModuleData(source);
        }

        @Override
        public InfoModuleData[] newArray(int size) {
            return new InfoModuleData[size];
        }
    };
}
