/*
 * Two constants, Mall and Shop, for the kind of shop.
 */
package app.ui;

public enum ShopType {
    Mall, Shop
}
