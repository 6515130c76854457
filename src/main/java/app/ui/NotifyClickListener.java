/*
 * Handles a tap on the notify-me status button: calls the parent's ActionListener onComplete, then
 * logs a button-press analytics event.
 */
package app.ui;

import android.view.View;

final class NotifyClickListener implements View.OnClickListener {
    private SalePageActionView parent;

    NotifyClickListener(SalePageActionView parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        parent.buttonListener.onComplete();

        parent.getResources();
        AnalyticsTracker.sendEvent("ui_action", "btn_press", "開賣時通知我");
    }
}
