/*
 * Turns a tap on a date field into a date-picker request. The field's current text is parsed into
 * year, month and day. Those values are posted on the default EventBus together with the field, so
 * the event's handler knows which field the request is for.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.view.View;
import android.widget.EditText;

import com.torlanix.event.MemberzoneSettingDatePickerEvent;

final class DatePickerClickListener implements View.OnClickListener {

    DatePickerClickListener(final VipMemberForm owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        // The clicked view must be an EditText; the cast throws for any other view.
        EditText dateEdiText = (EditText) view;
        int year = 0;
        int month = 0;
        int day = 0;
        // Empty or missing text posts zeros for all three values.
        if (dateEdiText.getText() == null || dateEdiText.getText().toString().isEmpty()) {
            EventBus.getDefault().post(new MemberzoneSettingDatePickerEvent(dateEdiText, year, month, day));
        } else {
            // The text must be exactly three dash-separated integers, taken as year, month and day
            // in that order. Any other number of parts posts zeros. A non-numeric part makes
            // Integer.valueOf throw NumberFormatException before anything is posted.
            String[] dateTxtArr = dateEdiText.getText().toString().split("-");
            if (dateTxtArr.length == 3) {
                year = Integer.valueOf(dateTxtArr[0]);
                month = Integer.valueOf(dateTxtArr[1]);
                day = Integer.valueOf(dateTxtArr[2]);
                EventBus.getDefault().post(new MemberzoneSettingDatePickerEvent(dateEdiText, year, month, day));
            } else {
                EventBus.getDefault().post(new MemberzoneSettingDatePickerEvent(dateEdiText, year, month, day));
            }
        }
    }

    private VipMemberForm owner;
}
