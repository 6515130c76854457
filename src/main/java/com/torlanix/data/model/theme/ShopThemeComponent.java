/*
 * Describes one theme component by id, name, file name, type and a string-to-string config map,
 * and parcels these five fields in declaration order.
 */
package com.torlanix.data.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ShopThemeComponent implements Parcelable {
    public int ComponentId;
    public String ComponentName;
    public String FileName;
    public String Type;
    public HashMap<String,String> ConfigList;

    public ShopThemeComponent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ComponentId);
        dest.writeString(this.ComponentName);
        dest.writeString(this.FileName);
        dest.writeString(this.Type);
        // The map goes through Java serialization as a single object, and a null map reads back as
        // null.
        dest.writeSerializable(this.ConfigList);
    }

    protected ShopThemeComponent(Parcel in) {
        this.ComponentId = in.readInt();
        this.ComponentName = in.readString();
        this.FileName = in.readString();
        this.Type = in.readString();
        // readSerializable returns a plain Serializable, so this cast is unchecked and the entries
        // are whatever the writer stored.
        this.ConfigList = (HashMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<ShopThemeComponent> CREATOR = new Parcelable.Creator<ShopThemeComponent>() {
        public final ShopThemeComponent createFromParcel(Parcel source) {
            return new ShopThemeComponent(source);
        }

        public final ShopThemeComponent[] newArray(int size) {
            return new ShopThemeComponent[size];
        }
    };
}
