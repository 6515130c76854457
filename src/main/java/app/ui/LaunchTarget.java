package app.ui;

import android.content.Context;

/**
 * Generic launch target.
 */
public interface LaunchTarget {

    /**
     * Launch.
     *
     * @param c the c from where to launch.
     */
    void launch(Context c);
    
    /**
     * Mark ready.
     *
     * @return the launch target
     */
    LaunchTarget markReady();

    /**
     * Gets if the target is ready for launching.
     *
     * @return the boolean true for yes
     */
    boolean isReady();

}
