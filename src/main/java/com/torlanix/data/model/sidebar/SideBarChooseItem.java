/*
 * Holds which side-bar position is selected, with -1 meaning nothing is chosen, and passes it
 * through a Parcel as a single int.
 */
package com.torlanix.data.model.sidebar;

import android.os.Parcel;
import android.os.Parcelable;

public class SideBarChooseItem implements Parcelable {

    public SideBarChooseItem() {
        // -1 marks no selection, the same value removeChoose restores; saveChoose stores any int
        // it is given, with no range check.
        choosePosition = -1;
    }

    public void saveChoose(int position) {
        this.choosePosition = position;
    }

    public void removeChoose() {
        this.choosePosition = -1;
    }

    public int getChoosePosition() {
        return this.choosePosition;
    }

    /**
     * Public, so callers can also set it directly without going through saveChoose or
     * removeChoose.
     */
    public int choosePosition;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.choosePosition);
    }

    /**
     * Reads back the one int that writeToParcel wrote, so a saved position of 3 returns as 3 and
     * -1 stays -1.
     */
    private SideBarChooseItem(Parcel in) {
        this.choosePosition = in.readInt();
    }

    public static final Parcelable.Creator<SideBarChooseItem> CREATOR = new Parcelable.Creator<SideBarChooseItem>() {
        public final SideBarChooseItem createFromParcel(Parcel source) {
            return new SideBarChooseItem(source);
        }

        public final SideBarChooseItem[] newArray(int size) {
            return new SideBarChooseItem[size];
        }
    };
}
