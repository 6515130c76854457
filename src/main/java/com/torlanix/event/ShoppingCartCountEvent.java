package com.torlanix.event;

/**
 * Posted when the shopping cart count has been refreshed.
 */
public class ShoppingCartCountEvent {
}
