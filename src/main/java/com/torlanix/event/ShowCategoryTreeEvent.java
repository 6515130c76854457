package com.torlanix.event;

/**
 * Show Category Tree Event
 */

public class ShowCategoryTreeEvent {

    /**
     * Carries no data; posting it is the request to show the tree.
     */
    public ShowCategoryTreeEvent() {
    }
}
