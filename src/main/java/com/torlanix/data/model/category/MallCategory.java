/*
 * Carries one node of a category tree and flattens it into an Android Parcel so it can move
 * between components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order and with the same types, because a Parcel is read by position. The nested Data children
 * are written and rebuilt recursively through the same CREATOR.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MallCategory implements Parcelable {
    public int ParentId;
    public int Id;
    public String Note;
    public String PUrl;
    public String Name;
    public int Sort;
    public int Level;
    public boolean HighLight;
    public ArrayList<MallCategory> Data;
    
    public MallCategory() {
    }
    
    /**
     * Reads Id before ParentId to match writeToParcel, not the order in which the fields are
     * declared.
     */
    protected MallCategory(Parcel in) {
        this.Id = in.readInt();
        this.ParentId = in.readInt();
        this.Name = in.readString();
        this.Sort = in.readInt();
        this.Level = in.readInt();
        this.Note = in.readString();
        this.HighLight = in.readInt() == 1;
        this.PUrl = in.readString();
        // Each child is rebuilt through CREATOR. A Data list that was null when written comes back
        // null, not empty.
        this.Data = in.createTypedArrayList(CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.ParentId);
        dest.writeString(this.Name);
        dest.writeInt(this.Sort);
        dest.writeInt(this.Level);
        dest.writeString(this.Note);
        dest.writeInt(this.HighLight ? 1 : 0);
        dest.writeString(this.PUrl);
        dest.writeTypedList(Data);
    }

    public static final Creator<MallCategory> CREATOR = new Creator<MallCategory>() {
        @Override
        public MallCategory createFromParcel(Parcel source) {
            return new MallCategory(source);
        }

        @Override
        public MallCategory[] newArray(int size) {
            return new MallCategory[size];
        }
    };
}
