package app.ui;

/**
 * A screen that handles the back key itself, and can be told to skip its leave check.
 */
public interface BackPressable {
    void onBackPressed();

    void ignoreCheckBlock();
}
