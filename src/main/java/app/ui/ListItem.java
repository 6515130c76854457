package app.ui;

/**
 * A row of a list whose adapter picks the row's layout by view type.
 */
public interface ListItem {
    int getViewType();
}
