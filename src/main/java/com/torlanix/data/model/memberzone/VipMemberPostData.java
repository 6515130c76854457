package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The member form posted to the VIP member API as JSON: the field values keyed by column name,
 * with the shop and member ids.
 */
public class VipMemberPostData implements Parcelable {
    public static final Creator<VipMemberPostData> CREATOR = new Creator<VipMemberPostData>() {
        public final VipMemberPostData createFromParcel(Parcel source) {
            return new VipMemberPostData(source);
        }

        public final VipMemberPostData[] newArray(int size) {
            return new VipMemberPostData[size];
        }
    };

    /**
     * Gson posts this as one JSON object keyed by column name. By default a null map is left out
     * of the JSON.
     */
    @SerializedName("MemberData")
    private HashMap<String, String> mMemberData;

    @SerializedName("ShopId")
    private int mShopId;

    /**
     * The parcel writes ShopId with writeInt and MemberId with writeLong, so changing either type
     * means changing both the write and the read.
     */
    @SerializedName("MemberId")
    private long mMemberId;

    public VipMemberPostData(HashMap<String, String> memberData, int shopId, long memberId) {
        this.mMemberData = memberData;
        this.mShopId = shopId;
        this.mMemberId = memberId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The map goes through Java serialization; keys and values are strings.
        dest.writeSerializable(this.mMemberData);
        dest.writeInt(this.mShopId);
        dest.writeLong(this.mMemberId);
    }

    @SuppressWarnings("unchecked")
    protected VipMemberPostData(Parcel source) {
        // The unchecked cast returns whatever writeToParcel serialized; a null map comes back as
        // null.
        this.mMemberData = (HashMap<String, String>) source.readSerializable();
        this.mShopId = source.readInt();
        this.mMemberId = source.readLong();
    }
}
