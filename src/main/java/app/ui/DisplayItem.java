/*
 * Contract for list entries: view type, span size, image URL, data.
 */
package app.ui;

public interface DisplayItem<T> {
    int getViewType();

    int getSpanSize();

    String getImageUrl();

    T getData();
}
