/*
 * Orders geo models by straight-line distance from the device's last known location, nearest
 * first. Each model's latitude and longitude strings are parsed into a Location, and the metres
 * returned by Location.distanceBetween are compared.
 */
package app.ui;

import android.location.Location;

import com.torlanix.data.model.o2o.O2OLBSGeoModel;

import java.util.Comparator;

public final class DistanceComparator
        implements Comparator
{
    /**
     * Captured once, when the comparator is built, so one sort compares every model against the
     * same reference point.
     */
    private Location location = LocationHelper.getInstance(TorlanixApplication.getInstance()).getLastLocation();

    @Override
    public final int compare(Object first, Object second)
    {
        O2OLBSGeoModel firstModel = (O2OLBSGeoModel)first;
        O2OLBSGeoModel secondModel = (O2OLBSGeoModel)second;
        // Coordinates arrive as strings; Double.parseDouble throws NumberFormatException for text
        // that is not a number, which aborts the sort.
        double firstLatitude = Double.parseDouble(firstModel.getLatitude());
        double firstLongitude = Double.parseDouble(firstModel.getLongitude());
        Location firstLocation = new Location("gps");
        firstLocation.setLatitude(firstLatitude);
        firstLocation.setLongitude(firstLongitude);
        double secondLatitude = Double.parseDouble(secondModel.getLatitude());
        double secondLongitude = Double.parseDouble(secondModel.getLongitude());
        Location secondLocation = new Location("gps");
        secondLocation.setLatitude(secondLatitude);
        secondLocation.setLongitude(secondLongitude);
        float[] firstDistance = computeDistance(firstLocation, this.location);
        float[] secondDistance = computeDistance(secondLocation, this.location);
        // For example, 120.5 m against 300 m returns -1 and puts the first model earlier; equal
        // distances return 0.
        if (firstDistance[0] < secondDistance[0]) {
            return -1;
        }
        if (firstDistance[0] > secondDistance[0]) {
            return 1;
        }
        return 0;
    }

    private static float[] computeDistance(Location from, Location to)
    {
        Double fromLatitude = from.getLatitude();
        Double fromLongitude = from.getLongitude();
        Double toLatitude = to.getLatitude();
        Double toLongitude = to.getLongitude();
        // distanceBetween writes the distance in metres into results[0]; a one-element array
        // leaves out the bearings it would otherwise add.
        float[] results = new float[1];
        Location.distanceBetween(fromLatitude.doubleValue(), fromLongitude.doubleValue(), toLatitude.doubleValue(), toLongitude.doubleValue(), results);
        return results;
    }
}
