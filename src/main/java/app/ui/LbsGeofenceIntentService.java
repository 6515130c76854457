/*
 * Handles a geofence event delivered by intent. On an ENTER transition with triggering geofences,
 * each geofence's request id is looked up as a location id in the local O2OLbsGeoStore. A model is
 * kept only when its delay has passed, its store is open and its activity period is current. The
 * kept models get their trigger time recorded, and one notification is posted for the first of
 * them after sorting by DistanceComparator. A null event, an event with an error and any other
 * transition end without effect. The notification opens WelcomePageActivity with the model's names
 * and a NotifyMessage whose target depends on the model type.
 */
package app.ui;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.torlanix.R;
import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.o2o.O2OLBSGeoModel;
import com.torlanix.data.model.o2o.O2OLBSGeoModelDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class LbsGeofenceIntentService extends IntentService {

    final private static String className = LbsGeofenceIntentService.class.getName();

    public LbsGeofenceIntentService() {
        // IntentService uses the class name for its worker thread, runs onHandleIntent there one
        // intent at a time, and stops itself once its queue is empty.
        super(className);
    }

    private EmptyMarker lbsHelper = new EmptyMarker();

    @Override
    @SneakyThrows
    protected void onHandleIntent(Intent intent) {

        final GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null) {
            return;
        }
        int transition;
        if (!event.hasError()) {
            transition = event.getGeofenceTransition();
        } else {
            return;
        }

        switch (transition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                final List<Geofence> geofenceList = event.getTriggeringGeofences();
                // A null or empty list ends handling before the store is opened.
                if (geofenceList == null || geofenceList.size() <= 0) {
                    return;
                }
                ArrayList<O2OLBSGeoModel> triggerLbsGeoModels = new ArrayList<O2OLBSGeoModel>();
                // Opened on each ENTER event that has geofences; its database is closed once the
                // LBS block ends, whether or not the "LBS" key was present.
                O2OLbsGeoStore lbsGeoDataDao = new O2OLbsGeoStore(TorlanixApplication.getInstance());

                // the "LBS" switch is looked up in a feature map that is read by reflection
                Map features = (Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null);
                if (features.containsKey("LBS")) {
                    boolean addTrigger = false;
                    for (Geofence g : geofenceList) {
                        // Blank request ids are skipped. A non-blank id must parse as a decimal
                        // int, since Integer.parseInt throws NumberFormatException otherwise and
                        // that ends the call.
                        if (!StringUtils.isBlank(g.getRequestId())) {
                            Integer locationId = Integer
                                    .parseInt(g.getRequestId());
                            O2OLBSGeoModel model = null;
                            QueryBuilder<O2OLBSGeoModel> qb = lbsGeoDataDao.geoModelDao.queryBuilder();
                            Property locationIdProperty = O2OLBSGeoModelDao.Properties.LocationId;
                            // Matches rows whose LocationId equals the parsed id; when several
                            // rows match, only the first is used.
                            List locationList = qb.where(new WhereCondition.PropertyCondition(locationIdProperty, "=?", locationId)).build().list();
                            if (locationList.size() > 0) {
                                model = (O2OLBSGeoModel) locationList.get(0);
                            }
                            if (model != null) {
                                TriggerDelay triggerDelay = new TriggerDelay(model);
                                // Elapsed time must be strictly greater than the delay, so an
                                // elapsed 5000 against a delay of 5000 is rejected. Because of &&,
                                // store hours are checked only after that, and the activity period
                                // only after both.
                                addTrigger = triggerDelay.elapsedMillis > triggerDelay.delayMillis
                                        && new StoreHoursChecker(model).isOpenNow()
                                        && new ActivityDateRange(model).isInPeriod();
                                if (addTrigger) {
                                    triggerLbsGeoModels.add(model);
                                }
                            }
                        }
                    }
                    // Trigger times are written whenever any geofence checked was added to the
                    // list.
                    if (triggerLbsGeoModels.size() > 0) {
                        lbsGeoDataDao.updateTriggerTime(triggerLbsGeoModels);
                    }
                }
                lbsGeoDataDao.database.close();
                O2OLBSGeoModel notifyLbs;
                // One kept model is used directly. With two or more, the list is sorted in place
                // by DistanceComparator and index 0 is taken. With none, no analytics event and no
                // notification are produced.
                if (triggerLbsGeoModels.size() > 0) {
                    if (triggerLbsGeoModels.size() == 1) {
                        notifyLbs = triggerLbsGeoModels.get(0);
                    } else if (triggerLbsGeoModels.size() > 1) {
                        Collections.sort(triggerLbsGeoModels, new DistanceComparator());
                        notifyLbs = triggerLbsGeoModels.get(0);
                    } else {
                        notifyLbs = new O2OLbsGeo();
                    }

                    if (!(notifyLbs instanceof O2OLbsGeo)) {
                        String lbsId = notifyLbs.getLbsName();
                        String locationName = notifyLbs.getLocationName();
                        // The model's lbs name is the third argument, and the custom dimensions
                        // carry the fixed "1021", the package name and the location name.
                        AnalyticsTracker.sendEventWithParams(
                                "lbs_log",
                                "receive_lbs",
                                lbsId,
                                new HitBuilders.EventBuilder()
                                        .setCustomDimension(AnalyticsTracker.getTypeOne(), "1021")
                                        .setCustomDimension(AnalyticsTracker.getTypeTwo(),
                                                TorlanixApplication.getInstance().getPackageName())
                                        .setCustomDimension(AnalyticsTracker.getTypeFour(), locationName)
                                        .build());

                        SearchMenuHelper builder = new SearchMenuHelper(this);
                        String contentText = notifyLbs.getGeoName();
                        NotifyMessage message = new NotifyMessage();
                        // Comparing on the literal keeps a null type from throwing. "location"
                        // targets LocationList, "coupon" targets Coupon and carries the coupon id
                        // in CustomField1, and any other type, including null, targets ShopHome.
                        if ("location".equals(notifyLbs.getType())) {
                            message.TargetType = PageType.LocationList.toString();
                        } else if ("coupon".equals(notifyLbs.getType())) {
                            message.TargetType = PageType.Coupon.toString();
                            message.CustomField1 = String.valueOf(notifyLbs.getCouponId());
                        } else {
                            message.TargetType = PageType.ShopHome.toString();
                        }
                        Bundle extras = new Bundle();
                        extras.putString("com.torlanix.o2o.lbsId", notifyLbs.getLbsName());
                        extras.putString("com.torlanix.o2o.locationId", notifyLbs.getLocationName());
                        extras.putParcelable("com.torlanix.o2o.notify.message", message);
                        RedirectIntentHelper rt = new RedirectIntentHelper();
                        rt.intent = new Intent(this, WelcomePageActivity.class);
                        // NEW_TASK is needed to start an activity from a service; CLEAR_TASK makes
                        // the welcome page the root, and it then forwards to LowMemoryActivity.
                        rt.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        rt.intent.putExtra(RedirectIntentHelper.ACTIVITY_EXTRA, LowMemoryActivity.class);
                        rt.intent.putExtras(extras);
                        // With request code 1021 and FLAG_UPDATE_CURRENT, an existing
                        // PendingIntent for an equal intent is reused and its extras are replaced.
                        // Intent equality ignores extras, so only the latest target is kept.
                        PendingIntent intentpending = PendingIntent.getActivity(
                                this,
                                1021,
                                rt.intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.builder.setContentText(contentText);
                        builder.builder.setContentIntent(intentpending);
                        builder.builder.setTicker(contentText);
                        builder.builder.setContentTitle(this.getString(R.string.notification_title));
                        // Uses the system's default notification sound.
                        builder.builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                        Notification builderNotification = builder.builder.build();
                        NotificationManager mNotificationManager = (NotificationManager) this
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        // The notification id is the int value of FLAG_UPDATE_CURRENT, the same on
                        // every event, so a new notification replaces the one shown before.
                        mNotificationManager.notify(
                                PendingIntent.FLAG_UPDATE_CURRENT,
                                builderNotification);
                    }
                }
                // Ends ENTER handling; every other transition reaches default and does nothing.
                return;
            default:
                break;
        }
    }
}
