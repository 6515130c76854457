/*
 * Pairs a template code with its list of LayoutTemplateData items and parcels both, leaving each
 * item to LayoutTemplateData's own parcel format.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class LayoutTemplateCodeAndData implements Parcelable {
	public String Code;
	public ArrayList<LayoutTemplateData> Data;

	public LayoutTemplateCodeAndData() {
	}

	private LayoutTemplateCodeAndData(Parcel parcel) {
		Code = parcel.readString();
		// createTypedArrayList mirrors writeTypedList, so a null Data list comes back as null and
		// an empty one as an empty list, with each element built through
		// LayoutTemplateData.CREATOR.
		Data = parcel.createTypedArrayList(LayoutTemplateData.CREATOR);
	}

	public final int describeContents() {
		return 0;
	}

	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(Code);
		parcel.writeTypedList(Data);
	}

	public static final Creator<LayoutTemplateCodeAndData> CREATOR = new Creator<LayoutTemplateCodeAndData>() {
		public final LayoutTemplateCodeAndData createFromParcel(Parcel parcel) {
			return new LayoutTemplateCodeAndData(parcel);
		}

		public final LayoutTemplateCodeAndData[] newArray(int size) {
			return new LayoutTemplateCodeAndData[size];
		}
	};
}
