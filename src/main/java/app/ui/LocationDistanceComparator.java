/*
 * Sorts LocationListDataList items by straight-line distance from an origin point, nearest first.
 * Each compare parses both items' latitude and longitude strings and measures each one against the
 * origin with Location.distanceBetween. The constructor starts from fixed default coordinates, and
 * setOrigin can move the origin later.
 */
package app.ui;

import android.location.Location;

import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.Comparator;

public final class LocationDistanceComparator implements Comparator {
    private static final Origin DEFAULT_ORIGIN = new Origin((byte) 0);
    private Origin origin;

    static {
        // Sets the default origin once, when the class loads; each comparator copies these values
        // rather than sharing this object.
        DEFAULT_ORIGIN.latitude = 25.038141d;
        DEFAULT_ORIGIN.longitude = 121.550246d;
    }

    public LocationDistanceComparator() {
        setOrigin(DEFAULT_ORIGIN.latitude, DEFAULT_ORIGIN.longitude);
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        LocationListDataList locationListDataList = (LocationListDataList) obj;
        LocationListDataList locationListDataList2 = (LocationListDataList) obj2;
        float[] distanceFromOrigin = distanceFromOrigin(locationListDataList);
        float[] distanceFromOrigin2 = distanceFromOrigin(locationListDataList2);
        // Index 0 is the distance in meters; for example 120 against 3,400 gives a negative
        // result, so the nearer item sorts first, and equal distances give 0.
        return Float.compare(distanceFromOrigin[0], distanceFromOrigin2[0]);
    }

    /**
     * Creates the Origin on the first call and reuses it afterwards, so moving one comparator's
     * origin never changes DEFAULT_ORIGIN.
     */
    final void setOrigin(double d, double d2) {
        if (this.origin == null) {
            this.origin = new Origin((byte) 0);
        }
        this.origin.latitude = d;
        this.origin.longitude = d2;
    }

    /**
     * parseDouble throws on null or non-numeric coordinate strings, which makes compare fail for
     * such items; indexes 1 and 2 get the bearings, which are not used.
     */
    private float[] distanceFromOrigin(LocationListDataList locationListDataList) {
        Double valueOf = Double.valueOf(Double.parseDouble(locationListDataList.getLatitude()));
        Double valueOf2 = Double.valueOf(Double.parseDouble(locationListDataList.getLongitude()));
        Double valueOf3 = Double.valueOf(this.origin.latitude);
        Double valueOf4 = Double.valueOf(this.origin.longitude);
        float[] fArr = new float[3];
        Location.distanceBetween(valueOf.doubleValue(), valueOf2.doubleValue(), valueOf3.doubleValue(), valueOf4.doubleValue(), fArr);
        return fArr;
    }

    static final class Origin {
        double latitude;
        double longitude;

        private Origin() {
        }

        Origin(byte b) {
            this();
        }
    }
}
