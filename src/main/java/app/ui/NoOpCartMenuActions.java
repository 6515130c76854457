/*
 * CartMenuActions implementation whose two methods are empty and have no effect.
 */
package app.ui;

public final class NoOpCartMenuActions implements CartMenuActions {
    @Override
    public final void updateCartBadge() {
    }

    @Override
    public final void hideCartItems() {
    }
}
