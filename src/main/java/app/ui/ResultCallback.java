/*
 * Receives a result code together with the display item it concerns.
 */
package app.ui;

public interface ResultCallback {
    void onResult(int resultCode, DisplayItem item);
}
