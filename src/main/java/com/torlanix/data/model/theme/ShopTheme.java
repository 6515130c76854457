/*
 * Wraps a theme response made of a return code, a message and a ShopThemeData payload, and
 * flattens it to a Parcel in the fixed order ReturnCode, Data, Message.
 */
package com.torlanix.data.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopTheme implements Parcelable {
    public String ReturnCode;
    public ShopThemeData Data;
    public String Message;
    

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnCode);
        // Data may be null; writeParcelable records the null and readParcelable then returns null
        // on the way back.
        dest.writeParcelable(this.Data, 0);
        dest.writeString(this.Message);
    }

    public ShopTheme() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because swapping any pair would
     * shift every later read. The ShopThemeData class loader lets the nested object be recreated.
     */
    protected ShopTheme(Parcel in) {
        this.ReturnCode = in.readString();
        this.Data = in.readParcelable(ShopThemeData.class.getClassLoader());
        this.Message = in.readString();
    }

    public static final Parcelable.Creator<ShopTheme> CREATOR = new Parcelable.Creator<ShopTheme>() {
        public final ShopTheme createFromParcel(Parcel source) {
            return new ShopTheme(source);
        }

        public final ShopTheme[] newArray(int size) {
            return new ShopTheme[size];
        }
    };
}
