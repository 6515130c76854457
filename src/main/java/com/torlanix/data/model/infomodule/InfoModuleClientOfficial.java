/*
 * Describes one module entry of the official site's info-module area, with its id, its type and
 * its sort order, and lets it be parcelled. The parcel constructor must read the two strings and
 * the int in the same order that writeToParcel writes them.
 */
package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 官網-infomodule區模組資料model
 */

public class InfoModuleClientOfficial implements Parcelable {

    /* module 項目id */
    public String InfoModuleId;
    /* module種類 */
    public String InfoModuleType;
    /* module排序 */
    public int Order;

    /**
     * The no-argument constructor leaves the strings null and Order at 0, for a caller or
     * deserializer to fill afterwards.
     */
    public InfoModuleClientOfficial() {
    }

    protected InfoModuleClientOfficial(Parcel in) {
        InfoModuleId = in.readString();
        InfoModuleType = in.readString();
        Order = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(InfoModuleId);
        dest.writeString(InfoModuleType);
        // Order goes last as an int, and reordering these writes without changing the constructor
        // would shift every value read back.
        dest.writeInt(Order);
    }

    public static final Creator<InfoModuleClientOfficial> CREATOR = new Creator<InfoModuleClientOfficial>() {
        @Override
        public InfoModuleClientOfficial createFromParcel(Parcel in) {
            return new InfoModuleClientOfficial(in);
        }

        @Override
        public InfoModuleClientOfficial[] newArray(int size) {
            return new InfoModuleClientOfficial[size];
        }
    };
}
