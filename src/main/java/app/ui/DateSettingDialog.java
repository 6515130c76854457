/*
 * Date picker dialog that keeps a fixed title instead of the date text the platform dialog shows.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.ContextWrapper;
import android.widget.DatePicker;

final class DateSettingDialog extends DatePickerDialog
{
    private DatePickerFragment host;

    /**
     * The fragment is also the date-set listener, and i, j and k are the initial year, month and
     * day.
     */
    DateSettingDialog(DatePickerFragment fragment, ContextWrapper contextwrapper, DatePickerFragment adatepicker, int i, int j, int k)
    {
        super(contextwrapper, adatepicker, i, j, k);
        host = fragment;
    }

    public final void onDateChanged(DatePicker datepicker, int i, int j, int k)
    {
        // The superclass retitles the dialog with the picked date, so the fixed title is set again
        // after it.
        super.onDateChanged(datepicker, i, j, k);
        host.getResources();
        setTitle("日期設定");
    }

    public final void setTitle(CharSequence charsequence)
    {
        // host is still unset while the superclass constructor sets the title
        if (host != null)
            host.getResources();
        super.setTitle("日期設定");
    }
}
