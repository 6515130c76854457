package app.ui;

/**
 * Process-wide holder of the login activity's toolbar states; LoginActivity sets and clears it.
 */
public class SharedInstanceHolder {
    public static volatile SharedInstanceHolder instance = null;
    public PlaybackListener dataHelper;

    public static SharedInstanceHolder getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built instance.
        if (instance == null) {
            synchronized (SharedInstanceHolder.class) {
                if (instance == null) {
                    instance = new SharedInstanceHolder();
                }
            }
        }
        return instance;
    }
}
