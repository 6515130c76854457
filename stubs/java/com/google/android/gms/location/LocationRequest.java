// Stand-in for Google Play services' LocationRequest (location is not rebuilt here): a plain settings holder.
package com.google.android.gms.location;

public final class LocationRequest {

    private int priority;
    private long interval;
    private long fastestInterval;

    private LocationRequest() {
    }

    /**
     * Every setting starts at zero here, while Play services' create() starts with a
     * balanced-power priority and a one-hour interval.
     */
    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public long getInterval() {
        return interval;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }
}
