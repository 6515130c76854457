/*
 * Wraps the response of the official recommendation list: a list of InfoModuleData items plus
 * Message and ReturnCode, which Gson fills from the Data, Message and ReturnCode keys. When
 * parcelled, the list goes first as a typed list, followed by the two strings.
 */
package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 官網-infomoduleList(推薦)取得資料
 */

public class InfoModuleRecommandation implements Parcelable {

    @SerializedName("Data")
    private List<InfoModuleData> mData;
    @SerializedName("Message")
    private String mMessage;
    @SerializedName("ReturnCode")
    private String mReturnCode;

    public InfoModuleRecommandation() {
    }

    public List<InfoModuleData> getData() {
        return mData;
    }

    public InfoModuleRecommandation(Parcel in) {
        // A fresh list is created first because readTypedList fills an existing list instead of
        // returning a new one.
        mData = new ArrayList<>();
        in.readTypedList(mData, InfoModuleData.CREATOR);
        mMessage = in.readString();
        mReturnCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each item's writeToParcel, and the reader rebuilds the items with
        // InfoModuleData.CREATOR, so both sides must agree on that element type.
        dest.writeTypedList(mData);
        dest.writeString(mMessage);
        dest.writeString(mReturnCode);
    }

    public static final Creator<InfoModuleRecommandation> CREATOR = new Creator<InfoModuleRecommandation>() {
        @Override
        public InfoModuleRecommandation createFromParcel(Parcel source) {
            return new InfoModuleRecommandation(source);
        }

        @Override
        public InfoModuleRecommandation[] newArray(int size) {
            return new InfoModuleRecommandation[size];
        }
    };
}
