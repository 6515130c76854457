/*
 * Event carrying a redirect URL string, fixed at construction and read through getRedirectUrl.
 */
package com.torlanix.event;

public class FanPageRedirectEvent {
    private String mRedirectUrl;

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public FanPageRedirectEvent(String redirectUrl) {
        this.mRedirectUrl = redirectUrl;
    }
}
