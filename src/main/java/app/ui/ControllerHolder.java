/*
 * Holds a public LoginActivity reference that is set at construction and can be reassigned.
 */
package app.ui;

public final class ControllerHolder {
    public ControllerHolder(LoginActivity activity) {
        controller = activity;
    }
    public LoginActivity controller;
}
