package app.ui;

/**
 * The login screen's right-hand toolbar action (the close item of its options menu), as the phone
 * verify steps switch it: clear hides it while a number is being checked, reload and refresh show
 * it again when the user is sent back to retry or a dialog is closed. Does nothing until the menu
 * exists.
 */
public final class ConfigStore {
    private LoginActivity activity;

    public ConfigStore(LoginActivity activity) {
        this.activity = activity;
    }

    public final void clear() {
        setCloseVisible(false);
    }

    public final void reload() {
        setCloseVisible(true);
    }

    public final void refresh() {
        setCloseVisible(true);
    }

    private void setCloseVisible(boolean visible) {
        if (this.activity.optionsMenu != null && this.activity.optionsMenu.closeItem != null) {
            this.activity.optionsMenu.closeItem.setVisible(visible);
        }
    }
}
