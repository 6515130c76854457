/*
 * Event pairing a registration id string with an int type, both public fields.
 */
package com.torlanix.event;

public class GCMRegEvent {
    public String mRegId;
    public int mType;
    public GCMRegEvent(String regId, int type){
        mRegId = regId;
        mType = type;

    }
}
