/*
 * Represents one shop category with its parent link, sort position, level, count and child
 * categories, and makes it parcelable. ChildList holds further ShopCategory objects, so writing
 * and reading walk the whole subtree recursively through CREATOR.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ShopCategory implements Parcelable {

    public int ShopCategory_Id;
    public int ShopCategory_ParentId;
    public String ShopCategory_ParentName;
    public String ShopCategory_Name;
    public int ShopCategory_Sort;
    public boolean ShopCategory_IsParent;
    public int ShopCategory_Level;
    public int Count;
    public ArrayList<ShopCategory> ChildList;

    public ShopCategory() {
    }

    private ShopCategory(Parcel in) {
        ShopCategory_Id = in.readInt();
        ShopCategory_ParentId = in.readInt();
        ShopCategory_ParentName = in.readString();
        ShopCategory_Name = in.readString();
        ShopCategory_Sort = in.readInt();
        // The boolean is stored as an int. writeToParcel emits 1 for true and 0 for false, so true
        // comes back through the check 1 == 1.
        ShopCategory_IsParent = in.readInt() == 1;
        ShopCategory_Level = in.readInt();
        Count = in.readInt();
        // Each child is rebuilt by this same constructor, so the nesting depth of the reads equals
        // the depth of the tree.
        ChildList = in.createTypedArrayList(CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ShopCategory_Id);
        dest.writeInt(ShopCategory_ParentId);
        dest.writeString(ShopCategory_ParentName);
        dest.writeString(ShopCategory_Name);
        dest.writeInt(ShopCategory_Sort);
        dest.writeInt(ShopCategory_IsParent ? 1 : 0);
        dest.writeInt(ShopCategory_Level);
        // Count must stay immediately before ChildList to keep the read positions aligned.
        dest.writeInt(Count);
        dest.writeTypedList(ChildList);
    }

    public static final Creator<ShopCategory> CREATOR = new Creator<ShopCategory>() {
        @Override
        public ShopCategory createFromParcel(Parcel source) {
            return new ShopCategory(source);
        }

        @Override
        public ShopCategory[] newArray(int size) {
            return new ShopCategory[size];
        }
    };
}
