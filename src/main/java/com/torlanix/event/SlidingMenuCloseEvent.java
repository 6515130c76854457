package com.torlanix.event;

/**
 * Posted when the sliding (drawer) menu has closed.
 */
public class SlidingMenuCloseEvent {
}
