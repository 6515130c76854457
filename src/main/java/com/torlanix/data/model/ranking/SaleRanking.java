/*
 * Holds a ReturnCode string and a list of ranking entries, and passes both through an Android
 * Parcel so the result can be handed between components. The Parcel constructor must read the
 * fields in the order writeToParcel writes them: the string first, then the typed list.
 */
package com.torlanix.data.model.ranking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SaleRanking implements Parcelable {

    public String ReturnCode;
    public ArrayList<SaleRankingData> data;

    public SaleRanking() {
    }

    private SaleRanking(Parcel in) {
        ReturnCode = in.readString();
        // The list is rebuilt element by element through SaleRankingData.CREATOR. A null list
        // written by writeTypedList comes back as null here, not as an empty list.
        data = in.createTypedArrayList(SaleRankingData.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ReturnCode);
        dest.writeTypedList(data);
    }

    public static final Creator<SaleRanking> CREATOR = new Creator<SaleRanking>() {
        @Override
        public final SaleRanking createFromParcel(Parcel in) {
            return new SaleRanking(in);
        }

        @Override
        public final SaleRanking[] newArray(int size) {
            return new SaleRanking[size];
        }
    };
}
