/*
 * Pairs a target type string with a numeric target id and copies both through a Parcel, type first
 * and then id, in the same order on write and on read.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

public final class PromotionTarget implements Parcelable {

    public static final Parcelable.Creator<PromotionTarget> CREATOR = new Parcelable.Creator<PromotionTarget>() {

        public final PromotionTarget createFromParcel(Parcel in) {
            return new PromotionTarget(in);
        }

        public final PromotionTarget[] newArray(int size) {
            return new PromotionTarget[size];
        }
    };
    public String TargetType;
    public int TargetId;

    /**
     * TargetType stays null and TargetId stays zero until the fields are set.
     */
    public PromotionTarget() {

    }

    private PromotionTarget(Parcel in) {
        this.TargetType = in.readString();
        this.TargetId = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TargetType);
        dest.writeInt(this.TargetId);
    }
}
