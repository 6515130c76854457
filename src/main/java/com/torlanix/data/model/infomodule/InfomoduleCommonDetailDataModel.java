package com.torlanix.data.model.infomodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common base of the album, article and video detail payloads, so a detail screen can hold any of
 * them. It has no fields of its own, so it reads and writes nothing before the subclass fields.
 */
public abstract class InfomoduleCommonDetailDataModel implements Parcelable {

    public InfomoduleCommonDetailDataModel() {
    }

    public InfomoduleCommonDetailDataModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing. A field added here must be written here and read in the Parcel constructor,
     * ahead of every subclass field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
