package app.ui;

/**
 * The app's theme colour holder. The colours themselves are compiled into the callers as
 * constants, which only look the holder up.
 */
public final class ThemeColors {

    private static final ThemeColors instance = new ThemeColors();

    private ThemeColors() {
    }

    public static ThemeColors getInstance() {
        return instance;
    }
}
