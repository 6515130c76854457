/*
 * Lazily created holder, shared by the whole process, for a ConfigHolder reference that stays null
 * until assigned.
 */
package app.ui;

public class SessionSingleton {
    public static volatile SessionSingleton instance = null;
    public ConfigHolder service;

    public static SessionSingleton getInstance() {
        // Double-checked locking: the volatile field makes the instance created inside the lock
        // visible to threads that read it outside.
        if (instance == null) {
            synchronized (SessionSingleton.class) {
                if (instance == null) {
                    instance = new SessionSingleton();
                }
            }
        }
        return instance;
    }
}
