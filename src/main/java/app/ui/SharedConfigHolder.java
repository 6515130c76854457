/*
 * Keeps one lazily created instance whose public config field is null until a caller sets it;
 * volatile makes the built instance visible to other threads after the locked check.
 */
package app.ui;

public class SharedConfigHolder {

    public static volatile SharedConfigHolder instance;

    public static SharedConfigHolder getInstance() {
        if (instance == null) {
            synchronized (SharedConfigHolder.class) {
                if (instance == null) {
                    instance = new SharedConfigHolder();
                }
            }
        }
        return instance;
    }
    public ControllerHolder config;
}
