/*
 * Carries one displayed layout entry: its title, prices, link, ordering and colour, plus a nested
 * picture path and target info. All of it is parcelled as one flat sequence. The two nested
 * objects are written inline through their own writeToParcel and read back through their CREATORs,
 * so their fields sit between SuggestPrice and DisplayDef in the stream.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

public final class LayoutTemplateData implements Parcelable {
	public String Act;
	public String Color;
	public String DisplayDef;
	public String Link;
	public int Order;
	public LayoutPicturePath PicturePath;
	public int PicHeight;
	public double Price;
	public String SalePageId;
	public double SuggestPrice;
	public String SlaveTitle; // 副標題
	public String Title;
	public LayoutTargetInfo TargetInfo;
	
	public LayoutTemplateData() {
	}

	private LayoutTemplateData(Parcel parcel) {
		Title = parcel.readString();
		SlaveTitle = parcel.readString();
		SalePageId = parcel.readString();
		Link = parcel.readString();
		Price = parcel.readDouble();
		SuggestPrice = parcel.readDouble();
		// No presence marker comes before the nested objects, so writing needs PicturePath and
		// TargetInfo to be non-null. Reading always yields new non-null instances, even when every
		// nested string is null.
		PicturePath = LayoutPicturePath.CREATOR.createFromParcel(parcel);
		TargetInfo = LayoutTargetInfo.CREATOR.createFromParcel(parcel);
		DisplayDef = parcel.readString();
		Order = parcel.readInt();
		Act = parcel.readString();
		Color = parcel.readString();
		PicHeight = parcel.readInt();
	}

	public final int describeContents() {
		return 0;
	}

	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(Title);
		parcel.writeString(SlaveTitle);
		parcel.writeString(SalePageId);
		parcel.writeString(Link);
		parcel.writeDouble(Price);
		parcel.writeDouble(SuggestPrice);
		PicturePath.writeToParcel(parcel, flags);
		TargetInfo.writeToParcel(parcel, flags);
		parcel.writeString(DisplayDef);
		parcel.writeInt(Order);
		parcel.writeString(Act);
		parcel.writeString(Color);
		parcel.writeInt(PicHeight);
	}

	public static final Creator<LayoutTemplateData> CREATOR = new Creator<LayoutTemplateData>() {
		public final LayoutTemplateData createFromParcel(Parcel parcel) {
			return new LayoutTemplateData(parcel);
		}

		public final LayoutTemplateData[] newArray(int size) {
			return new LayoutTemplateData[size];
		}
	};
}
