package app.ui;

import android.content.DialogInterface;

/**
 * The OK of the dialog that explains the sale-start reminder: it closes the dialog and goes on to
 * add the reminder, as the button's notify-me mode does.
 */
final class ConfirmClickListener4 implements DialogInterface.OnClickListener {
    private CalendarReminderCallback owner;

    ConfirmClickListener4(CalendarReminderCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.onComplete();
    }
}
