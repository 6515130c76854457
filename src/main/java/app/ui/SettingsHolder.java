/*
 * Lazily creates one shared instance with double-checked locking; token starts as an empty string
 * and session stays null until assigned.
 */
package app.ui;

public class SettingsHolder {
    public static volatile SettingsHolder instance;
    public String token = "";
    public WebPageLauncher session;
    public static SettingsHolder getInstance() {
        if (instance == null) {
            synchronized (SettingsHolder.class) {
                if (instance == null) {
                    instance = new SettingsHolder();
                }
            }
        }
        return instance;
    }
}
