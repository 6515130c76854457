/*
 * Carries the EnablePresentBtn flag plus a source type and a source id as public fields.
 * PresentStatus writes it inline by calling writeToParcel directly after its own presence marker
 * and reads it back through CREATOR, so no class name comes before these values. The three values
 * must keep the same order on both sides.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.php.AbstractBaseModel;

public final class PresentStatusData extends AbstractBaseModel implements Parcelable {

    public boolean EnablePresentBtn;

    public String SourceType;

    public String SourceId;

    public PresentStatusData() {

    }

    private PresentStatusData(Parcel in) {
        // The boolean travels as an int, 1 or 0; any nonzero value reads back as true.
        EnablePresentBtn = in.readInt() != 0;
        SourceType = in.readString();
        SourceId = in.readString();
    }

    public static final Creator<PresentStatusData> CREATOR = new Creator<PresentStatusData>() {
        @Override
        public PresentStatusData createFromParcel(Parcel p1) {
            return new PresentStatusData(p1);
        }

        @Override
        public PresentStatusData[] newArray(int p1) {
            return new PresentStatusData[p1];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p1, int p2) {
        p1.writeInt(EnablePresentBtn ? 1 : 0);
        p1.writeString(SourceType);
        p1.writeString(SourceId);
    }
}
