package app.ui;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Notifies its listeners while the activity is started and resumed. Listeners added or removed
 * meanwhile wait in the pending lists until the next notification, so the list is never changed
 * while it is being walked.
 */
final class ListenerDispatcher {
    interface Listener {
        void onNotify(Activity activity);
    }

    boolean started;
    boolean resumed;
    final ArrayList<Listener> listeners = new ArrayList<Listener>();
    final ArrayList<Listener> pendingAdd = new ArrayList<Listener>();
    final ArrayList<Listener> pendingRemove = new ArrayList<Listener>();

    final void proccessPendingAddAndRemove() {
        listeners.addAll(pendingAdd);
        pendingAdd.clear();
        listeners.removeAll(pendingRemove);
        pendingRemove.clear();
    }
}
