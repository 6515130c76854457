/*
 * Parcelable creator that rebuilds CipherData objects through their Parcel constructor and
 * allocates typed CipherData arrays for the framework.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.aes.CipherData;

public final class CipherDataCreator
        implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new CipherData(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new CipherData[size];
    }
}
