/*
 * Bundles a shop id with a list of InfoModuleClientOfficial entries into a Parcelable whose public
 * fields callers set directly.
 */
package com.torlanix.data.model.apirequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.InfoModuleClientOfficial;

import java.util.ArrayList;
import java.util.List;

public class InfoModuleOfficialValues implements Parcelable {

    private InfoModuleOfficialValues(Parcel in) {
        shopId = in.readInt();
        // The list must exist before readTypedList runs, because readTypedList fills a given list
        // rather than creating one; each entry is built with InfoModuleClientOfficial.CREATOR.
        infoModuleClients = new ArrayList<>();
        in.readTypedList(infoModuleClients, InfoModuleClientOfficial.CREATOR);
    }

    /**
     * Starts with an empty list so callers can add entries without a null check.
     */
    public InfoModuleOfficialValues() {
        infoModuleClients = new ArrayList<>();
    }

    public int shopId;
    public List<InfoModuleClientOfficial> infoModuleClients;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shopId);
        dest.writeTypedList(infoModuleClients);
    }

    public static final Creator<InfoModuleOfficialValues> CREATOR = new Creator<InfoModuleOfficialValues>() {
        public InfoModuleOfficialValues createFromParcel(Parcel in) {
            return new InfoModuleOfficialValues(in);
        }

        public InfoModuleOfficialValues[] newArray(int size) {
            return new InfoModuleOfficialValues[size];
        }
    };
}
