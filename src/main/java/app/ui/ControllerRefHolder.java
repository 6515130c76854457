/*
 * Keeps a public, mutable reference to the LoginActivity it is given.
 */
package app.ui;

public final class ControllerRefHolder {
    public LoginActivity controller;

    public ControllerRefHolder(LoginActivity controller) {
        this.controller = controller;
    }
}
