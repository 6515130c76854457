package app.ui;

/**
 * Level gate for the image loader: a level is loggable when it is at or above the minimum level,
 * which is 0 unless changed.
 */
public final class LogHelper {

    static volatile int minLevel = 0;

    private LogHelper() {
    }

    public static boolean isLoggable(int level) {
        return level >= minLevel;
    }
}
