/*
 * Process-wide on/off flag exposed through the Checkable interface; all callers share one lazily
 * created instance, which starts unchecked.
 */
package app.ui;

public class FlagSingleton implements Checkable
{
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile FlagSingleton instance;
    private boolean enabled = false;

    public static FlagSingleton getInstance() {
        if(instance == null) {
            synchronized(FlagSingleton.class) {
                if(instance == null) {
                    instance = new FlagSingleton();
                }
            }
        }

        return instance;
    }

    @Override
    public final void setChecked(boolean b) {
        enabled = b;
    }

    @Override
    public final boolean isChecked() {
        return enabled;
    }
}
