/*
 * Notifies each registered listener with the activity, but only while the dispatcher is both
 * started and resumed, and only after it applies any queued adds and removes.
 */
package app.ui;

import android.app.Activity;

final class NotifyListenersRunnable implements Runnable {
    private Activity activity;
    private ListenerDispatcher dispatcher;

    NotifyListenersRunnable(ListenerDispatcher dispatcher, Activity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void run() {
        if ((dispatcher.started) && (dispatcher.resumed)) {
            dispatcher.proccessPendingAddAndRemove();

            for (ListenerDispatcher.Listener l : dispatcher.listeners) {
                // A listener that throws is caught, so later listeners still run.
                try {
                    l.onNotify(activity);
                } catch (Exception e) {
                    AppSettings2.getInstance().properties.get("shouldLog");
                }

            }
        }

    }
}
