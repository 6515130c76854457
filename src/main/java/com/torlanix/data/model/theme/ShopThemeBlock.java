/*
 * Describes one block in a theme area: a sort value, an enabled flag and the component it shows,
 * parcelled in that order.
 */
package com.torlanix.data.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopThemeBlock implements Parcelable {
    public int Sort;
    public boolean Enable;
    public ShopThemeComponent Component;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Sort);
        // The flag is written as a byte, 1 for true and 0 for false.
        dest.writeByte(this.Enable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.Component, 0);
    }

    public ShopThemeBlock() {
    }

    protected ShopThemeBlock(Parcel in) {
        this.Sort = in.readInt();
        // Any nonzero byte reads as true, so 1 gives true and 0 gives false.
        this.Enable = in.readByte() != 0;
        // Component may be null if null was written.
        this.Component = in.readParcelable(ShopThemeComponent.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShopThemeBlock> CREATOR = new Parcelable.Creator<ShopThemeBlock>() {
        public final ShopThemeBlock createFromParcel(Parcel source) {
            return new ShopThemeBlock(source);
        }

        public final ShopThemeBlock[] newArray(int size) {
            return new ShopThemeBlock[size];
        }
    };
}
