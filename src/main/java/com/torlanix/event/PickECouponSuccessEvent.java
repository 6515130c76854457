/*
 * Event wrapping the ReturnCode passed to the constructor, which getCode returns unchanged.
 */
package com.torlanix.event;

import com.torlanix.data.model.apiresponse.ReturnCode;

public class PickECouponSuccessEvent {
    private ReturnCode mCode;

    public PickECouponSuccessEvent(ReturnCode code) {
        this.mCode = code;
    }

    public ReturnCode getCode() {
        return mCode;
    }
}
