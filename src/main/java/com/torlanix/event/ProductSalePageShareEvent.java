/*
 * Carries no fields, so only its type distinguishes this event.
 */
package com.torlanix.event;

/**
 * Product分享功能的Event
 */
public class ProductSalePageShareEvent {

    public ProductSalePageShareEvent() {
    }
}
