/*
 * Carries hot sale pages as a list of groups, each group a list of SalePageShort. Parcel has no
 * single call for a list of typed lists, so writeToParcel and the Parcel constructor flatten the
 * nesting by hand: first a group count, then each group as a typed list.
 */
package com.torlanix.data.model.salepage;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class SalePageHotList implements Parcelable {

    @SerializedName("Data")
    public ArrayList<ArrayList<SalePageShort>> data;

    public SalePageHotList() {
    }

    protected SalePageHotList(Parcel in) {
        // The group count comes first. A count of -1 means data was null, so a null list stays
        // null after the round trip while an empty one comes back empty.
        int dataSize = in.readInt();
        if (dataSize >= 0) {
            data = new ArrayList<>();
            for (int i = 0; i < dataSize; i++) {
                // Each group is read with its own length marker, so a group written as null comes
                // back as null inside the outer list.
                data.add(in.createTypedArrayList(SalePageShort.CREATOR));
            }
        }
    }

    public static final Creator<SalePageHotList> CREATOR = new Creator<SalePageHotList>() {
        @Override
        public SalePageHotList createFromParcel(Parcel in) {
            return new SalePageHotList(in);
        }

        @Override
        public SalePageHotList[] newArray(int size) {
            return new SalePageHotList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the count, then each group in order. For example, two groups of 3 and 0 items
        // write 2, then a typed list of 3, then a typed list of 0.
        dest.writeInt(data == null ? -1 : data.size());
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                dest.writeTypedList(data.get(i));
            }
        }
    }
}
