/*
 * Declares onComplete, a hook with no arguments or result for callers to invoke.
 */
package app.ui;

public interface Callback {
    void onComplete();
}
