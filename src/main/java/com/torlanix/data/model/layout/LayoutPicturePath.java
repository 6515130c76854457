/*
 * Holds the strings that locate one layout picture and copies them through an Android Parcel so
 * the object can travel in intents or bundles.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

public final class LayoutPicturePath implements Parcelable {
	public String FullUrl;
	public String ImagePath;
	public String LastUpdatedTime;
	public String RootUrl;

	public LayoutPicturePath() {
	}

	/**
	 * Reads FullUrl, RootUrl, ImagePath, LastUpdatedTime, which matches writeToParcel rather than
	 * the declaration order; reading in a different order would silently swap strings between
	 * fields.
	 */
	private LayoutPicturePath(Parcel parcel) {
		FullUrl = parcel.readString();
		RootUrl = parcel.readString();
		ImagePath = parcel.readString();
		LastUpdatedTime = parcel.readString();
	}

	public final int describeContents() {
		return 0;
	}

	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(FullUrl);
		parcel.writeString(RootUrl);
		parcel.writeString(ImagePath);
		parcel.writeString(LastUpdatedTime);
	}

	public static final Parcelable.Creator<LayoutPicturePath> CREATOR = new Parcelable.Creator<LayoutPicturePath>() {
		public final LayoutPicturePath createFromParcel(Parcel parcel) {
			return new LayoutPicturePath(parcel);
		}

		public final LayoutPicturePath[] newArray(int size) {
			return new LayoutPicturePath[size];
		}
	};
}
