/*
 * Holds one page of posts as Gson builds it from a response, and lets it travel as a Parcelable.
 * The FBData list goes through writeTypedList and createTypedArrayList, which use FBData.CREATOR
 * rather than stored class names, while the paging links go through writeParcelable. FBPaging
 * keeps the previous and next links as plain strings; nothing here follows them.
 */
package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A page of fan page posts (Graph API /{page}/posts): the posts and the paging links.
 */
public final class FBContainer implements Parcelable {

    @SerializedName("data")
    private ArrayList<FBData> data;
    @SerializedName("paging")
    private FBPaging paging;

    public FBContainer() {
    }

    private FBContainer(Parcel in) {
        // A list written as null reads back as null, not as an empty list, so callers of getData
        // must handle both.
        data = in.createTypedArrayList(FBData.CREATOR);
        // Read after the list, in the same order writeToParcel uses.
        paging = in.readParcelable(FBPaging.class.getClassLoader());
    }

    public ArrayList<FBData> getData() {
        return data;
    }

    public FBPaging getPaging() {
        return paging;
    }

    public static final Creator<FBContainer> CREATOR = new Creator<FBContainer>() {
        @Override
        public FBContainer createFromParcel(Parcel in) {
            return new FBContainer(in);
        }

        @Override
        public FBContainer[] newArray(int size) {
            return new FBContainer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        dest.writeParcelable(paging, flags);
    }

    /**
     * The links to the previous and next page of posts.
     */
    public static final class FBPaging implements Parcelable {

        @SerializedName("previous")
        private String previous;
        @SerializedName("next")
        private String next;

        public FBPaging() {
        }

        private FBPaging(Parcel in) {
            // Previous is read before next, as writeToParcel writes them.
            previous = in.readString();
            next = in.readString();
        }

        public String getPrevious() {
            return previous;
        }

        /**
         * Null when the response has no next key, since Gson then leaves the field unset.
         */
        public String getNext() {
            return next;
        }

        public static final Creator<FBPaging> CREATOR = new Creator<FBPaging>() {
            @Override
            public FBPaging createFromParcel(Parcel in) {
                return new FBPaging(in);
            }

            @Override
            public FBPaging[] newArray(int size) {
                return new FBPaging[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(previous);
            dest.writeString(next);
        }
    }
}
