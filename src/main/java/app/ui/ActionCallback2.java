/*
 * Callback interface whose one method, notifyReady, takes no arguments.
 */
package app.ui;

public interface ActionCallback2 {

    public void notifyReady();
}
