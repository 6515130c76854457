package com.torlanix.event;

import android.widget.EditText;

/**
 * Asks the member setting screen to open a date picker for the given field, seeded with the date
 * it shows (0/0/0 when it shows none).
 */
public class MemberzoneSettingDatePickerEvent {
    private EditText editText;
    private int year;
    private int month;
    private int day;

    /**
     * Stored as given, with no range check; whether month counts from 0 or 1 is up to the poster.
     */
    public MemberzoneSettingDatePickerEvent(EditText editText, int year, int month, int day) {
        this.editText = editText;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public EditText getEditText() {
        return editText;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
