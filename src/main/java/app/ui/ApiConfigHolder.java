/*
 * Lazily creates one shared ApiConfigHolder with double-checked locking and exposes its public
 * settings field, which stays null until a caller assigns it.
 */
package app.ui;

public class ApiConfigHolder {

    public static volatile ApiConfigHolder instance;

    public static ApiConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ApiConfigHolder.class) {
                if (instance == null) {
                    instance = new ApiConfigHolder();
                }
            }
        }
        return instance;
    }
    public ControllerRefHolder settings;
}
