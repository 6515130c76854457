/*
 * Event wrapping a String-to-Integer map; getMap returns the same instance given to the
 * constructor, not a copy.
 */
package com.torlanix.event;

import java.util.HashMap;

/**
 * New Store Tree Event
 */

public class NewStoreTreeEvent {
    private HashMap<String, Integer> map;

    public NewStoreTreeEvent(HashMap<String, Integer> map) {
        this.map = map;
    }

    public HashMap<String, Integer> getMap() {
        return map;
    }
}
