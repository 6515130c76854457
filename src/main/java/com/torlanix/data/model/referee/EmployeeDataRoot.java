/*
 * Wraps the list of referee employees that sits under a response's Data object and parcels it as
 * one typed list. Its elements are written and rebuilt through RefereeEmployeeListInfo.CREATOR.
 */
package com.torlanix.data.model.referee;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EmployeeDataRoot implements Parcelable {

    public ArrayList<RefereeEmployeeListInfo> EmployeeList;

    public EmployeeDataRoot() {
    }

    public EmployeeDataRoot(Parcel in) {
        // A null list written by writeTypedList reads back as null, while an empty list reads back
        // as an empty list.
        EmployeeList = in.createTypedArrayList(RefereeEmployeeListInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(EmployeeList);
    }

    public static final Creator<EmployeeDataRoot> CREATOR = new Creator<EmployeeDataRoot>() {

        @Override
        public EmployeeDataRoot createFromParcel(Parcel source) {
            return new EmployeeDataRoot(source);
        }

        @Override
        public EmployeeDataRoot[] newArray(int size) {
            return new EmployeeDataRoot[size];
        }

    };

}
