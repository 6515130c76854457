package app.ui;

/**
 * App-wide run-time flags, shared by every screen.
 */
public final class AppSettings {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static AppSettings instance = new AppSettings();

    public boolean launched;

    // Debug builds trace ids (e.g. the sale page id) in dialogs. Switched by the flag dialog
    // (FlagOnClickListener / FlagOffClickListener).
    public boolean debugEnabled;

    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static AppSettings getInstance() {
        return instance;
    }
}
