/*
 * Dialog button listener that opens a DatePickerFragment seeded with the year, month and day
 * carried by a MemberzoneSettingDatePickerEvent, and hands it the event's edit text.
 */
package app.ui;

import android.content.DialogInterface;

import com.torlanix.event.MemberzoneSettingDatePickerEvent;

final class DatePickerClickListener2 implements DialogInterface.OnClickListener {
    private MemberInfoFragment fragment;
    private MemberzoneSettingDatePickerEvent event;
    DatePickerClickListener2(MemberInfoFragment fragment, MemberzoneSettingDatePickerEvent event) {
        this.fragment = fragment;
        this.event = event;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(
                this.event.getYear(),
                this.event.getMonth(),
                this.event.getDay()
        );
        datePickerFragment.dateEditText = this.event.getEditText();
        // The which argument is ignored, so any dialog button opens the picker on the member info
        // fragment's manager under the tag datePicker.
        datePickerFragment.show(this.fragment.getFragmentManager(), "datePicker");
    }
}
