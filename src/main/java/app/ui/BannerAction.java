package app.ui;

/**
 * What a title bar does when its banner item is clicked.
 */
public interface BannerAction {
    void onItemClick();

    /** The title bar's left arrow: the banner before. */
    void showPrevious();

    /** The title bar's right arrow: the next banner. */
    void showNext();
}
