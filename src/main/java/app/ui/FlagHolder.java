/*
 * Holds one package-visible flag, false at construction, and a callback interface.
 */
package app.ui;

// simple flag holder
public final class FlagHolder {

    boolean changed;

    public FlagHolder() {
        changed = false;
    }

    interface ActionCallback {
        void onAction();
    }

}
