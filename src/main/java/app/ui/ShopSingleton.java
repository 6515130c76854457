/*
 * Lazily created holder, shared by the whole process, for a ConfigStore; double-checked locking on
 * a volatile field ensures one instance is built.
 */
package app.ui;

public class ShopSingleton {
    public static volatile ShopSingleton instance = null;
    public ConfigStore config;

    public static ShopSingleton getInstance() {
        if (instance == null) {
            synchronized (ShopSingleton.class) {
                if (instance == null) {
                    instance = new ShopSingleton();
                }
            }
        }
        return instance;
    }
}
