/*
 * Contract for refreshing the cart badge and hiding the cart-related menu items.
 */
package app.ui;

public interface CartMenuActions {
    void updateCartBadge();
    void hideCartItems();
}
