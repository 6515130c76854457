package com.torlanix.event;

import android.os.Bundle;

/**
 * Posted sticky after a login so the screen that started it can carry on; the params tell where
 * the login came from.
 */
public class LoginStickyEvent {
    private Bundle params;

    /**
     * The bundle is held by reference, so later changes to it show through getParams.
     */
    public LoginStickyEvent(Bundle params) {
        this.params = params;
    }

    public Bundle getParams() {
        return params;
    }
}
