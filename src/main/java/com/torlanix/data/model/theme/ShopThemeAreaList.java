/*
 * Groups four ShopThemeArea values (header, footer, side bar and content) and parcels each one as
 * a nested Parcelable. The Parcel constructor reads them back in that same order.
 */
package com.torlanix.data.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopThemeAreaList implements Parcelable {
    public ShopThemeArea Header;
    public ShopThemeArea Footer;
    public ShopThemeArea SideBar;
    public ShopThemeArea Content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the Parcel constructor: Header, Footer, SideBar, Content.
        // Any of the four may be null and comes back null.
        dest.writeParcelable(this.Header, 0);
        dest.writeParcelable(this.Footer, 0);
        dest.writeParcelable(this.SideBar, 0);
        dest.writeParcelable(this.Content, 0);
    }

    public ShopThemeAreaList() {
    }

    /**
     * Reads the four areas in write order; if Footer were read before Header, the two values would
     * swap. Each read uses ShopThemeArea's class loader to find its CREATOR.
     */
    protected ShopThemeAreaList(Parcel in) {
        this.Header = in.readParcelable(ShopThemeArea.class.getClassLoader());
        this.Footer = in.readParcelable(ShopThemeArea.class.getClassLoader());
        this.SideBar = in.readParcelable(ShopThemeArea.class.getClassLoader());
        this.Content = in.readParcelable(ShopThemeArea.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShopThemeAreaList> CREATOR = new Parcelable.Creator<ShopThemeAreaList>() {
        public final ShopThemeAreaList createFromParcel(Parcel source) {
            return new ShopThemeAreaList(source);
        }

        public final ShopThemeAreaList[] newArray(int size) {
            return new ShopThemeAreaList[size];
        }
    };
}
