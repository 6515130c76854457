/*
 * Holds, for one geo entry, the milliseconds since its trigger time and its delay in milliseconds.
 */
package app.ui;

import com.torlanix.data.model.o2o.O2OLBSGeoModel;

import java.util.Date;

final class TriggerDelay {
    long delayMillis;
    long elapsedMillis;

    public TriggerDelay(O2OLBSGeoModel o2OLBSGeoModel) {
        this.elapsedMillis = Math.abs(new Date().getTime() - o2OLBSGeoModel.getTriggerTime().longValue());
        // The long factors keep the product from overflowing int: a delay of 2 gives 172,800,000.
        this.delayMillis = o2OLBSGeoModel.getDelay().intValue() * 86400L * 1000L;
    }
}
