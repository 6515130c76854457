/*
 * Models a Graph API attachment that Gson fills by the SerializedName keys, and moves it between
 * components as a Parcelable. It nests: media holds an Image with its src and size, and
 * subAttachment holds an FBSubPhoto whose list is again made of FBAttachment objects, so an
 * album's photos come back as this same type. Each class writes its fields in one order and reads
 * them back in that order in its private Parcel constructor, with the nested objects going through
 * writeParcelable and readParcelable.
 */
package com.torlanix.data.model.fanpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One attachment of a post (Graph API /{post}/attachments): its media and, for an album, the
 * sub-attachments.
 */
public final class FBAttachment implements Parcelable {

    /**
     * Any key missing from the JSON leaves its field null.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("title")
    private String title;
    @SerializedName("media")
    private Media media;
    @SerializedName("subattachments")
    private FBSubPhoto subAttachment;

    public FBAttachment() {
    }

    private FBAttachment(Parcel in) {
        type = in.readString();
        url = in.readString();
        title = in.readString();
        // The class loader lets readParcelable find Media from the class name that writeParcelable
        // stored; a media written as null reads back as null.
        media = in.readParcelable(Media.class.getClassLoader());
        // Recursive: the FBSubPhoto read here in turn reads a list of FBAttachment, so the nesting
        // depth follows whatever was written.
        subAttachment = in.readParcelable(FBSubPhoto.class.getClassLoader());
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public Media getMedia() {
        return media;
    }

    public FBSubPhoto getSubAttachment() {
        return subAttachment;
    }

    public static final Creator<FBAttachment> CREATOR = new Creator<FBAttachment>() {
        @Override
        public FBAttachment createFromParcel(Parcel in) {
            return new FBAttachment(in);
        }

        @Override
        public FBAttachment[] newArray(int size) {
            return new FBAttachment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(title);
        // The flags are passed unchanged to the nested objects' writeToParcel.
        dest.writeParcelable(media, flags);
        dest.writeParcelable(subAttachment, flags);
    }

    /**
     * The media of an attachment.
     */
    public static final class Media implements Parcelable {

        /**
         * Null when the JSON has no image key, and getImage then returns null.
         */
        @SerializedName("image")
        private Image image;

        public Media() {
        }

        private Media(Parcel in) {
            image = in.readParcelable(Image.class.getClassLoader());
        }

        public Image getImage() {
            return image;
        }

        public static final Creator<Media> CREATOR = new Creator<Media>() {
            @Override
            public Media createFromParcel(Parcel in) {
                return new Media(in);
            }

            @Override
            public Media[] newArray(int size) {
                return new Media[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(image, flags);
        }
    }

    /**
     * An image of the media: its address and size.
     */
    public static final class Image implements Parcelable {

        @SerializedName("src")
        private String src;
        /**
         * Width and height stay 0 when the JSON lacks them, because Gson leaves int fields at
         * their default.
         */
        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;

        public Image() {
        }

        private Image(Parcel in) {
            src = in.readString();
            // The ints are read after the string, matching writeToParcel: src, then width, then
            // height.
            width = in.readInt();
            height = in.readInt();
        }

        public String getSrc() {
            return src;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(src);
            dest.writeInt(width);
            dest.writeInt(height);
        }
    }
}
