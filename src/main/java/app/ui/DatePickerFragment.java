/*
 * Shows a date picker dialog whose first date comes from optional year, month and day arguments,
 * falling back to today, and writes the chosen date into an EditText as year-month-day. The target
 * field is held in dateEditText. Its view id is saved with instance state, so after recreation
 * drops the field reference, onDateSet can find the view again in the hosting activity by that id.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

public final class DatePickerFragment extends DialogFragment
    implements DatePickerDialog.OnDateSetListener {

    private static String ARG_YEAR = "datepickerfragment.bundle.year";
    private static String ARG_MONTH = "datepickerfragment.bundle.month";
    private static String ARG_DAY = "datepickerfragment.bundle.day";
    private static String STATE_EDIT_TEXT_ID = "datepickerfragment.state.edittextid";
    public EditText dateEditText;
    /**
     * View.NO_ID means there is no field to restore; it is set only from saved state in
     * onCreateDialog.
     */
    private int editTextId = View.NO_ID;

    /**
     * Month here is 1-based, since onCreateDialog subtracts one. If any of the three values is
     * zero, no arguments are set at all, so the dialog opens on today's date.
     */
    public static DatePickerFragment newInstance(int year, int monthOfYear, int dayOfMonth) {
        final DatePickerFragment fragment = new DatePickerFragment();
        if (year == 0 || monthOfYear == 0 || dayOfMonth == 0) {
            return fragment;
        }
        final Bundle bundle = new Bundle();
        bundle.putInt(ARG_YEAR, year);
        bundle.putInt(ARG_MONTH, monthOfYear);
        bundle.putInt(ARG_DAY, dayOfMonth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.editTextId = savedInstanceState.getInt(STATE_EDIT_TEXT_ID, View.NO_ID);
        }
        // 取得 Calendar ，預設為現在時間。
        Calendar calendar = Calendar.getInstance();

        // 建立一個 DatePickerDialog，並指定選完日期後的 listener 為此 Fragment。
        int year, month, day;
        int finalYear = calendar.get(Calendar.YEAR);
        int finalMonth = calendar.get(Calendar.MONTH);
        int finalDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Each key is checked on its own, so any missing argument keeps today's value for that
        // part.
        if (this.getArguments() != null && this.getArguments().containsKey(ARG_YEAR)) {
            finalYear = this.getArguments().getInt(ARG_YEAR);
        }
        if (this.getArguments() != null && this.getArguments().containsKey(ARG_MONTH)) {
            // Calendar 起始月為0。
            finalMonth = this.getArguments().getInt(ARG_MONTH) -1;
        }
        if (this.getArguments() != null && this.getArguments().containsKey(ARG_DAY)) {
            finalDay = this.getArguments().getInt(ARG_DAY);
        }
        year = finalYear;
        month = finalMonth;
        day = finalDay;

        ContextWrapper context = this.getActivity();

        // Only on Samsung devices running API 21 or 22 is the activity wrapped in the Holo light
        // dialog theme; elsewhere the activity itself is the dialog context.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            context = new ContextThemeWrapper(this.getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        return new DateSettingDialog(this, context, this, year, month, day);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Prefers the live field's id; when the field is already gone it keeps the id restored
        // earlier, so the id survives repeated recreation.
        outState.putInt(STATE_EDIT_TEXT_ID, this.dateEditText != null ? this.dateEditText.getId() : this.editTextId);
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // Calendar 起始月為0。
        if (this.dateEditText == null && this.getActivity() != null && this.editTextId != View.NO_ID) {
            this.dateEditText = (EditText) this.getActivity().findViewById(this.editTextId);
        }
        // If no field can be resolved, the picked date is dropped without any message.
        if (this.dateEditText == null) {
            return;
        }
        // The 0-based month gets one added and no part is zero-padded, so month index 0 with day 5
        // ends in "-1-5".
        this.dateEditText.setText(String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day));
    }
}
