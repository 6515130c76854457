/*
 * Describes what a layout item points to as five nullable strings, and copies them through an
 * Android Parcel so they can pass between components.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

public final class LayoutTargetInfo implements Parcelable {
	public String TargetAct;
	public String TargetId;
	public String TargetPosition;
	public String TargetProperty;
	public String TargetType;

	public LayoutTargetInfo() {
	}

	/**
	 * The order here is TargetType, TargetId, TargetProperty, TargetAct, TargetPosition, and it
	 * must stay identical to writeToParcel, because Parcel values carry no names and are matched
	 * only by position.
	 */
	private LayoutTargetInfo(Parcel parcel) {
		TargetType = parcel.readString();
		TargetId = parcel.readString();
		TargetProperty = parcel.readString();
		TargetAct = parcel.readString();
		TargetPosition = parcel.readString();
	}

	public final int describeContents() {
		return 0;
	}

	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(TargetType);
		parcel.writeString(TargetId);
		parcel.writeString(TargetProperty);
		parcel.writeString(TargetAct);
		parcel.writeString(TargetPosition);
	}

	public static final Parcelable.Creator<LayoutTargetInfo> CREATOR = new Parcelable.Creator<LayoutTargetInfo>() {
		public final LayoutTargetInfo createFromParcel(Parcel parcel) {
			return new LayoutTargetInfo(parcel);
		}

		public final LayoutTargetInfo[] newArray(int size) {
			return new LayoutTargetInfo[size];
		}
	};
}
