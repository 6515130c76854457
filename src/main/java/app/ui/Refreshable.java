/*
 * Implemented by components that reload their content when refresh is called.
 */
package app.ui;

public interface Refreshable {
    public void refresh();
}
