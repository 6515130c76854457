package app.ui;

/**
 * Where the app's network layer writes its log lines.
 */
public interface AppLogger {
    void log(String message);
}
