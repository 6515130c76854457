/*
 * Wraps a return code, a message and an optional SalePageShort list, and parcels them with a
 * presence byte so that a null list survives the round trip.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;
import java.util.List;

public class RecommendSalePageListReturnCode implements Parcelable {
    public static final Creator<RecommendSalePageListReturnCode> CREATOR = new Creator<RecommendSalePageListReturnCode>() {
        @Override
        public RecommendSalePageListReturnCode createFromParcel(Parcel in) {
            return new RecommendSalePageListReturnCode(in);
        }

        @Override
        public RecommendSalePageListReturnCode[] newArray(int size) {
            return new RecommendSalePageListReturnCode[size];
        }
    };

    public String ReturnCode;
    public List<SalePageShort> Data;
    public String Message;

    protected RecommendSalePageListReturnCode(Parcel in) {
        ReturnCode = in.readString();
        // The byte written before the list tells null from present: 0x00 leaves Data null, while
        // 0x01 means a list follows, so an empty list comes back as an empty ArrayList rather than
        // null.
        if (in.readByte() == 0x01) {
            Data = new ArrayList<SalePageShort>();
            // readList appends into the fresh list and resolves each element with SalePageShort's
            // class loader.
            in.readList(Data, SalePageShort.class.getClassLoader());
        } else {
            Data = null;
        }
        Message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ReturnCode);
        if (Data == null) {
            dest.writeByte((byte)(0x00));
        } else {
            dest.writeByte((byte)(0x01));
            dest.writeList(Data);
        }
        dest.writeString(Message);
    }
}
