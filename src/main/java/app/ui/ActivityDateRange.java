/*
 * Decides whether an O2O activity is running now, from the start and end date strings copied at
 * construction. isInPeriod parses both with a local-time pattern and compares them with the
 * current clock.
 */
package app.ui;

import com.torlanix.data.model.o2o.O2OLBSGeoModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;

final class ActivityDateRange
{
    private String startTime;
    private String endTime;

    public ActivityDateRange(O2OLBSGeoModel activity)
    {
        this.startTime = activity.getStartDate();
        this.endTime = activity.getEndDate();
    }

    public final boolean isInPeriod()
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try
        {
            long startDate = simpleDateFormat.parse(this.startTime).getTime();
            long endDate = simpleDateFormat.parse(this.endTime).getTime();
            long now = System.currentTimeMillis();

            // Both ends are inclusive, so a check made at exactly the end second still counts as
            // in period.
            if ((now >= startDate) && (now <= endDate))
                return true;
            else
                return false;
        }
        catch (ParseException e)
        {
            e.getMessage();
            e.printStackTrace();
        }

        // A string that doesn't match the pattern ends up here and reads as not in period.
        return false;
    }
}
