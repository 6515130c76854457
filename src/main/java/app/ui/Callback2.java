/*
 * Callback interface whose one method, notifyDone, takes no arguments and returns nothing.
 */
package app.ui;

public interface Callback2 {

    public void notifyDone();
}
