/*
 * Holds one fan page post as Gson fills it from the posts JSON, and passes it between components
 * as a Parcelable. The author comes in as a nested FBFrom and any set of links as a list of
 * FBChildAttachment. The remaining fields are strings kept as the API sent them, including
 * createdTime, which this class never parses. writeToParcel and the Parcel constructor must list
 * the eleven fields in the same order.
 */
package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One post of the shop's Facebook fan page (Graph API /{page}/posts).
 */
public final class FBData implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("from")
    private FBFrom from;
    @SerializedName("message")
    private String message;
    @SerializedName("picture")
    private String picture;
    @SerializedName("link")
    private String link;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    /**
     * Maps the JSON key status_type onto a camel-case field, so renaming the field is harmless but
     * changing the annotation's key is not.
     */
    @SerializedName("status_type")
    private String statusType;
    @SerializedName("object_id")
    private String objectId;
    @SerializedName("created_time")
    private String createdTime;
    /**
     * Null when the post has no child_attachments key; the parcel round trip keeps it null,
     * because createTypedArrayList returns null for a list written as null.
     */
    @SerializedName("child_attachments")
    private ArrayList<FBChildAttachment> childAttachments;

    public FBData() {
    }

    private FBData(Parcel in) {
        id = in.readString();
        // FBFrom is read by class name through its class loader, unlike the typed list at the end,
        // which relies on FBChildAttachment.CREATOR.
        from = in.readParcelable(FBFrom.class.getClassLoader());
        message = in.readString();
        picture = in.readString();
        link = in.readString();
        name = in.readString();
        type = in.readString();
        statusType = in.readString();
        objectId = in.readString();
        createdTime = in.readString();
        childAttachments = in.createTypedArrayList(FBChildAttachment.CREATOR);
    }

    public String getId() {
        return id;
    }

    public FBFrom getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

    public String getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStatusType() {
        return statusType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public ArrayList<FBChildAttachment> getChildAttachments() {
        return childAttachments;
    }

    public static final Creator<FBData> CREATOR = new Creator<FBData>() {
        @Override
        public FBData createFromParcel(Parcel in) {
            return new FBData(in);
        }

        @Override
        public FBData[] newArray(int size) {
            return new FBData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(from, flags);
        dest.writeString(message);
        dest.writeString(picture);
        dest.writeString(link);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(statusType);
        dest.writeString(objectId);
        dest.writeString(createdTime);
        dest.writeTypedList(childAttachments);
    }
}
