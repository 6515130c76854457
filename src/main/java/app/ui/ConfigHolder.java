package app.ui;

/**
 * Holds a reference to a LoginActivity.
 */
public final class ConfigHolder {
    public LoginActivity item;

    public ConfigHolder(LoginActivity item) {
        this.item = item;
    }

}
