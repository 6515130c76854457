/*
 * Holds a timestamp, a ciphertext and a signature, which can be passed in a Parcel or turned into
 * a map keyed by the field names. The Parcel constructor reads the fields in the order
 * writeToParcel writes them (timeStamp, signature, cipherText).
 */
package com.torlanix.data.aes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import app.ui.CipherDataCreator;

public class CipherData implements Parcelable {
    public String timeStamp;
    public String cipherText;
    public String signature; // 檢驗碼

    public final HashMap toMap() {
        HashMap hashMap = new HashMap();
        hashMap.put("timeStamp", timeStamp);
        hashMap.put("cipherText", cipherText);
        hashMap.put("signature", signature);
        return hashMap;
    }

    public static final Parcelable.Creator<CipherData> CREATOR = new CipherDataCreator();

    public CipherData() {
    }

    /**
     * Reads in writeToParcel's order; changing the order in one method without the other would
     * swap signature and cipherText.
     */
    public CipherData(Parcel in) {
        timeStamp = in.readString();
        signature = in.readString();
        cipherText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timeStamp);
        dest.writeString(signature);
        dest.writeString(cipherText);
    }
}
