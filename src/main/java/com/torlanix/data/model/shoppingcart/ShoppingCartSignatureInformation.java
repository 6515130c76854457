/*
 * Carries a signature string, a timestamp string and the plaintext object the signature belongs
 * to, and moves them through a Parcel. The nested plaintext goes through writeParcelable, which
 * stores its class name ahead of its data. So readParcelable needs a class loader that can find
 * that class.
 */
package com.torlanix.data.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingCartSignatureInformation implements Parcelable
{

    public String Signature;
    public String TimeStamp;
    public ShoppingCartSignaturePlaintext SignaturePlaintext;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.Signature);
        dest.writeString(this.TimeStamp);
        dest.writeParcelable(this.SignaturePlaintext, 0);
    }

    public ShoppingCartSignatureInformation()
    {
    }

    protected ShoppingCartSignatureInformation(Parcel in)
    {
        this.Signature = in.readString();
        this.TimeStamp = in.readString();
        // A null plaintext written by writeParcelable is read back here as null.
        this.SignaturePlaintext = in.readParcelable(ShoppingCartSignaturePlaintext.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShoppingCartSignatureInformation> CREATOR = new Parcelable.Creator<ShoppingCartSignatureInformation>() {
        @Override
        public ShoppingCartSignatureInformation createFromParcel(Parcel source)
        {
            return new ShoppingCartSignatureInformation(source);
        }

        @Override
        public ShoppingCartSignatureInformation[] newArray(int size)
        {
            return new ShoppingCartSignatureInformation[size];
        }
    };
}
