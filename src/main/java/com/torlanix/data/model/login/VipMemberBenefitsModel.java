/*
 * Holds the ReturnCode, Data and Message strings of a response and moves them between Android
 * components as a Parcelable.
 */
package com.torlanix.data.model.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor takes a Parcel, so code here creates instances only through CREATOR or that
 * constructor.
 */
public class VipMemberBenefitsModel implements Parcelable {
	public String ReturnCode;
	public String Data;
	public String Message;

	public static Parcelable.Creator<VipMemberBenefitsModel> CREATOR = new Parcelable.Creator<VipMemberBenefitsModel>() {
		public VipMemberBenefitsModel createFromParcel(final Parcel in) {
			return new VipMemberBenefitsModel(in);
		}

		public VipMemberBenefitsModel[] newArray(final int size) {
			return new VipMemberBenefitsModel[size];
		}
	};

	/**
	 * Fields are read in the order ReturnCode, Data, Message. This must match writeToParcel,
	 * because a Parcel is read by position.
	 */
	public VipMemberBenefitsModel(final Parcel in) {
		this.ReturnCode = in.readString();
		this.Data = in.readString();
		this.Message = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(this.ReturnCode);
		dest.writeString(this.Data);
		dest.writeString(this.Message);
	}

}
