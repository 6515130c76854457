/*
 * Parcelable creator that rebuilds LargePicturePagerActivity.PictureDescription objects from a
 * Parcel and makes typed arrays for them.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.product.LargePicturePagerActivity;

/**
 * Creates PictureDescription instances from a Parcel.
 */
public final class PictureDescriptionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new LargePicturePagerActivity.PictureDescription(source, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as PictureDescription and starts with null slots for Parcel to fill.
        return new LargePicturePagerActivity.PictureDescription[size];
    }
}
