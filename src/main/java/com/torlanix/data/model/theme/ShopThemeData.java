/*
 * Carries a shop's theme: shop and theme ids, two names, a raw config map and a list of
 * ShopThemeTemplate items. writeToParcel and the Parcel constructor walk the same six fields in
 * the same order. Each template in the list nests areas, then blocks, then components below it.
 */
package com.torlanix.data.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopThemeData implements Parcelable {
    public int ShopId;
    public int ThemeId;
    public String ThemeName;
    public String FriendlyName;
    /**
     * Raw HashMap with no key or value types, so readers must cast the entries themselves.
     */
    public HashMap ThemeConfigList;
    public ArrayList<ShopThemeTemplate> TemplateList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ShopId);
        dest.writeInt(this.ThemeId);
        dest.writeString(this.ThemeName);
        dest.writeString(this.FriendlyName);
        // Serialized as one object, so every key and value in the map must itself be Serializable
        // or the write fails.
        dest.writeSerializable(this.ThemeConfigList);
        dest.writeTypedList(this.TemplateList);
    }

    public ShopThemeData() {
    }

    protected ShopThemeData(Parcel in) {
        this.ShopId = in.readInt();
        this.ThemeId = in.readInt();
        this.ThemeName = in.readString();
        this.FriendlyName = in.readString();
        this.ThemeConfigList = (HashMap) in.readSerializable();
        // Each template is rebuilt through ShopThemeTemplate.CREATOR, and a null list comes back
        // as null.
        this.TemplateList = in.createTypedArrayList(ShopThemeTemplate.CREATOR);
    }

    public static final Parcelable.Creator<ShopThemeData> CREATOR = new Parcelable.Creator<ShopThemeData>() {
        public final ShopThemeData createFromParcel(Parcel source) {
            return new ShopThemeData(source);
        }

        public final ShopThemeData[] newArray(int size) {
            return new ShopThemeData[size];
        }
    };
}
