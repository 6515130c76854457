/*
 * Decides whether a store is open now. The model's flag for today's weekday must equal 1, and the
 * current time must fall between the model's start and end times, both placed on today's date and
 * inclusive at each end.
 */
package app.ui;

import com.torlanix.data.model.o2o.O2OLBSGeoModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class StoreHoursChecker
{
    private O2OLBSGeoModel model;

    public StoreHoursChecker(O2OLBSGeoModel o2OLBSGeoModel)
    {
        this.model = o2OLBSGeoModel;
    }

    public final boolean isOpenNow() {
        boolean isOpen = false;
        O2OLBSGeoModel model = this.model;
        // Field 7 is Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, matching the case
        // order below.
        switch (Calendar.getInstance().get(7)) {
            case 1:
                if (model.getSun().intValue() == 1) {
                    isOpen = true;
                }
                break;
            case 2:
                if (model.getMon().intValue() == 1) {
                    isOpen = true;
                }
                break;
            case 3:
                if (model.getTue().intValue() == 1) {
                    isOpen = true;
                }
                break;
            case 4:
                if (model.getWed().intValue() == 1) {
                    isOpen = true;
                }
                break;
            case 5:
                if (model.getThu().intValue() == 1) {
                    isOpen = true;
                }
                break;
            case 6:
                if (model.getFri().intValue() == 1) {
                    isOpen = true;
                }
                break;
            case 7:
                if (model.getSat().intValue() == 1) {
                    isOpen = true;
                }
                break;
        }

        if (isOpen)
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

            Calendar calendar = Calendar.getInstance();
            try {
                // Calendar.MONTH is zero-based, hence the +1. With the pattern yyyy/MM/dd HH:mm:ss
                // the times need seconds, so "09:00:00" parses, while "09:00" throws
                // ParseException, which is caught and yields false.
                Date startDate = dateFormat.parse(calendar.get(Calendar.YEAR) + "/" + (1 + calendar.get(Calendar.MONTH)) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + " " + model.getStartTime());
                Date endDate = dateFormat.parse(calendar.get(Calendar.YEAR) + "/" + (1 + calendar.get(Calendar.MONTH)) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + " " + model.getEndTime());

                Date currentDate = new Date(System.currentTimeMillis());
                // For example, with start 09:00:00 and end 21:30:00, a current time of 21:30:00
                // returns true and 21:30:01 falls through to false.
                if (currentDate.getTime() >= startDate.getTime() &&
                        currentDate.getTime() <= endDate.getTime()) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
