/*
 * Adds a picture url to a SKU combination and parcels it after every field of the parent, which
 * the parent's constructor and writeToParcel handle first.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public class SKUPropertySetWithPic extends SKUPropertySet {

    public String PicUrl;

    public SKUPropertySetWithPic() {
    }

    protected SKUPropertySetWithPic(Parcel in) {
        // The parent fields precede PicUrl in the parcel, so super must read them before PicUrl is
        // taken.
        super(in);
        PicUrl = in.readString();
    }

    /**
     * Without this field, SKUPropertySetWithPic.CREATOR would resolve to the inherited one, which
     * builds a plain SKUPropertySet and never reads PicUrl.
     */
    public static final Creator<SKUPropertySetWithPic> CREATOR = new Creator<SKUPropertySetWithPic>() {
        @Override
        public SKUPropertySetWithPic createFromParcel(Parcel in) {
            return new SKUPropertySetWithPic(in);
        }

        @Override
        public SKUPropertySetWithPic[] newArray(int size) {
            return new SKUPropertySetWithPic[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(PicUrl);
    }
}
