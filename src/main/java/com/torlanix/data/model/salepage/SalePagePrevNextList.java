/*
 * Holds an API answer made of a return code, a message and a list of sale page ids. The ids go
 * through Java serialization rather than typed Parcel values, so Data must stay a serializable
 * list of Integer for the round trip to work.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Response of GetPrevAndNextFewSalePageId: the sale page ids around the current one, in list
 * order.
 */
public class SalePagePrevNextList implements Parcelable {

    public String ReturnCode;
    public ArrayList<Integer> Data;
    public String Message;

    public SalePagePrevNextList() {
    }

    protected SalePagePrevNextList(Parcel in) {
        ReturnCode = in.readString();
        // The unchecked cast relies on the Parcel holding what writeToParcel wrote at this
        // position. A null Data is read back as null.
        Data = (ArrayList<Integer>) in.readSerializable();
        Message = in.readString();
    }

    public static final Creator<SalePagePrevNextList> CREATOR = new Creator<SalePagePrevNextList>() {
        @Override
        public SalePagePrevNextList createFromParcel(Parcel in) {
            return new SalePagePrevNextList(in);
        }

        @Override
        public SalePagePrevNextList[] newArray(int size) {
            return new SalePagePrevNextList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ReturnCode);
        dest.writeSerializable(Data);
        dest.writeString(Message);
    }
}
