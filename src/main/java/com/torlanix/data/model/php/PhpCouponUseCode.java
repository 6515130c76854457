/*
 * Holds serial-number settings (origin type, barcode type and a limit), a button label, and three
 * serial number strings. Both Parcel methods handle these seven fields in declaration order.
 * PhpCouponUseStatus nests this object inside its own parcel.
 */
package com.torlanix.data.model.php;

import android.os.Parcel;
import android.os.Parcelable;

public class PhpCouponUseCode implements Parcelable {

    public String serial_number_origin_type;
    public String serial_number_barcode_type;
    public int serial_number_limit;
    public String family_famiport_button_name;

    public String serial_number1;
    public String serial_number2;
    public String serial_number3;

    public PhpCouponUseCode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serial_number_origin_type);
        dest.writeString(this.serial_number_barcode_type);
        dest.writeInt(this.serial_number_limit);
        dest.writeString(this.family_famiport_button_name);

        dest.writeString(this.serial_number1);
        dest.writeString(this.serial_number2);
        dest.writeString(this.serial_number3);
    }

    /**
     * Reads the four setting fields and then the three serial numbers, exactly as writeToParcel
     * writes them. A further serial slot would have to be added at the same place in both methods,
     * or every later read would shift.
     */
    protected PhpCouponUseCode(Parcel in) {
        this.serial_number_origin_type = in.readString();
        this.serial_number_barcode_type = in.readString();
        this.serial_number_limit = in.readInt();
        this.family_famiport_button_name = in.readString();

        this.serial_number1 = in.readString();
        this.serial_number2 = in.readString();
        this.serial_number3 = in.readString();
    }

    /**
     * PhpCouponUseStatus reaches this class through readParcelable, which looks up this static
     * CREATOR on the class named in the parcel.
     */
    public static final Parcelable.Creator<PhpCouponUseCode> CREATOR = new Creator<PhpCouponUseCode>() {

        @Override
        public PhpCouponUseCode createFromParcel(Parcel source) {
            return new PhpCouponUseCode(source);
        }

        @Override
        public PhpCouponUseCode[] newArray(int size) {
            return new PhpCouponUseCode[size];
        }
    };
}
