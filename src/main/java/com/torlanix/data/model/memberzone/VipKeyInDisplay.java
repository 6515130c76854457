/*
 * Describes the Display part of a member item: a list of VipKeyInDropDownEntity choices, a note
 * and a column name, mapped from JSON by Gson. VipMemberItemCommon holds one and copies it with
 * writeParcelable. In the Parcel the choices come first, then the note, then the column name.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VipKeyInDisplay implements Parcelable {

    @SerializedName("DropDownEntities")
    private List<VipKeyInDropDownEntity> mDropDownEntities;

    @SerializedName("Note")
    private String mNote;

    /**
     * Stores the caller's list itself, so later changes to that list are seen here.
     */
    public void setDropDownEntities(List<VipKeyInDropDownEntity> dropDownEntities) {
        mDropDownEntities = dropDownEntities;
    }

    public List<VipKeyInDropDownEntity> getDropDownEntities() {
        return mDropDownEntities;
    }

    @SerializedName("ColumnName")
    private String mColumnName;

    public VipKeyInDisplay() {
    }

    public VipKeyInDisplay(Parcel in) {
        // readTypedList needs an existing list to fill.
        mDropDownEntities = new ArrayList<>();
        in.readTypedList(mDropDownEntities, VipKeyInDropDownEntity.CREATOR);
        mNote = in.readString();
        mColumnName = in.readString();
    }

    public static final Parcelable.Creator<VipKeyInDisplay> CREATOR = new Parcelable.Creator<VipKeyInDisplay>() {
        public VipKeyInDisplay createFromParcel(Parcel in) {
            return new VipKeyInDisplay(in);
        }

        public VipKeyInDisplay[] newArray(int size) {
            return new VipKeyInDisplay[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mDropDownEntities);
        dest.writeString(mNote);
        dest.writeString(mColumnName);
    }
}
