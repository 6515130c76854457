/*
 * Holds one lazily created, process-wide instance; its public api field stays null until some
 * caller sets it.
 */
package app.ui;

public class ApiHolder {
    public static volatile ApiHolder instance;

    public static ApiHolder getInstance() {
        if (instance == null) {
            synchronized (ApiHolder.class) {
                if (instance == null) {
                    instance = new ApiHolder();
                }
            }
        }
        return instance;
    }
    public ValueHolder api;
}
