/*
 * Describes one theme template by id and name and holds its ShopThemeAreaList, parcelling the id,
 * the name and the areas in that order.
 */
package com.torlanix.data.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopThemeTemplate implements Parcelable {
    public int Id;
    public String Name;
    public ShopThemeAreaList Areas;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        // Nesting continues below this point: the area list parcels its four areas, each area its
        // blocks, and each block its component.
        dest.writeParcelable(this.Areas, 0);
    }

    public ShopThemeTemplate() {
    }

    protected ShopThemeTemplate(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        // Areas comes back null if null was written.
        this.Areas = in.readParcelable(ShopThemeAreaList.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShopThemeTemplate> CREATOR = new Parcelable.Creator<ShopThemeTemplate>() {
        public final ShopThemeTemplate createFromParcel(Parcel source) {
            return new ShopThemeTemplate(source);
        }

        public final ShopThemeTemplate[] newArray(int size) {
            return new ShopThemeTemplate[size];
        }
    };
}
