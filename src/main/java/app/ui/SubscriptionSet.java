/*
 * Collects subscriptions until the set is marked unsubscribed. After that, anything passed to add
 * is unsubscribed at once instead of stored.
 */
package app.ui;

import java.util.HashSet;

import rx.Subscription;

/**
 * The screen's live subscriptions; WelcomePageActivity detaches and unsubscribes them on pause.
 */
public final class SubscriptionSet {

    public HashSet entries;
    public volatile boolean unsubscribed;

    public void add(Subscription subscription) {
        // The volatile flag is checked first without the lock, to skip locking once unsubscribed,
        // and again under the lock before the set is changed.
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (entries == null) {
                        entries = new HashSet();
                    }
                    entries.add(subscription);
                    return;
                }
            }
        }
        subscription.unsubscribe();
    }

    /**
     * Each element is cast to Subscription, so any other object in the set throws
     * ClassCastException.
     */
    public static void unsubscribeAll(HashSet pending) {
        for (Object subscription : pending) {
            ((Subscription) subscription).unsubscribe();
        }
    }
}
