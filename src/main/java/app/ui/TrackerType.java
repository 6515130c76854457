/*
 * Two tracker kinds: one for the app and one global.
 */
package app.ui;

public enum TrackerType {
    APP_TRACKER,

    GLOBAL_TRACKER,
}
