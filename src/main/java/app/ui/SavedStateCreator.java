/*
 * Parcelable creator that rebuilds StickyTab saved state from a parcel through its two-argument
 * constructor and makes typed arrays for it.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.product.productplus.stickytab.StickyTab;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new StickyTab.SavedState(parcel, (byte)0);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new StickyTab.SavedState[size];
    }
}
