package com.torlanix.event;

/**
 * Result of the location wizard's bluetooth connection check: "bluetoothIsConnect" or
 * "bluetoothIsDisconnect".
 */
public class LocationWizardConnectEvent {
    private String currentStatus;

    /**
     * The text is stored as given; nothing here limits it to the two values above.
     */
    public LocationWizardConnectEvent(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }
}
