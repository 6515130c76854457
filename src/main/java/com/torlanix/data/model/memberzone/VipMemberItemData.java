package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Response envelope for the member form items (VipKeyInData: the custom member fields and the
 * city or area choices), with the message and return code kept as strings.
 */
public class VipMemberItemData implements Parcelable {

    @SerializedName("Message")
    private String mMessage;

    public String getMessage() {
        return mMessage;
    }

    @SerializedName("ReturnCode")
    private String mReturnCode;

    public String getReturnCode() {
        return mReturnCode;
    }

    /**
     * Gson leaves this null when the answer has no Data, so getDatum can return null.
     */
    @SerializedName("Data")
    private VipKeyInData mDatum;

    public VipKeyInData getDatum() {
        return mDatum;
    }

    public VipMemberItemData() {
    }

    /**
     * The read order is message, return code, then data, as writeToParcel writes them.
     */
    public VipMemberItemData(Parcel in) {
        mMessage = in.readString();
        mReturnCode = in.readString();
        // readParcelable needs VipKeyInData's class loader to find its CREATOR. A null Data was
        // written as a null marker and reads back as null.
        mDatum = in.readParcelable(VipKeyInData.class.getClassLoader());
    }

    public static final Parcelable.Creator<VipMemberItemData> CREATOR = new Parcelable.Creator<VipMemberItemData>() {
        public VipMemberItemData createFromParcel(Parcel in) {
            return new VipMemberItemData(in);
        }

        public VipMemberItemData[] newArray(int size) {
            return new VipMemberItemData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mReturnCode);
        // Data stays last, after the two strings, to match the read order in the constructor.
        dest.writeParcelable(mDatum, flags);
    }
}
