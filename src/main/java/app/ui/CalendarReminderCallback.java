/*
 * Answers the two events of a sale page's action view for the owning activity. onLoading shows a
 * one-button dialog about calendar reminders whose confirm listener gets this callback. onComplete
 * records the current sale page id in shared preferences and then asks the owner to add that sale
 * page to the calendar.
 */
package app.ui;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

final class CalendarReminderCallback implements SalePageActionView.ActionListener {
    final ProductPlusActivity owner;

    CalendarReminderCallback(ProductPlusActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoading() {
        AlertDialogFragment.AlertDialogBuilder f = new AlertDialogFragment.AlertDialogBuilder(this.owner);
        f.title = f.activity.getString(R.string.action_bar_title_calendarRemind);
        ConfirmClickListener4 confirmClickListener4 = new ConfirmClickListener4(this);
        f.message = f.activity.getString(R.string.about_calendar_message);
        f.positiveListener = confirmClickListener4;
        f.positiveText = f.activity.getString(R.string.about_calendar_dialog_ok);
        f.negativeText = null;
        f.show2();
    }

    @Override
    public final void onComplete() {
        SharedPreferences sp = this.owner.getSharedPreferences("com.torlanix.shared.preference", 0);
        // The stored set is copied before it is changed, since the set returned by getStringSet
        // must not be modified in place.
        Set<String> set = new HashSet<>(sp.getStringSet("calendaredSalePageIds", new HashSet<>()));
        // An id already recorded skips the preference write and the analytics event, but the
        // calendar entry below is still added every time.
        if (!set.contains(String.valueOf(this.owner.bottomBar.salePage.data.Id))) {
            set.add(String.valueOf(this.owner.bottomBar.salePage.data.Id));
            sp.edit().putStringSet("calendaredSalePageIds", set).apply();
            AnalyticsTracker.sendEvent("ui_action", "btn_press", "開賣時通知我");
        }
        this.owner.addToCalendar(this.owner.bottomBar.salePage);
    }
}
