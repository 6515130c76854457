/*
 * Event wrapping a String-to-Integer map; getMap returns the same instance passed in, not a copy.
 */
package com.torlanix.event;

import java.util.HashMap;

/**
 * Category Tree Event
 */

public class CategoryTreeEvent {
    private HashMap<String, Integer> map;

    public HashMap<String, Integer> getMap() {
        return map;
    }

    public CategoryTreeEvent(HashMap<String, Integer> map) {
        this.map = map;
    }
}
