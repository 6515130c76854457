package com.torlanix.event;

/**
 * Posted when the shopping cart contents changed and open cart screens should reload it.
 */
public class ShoppingCartRefreshEvent {
}
