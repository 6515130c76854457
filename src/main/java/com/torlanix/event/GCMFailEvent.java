/*
 * Event carrying an int type code in a public, mutable field.
 */
package com.torlanix.event;

public class GCMFailEvent {
    public int mType;
    public GCMFailEvent(int type){
        mType = type;

    }
}
