/*
 * Single-method callback that is handed one ThemeListItem.
 */
package app.ui;

public interface ResultCallback2 {
    void onResult(ThemeListItem item);
}
