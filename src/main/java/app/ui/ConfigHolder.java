/*
 * Holds a LoginActivity reference in a public field.
 */
package app.ui;

public final class ConfigHolder {
    public LoginActivity activity;

    public ConfigHolder(LoginActivity item) {
        this.activity = item;
    }

}
