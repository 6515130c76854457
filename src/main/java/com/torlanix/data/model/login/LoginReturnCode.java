/*
 * Carries a login response's three strings, a return code, data and a message. As a Parcelable it
 * is passed between Android components and rebuilt through CREATOR.
 */
package com.torlanix.data.model.login;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginReturnCode implements Parcelable {
	public String ReturnCode;
	public String Data;
	public String Message;

	public static Parcelable.Creator<LoginReturnCode> CREATOR = new Parcelable.Creator<LoginReturnCode>() {
		public LoginReturnCode createFromParcel(final Parcel in) {
			return new LoginReturnCode(in);
		}

		public LoginReturnCode[] newArray(final int size) {
			return new LoginReturnCode[size];
		}
	};

	public LoginReturnCode() {
	}

	/**
	 * Reads ReturnCode, Data and Message in that order. A Parcel is read by position, so this
	 * order must match writeToParcel or the values land in the wrong fields.
	 */
	public LoginReturnCode(final Parcel in) {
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
