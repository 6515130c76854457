package com.torlanix.data.model.o2o;

import com.google.android.gms.location.Geofence;
import com.torlanix.data.model.newlbs.LBSDatum;
import com.torlanix.data.model.newlbs.LbsList;
import com.torlanix.data.model.newlbs.LocationList;

import java.util.ArrayList;

/**
 * Entity mapped to table "O2_OLBSGEO_MODEL" (see O2OLBSGeoModelDao): one store location with the
 * LBS notification that fires when the device enters its geofence.
 */
public class O2OLBSGeoModel {
    /**
     * Builder leaves id null. It takes no part in equals or hashCode, so a stored row and a fresh
     * one for the same entry still match.
     */
    private Long id;
    private String lbsName;
    private Integer lbsId;
    private String locationName;
    private Integer locationId;
    private Integer transitionType;
    /**
     * Latitude and longitude are kept as the strings the location gives, with no parsing or range
     * check here.
     */
    private String latitude;
    private String longitude;
    /**
     * Builder sets Geofence.NEVER_EXPIRE, so the fence has no time limit of its own.
     */
    private Long expirationDuration;
    private Integer radius;
    private String status;
    private String type;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private Integer delay;
    /**
     * Weekday flags are 1 for an open day and 0 otherwise. They stay null when Builder finds no
     * LBS entry, because setWeekdays is then never called.
     */
    private Integer mon;
    private Integer tue;
    private Integer wed;
    private Integer thu;
    private Integer fri;
    private Integer sat;
    private Integer sun;
    private Integer couponId;
    /**
     * 0 means never fired; Builder always starts a row at 0.
     */
    private Long triggerTime;
    private String geoName;

    public O2OLBSGeoModel() {
    }

    public O2OLBSGeoModel(Long id) {
        this.id = id;
    }

    /**
     * Takes every column, id included, in the same order as the fields.
     */
    public O2OLBSGeoModel(Long id, String lbsName, Integer lbsId, String locationName, Integer locationId, Integer transitionType, String latitude, String longitude, Long expirationDuration, Integer radius, String status, String type, String startDate, String endDate, String startTime, String endTime, Integer delay, Integer mon, Integer tue, Integer wed, Integer thu, Integer fri, Integer sat, Integer sun, Integer couponId, Long triggerTime, String geoName) {
        this.id = id;
        this.lbsName = lbsName;
        this.lbsId = lbsId;
        this.locationName = locationName;
        this.locationId = locationId;
        this.transitionType = transitionType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.expirationDuration = expirationDuration;
        this.radius = radius;
        this.status = status;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.delay = delay;
        this.mon = mon;
        this.tue = tue;
        this.wed = wed;
        this.thu = thu;
        this.fri = fri;
        this.sat = sat;
        this.sun = sun;
        this.couponId = couponId;
        this.triggerTime = triggerTime;
        this.geoName = geoName;
    }

    /**
     * Builds the geofence row for one store location from the LBS list answer: the location gives
     * the id, name and coordinates, the answer's range the radius, and its first LBS entry the
     * schedule, period, type, coupon and notification text. The trigger time starts at 0 (never
     * fired); O2OLbsGeoStore.replaceTriggerTimes carries over the stored one.
     */
    public static O2OLBSGeoModel Builder(LocationList location, LBSDatum datum) {
        O2OLBSGeoModel model = new O2OLBSGeoModel();
        model.setLocationId(location.getId());
        model.setLocationName(location.getName());
        model.setLatitude(location.getLatitude());
        model.setLongitude(location.getLongitude());
        // The radius comes from the answer, not from its LBS entry, so every location built from
        // one answer gets the same radius.
        model.setRadius(datum.getRange());
        // Only entering the fence is watched; exit and dwell are not set.
        model.setTransitionType(Geofence.GEOFENCE_TRANSITION_ENTER);
        model.setExpirationDuration(Geofence.NEVER_EXPIRE);
        model.setTriggerTime(0L);
        ArrayList<LbsList> lbsLists = datum.getLbsLists();
        // With no LBS entry the row still has its location and fence data, but no LBS id,
        // schedule, coupon or text.
        if (lbsLists != null && lbsLists.size() > 0) {
            // Only the first entry is used; later entries in the list are ignored.
            LbsList lbs = lbsLists.get(0);
            model.setLbsId(lbs.getId());
            model.setLbsName(lbs.getName());
            model.setStatus(lbs.getStatus());
            model.setType(lbs.getType());
            model.setCouponId(lbs.getCouponId());
            model.setStartDate(lbs.getStartDateTime());
            model.setEndDate(lbs.getEndDateTime());
            model.setStartTime(lbs.getScheduleOfStartTime());
            model.setEndTime(lbs.getScheduleOfEndTime());
            model.setDelay(lbs.getScheduleOfDelay());
            // The notification text is kept in geoName.
            model.setGeoName(lbs.getNotification());
            // The week schedule is stored as seven separate flags, not as the raw text.
            model.setWeekdays(lbs.getScheduleOfWeek());
        }
        return model;
    }

    /**
     * Sets the seven weekday flags from the schedule text, Monday first: each '1' marks an open
     * day, and separators between the flags are skipped ("1111100" and "1,1,1,1,1,0,0" read the
     * same). Missing flags count as closed.
     */
    private void setWeekdays(String scheduleOfWeek) {
        // All flags start at 0, so a null or short schedule leaves the remaining days closed.
        int[] flags = new int[7];
        if (scheduleOfWeek != null) {
            int day = 0;
            // Stops after seven flags and ignores anything beyond them. Example: "1,0,1" gives Mon
            // 1, Tue 0, Wed 1, and the other four days 0.
            for (int i = 0; i < scheduleOfWeek.length() && day < 7; i++) {
                char c = scheduleOfWeek.charAt(i);
                // Only '0' and '1' take a day. Every other character, a '2' or a space included,
                // is skipped.
                if (c == '0' || c == '1') {
                    // c - '0' turns the digit character into 0 or 1.
                    flags[day++] = c - '0';
                }
            }
        }
        this.mon = flags[0];
        this.tue = flags[1];
        this.wed = flags[2];
        this.thu = flags[3];
        this.fri = flags[4];
        this.sat = flags[5];
        this.sun = flags[6];
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLbsName() {
        return lbsName;
    }

    public void setLbsName(String lbsName) {
        this.lbsName = lbsName;
    }

    public Integer getLbsId() {
        return lbsId;
    }

    public void setLbsId(Integer lbsId) {
        this.lbsId = lbsId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getTransitionType() {
        return transitionType;
    }

    public void setTransitionType(Integer transitionType) {
        this.transitionType = transitionType;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Long getExpirationDuration() {
        return expirationDuration;
    }

    public void setExpirationDuration(Long expirationDuration) {
        this.expirationDuration = expirationDuration;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public Integer getMon() {
        return mon;
    }

    public void setMon(Integer mon) {
        this.mon = mon;
    }

    public Integer getTue() {
        return tue;
    }

    public void setTue(Integer tue) {
        this.tue = tue;
    }

    public Integer getWed() {
        return wed;
    }

    public void setWed(Integer wed) {
        this.wed = wed;
    }

    public Integer getThu() {
        return thu;
    }

    public void setThu(Integer thu) {
        this.thu = thu;
    }

    public Integer getFri() {
        return fri;
    }

    public void setFri(Integer fri) {
        this.fri = fri;
    }

    public Integer getSat() {
        return sat;
    }

    public void setSat(Integer sat) {
        this.sat = sat;
    }

    public Integer getSun() {
        return sun;
    }

    public void setSun(Integer sun) {
        this.sun = sun;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Long getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(Long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public String getGeoName() {
        return geoName;
    }

    public void setGeoName(String geoName) {
        this.geoName = geoName;
    }

    /**
     * Two rows are the same geofence entry when they carry the same LBS id and location id;
     * O2OLbsGeoStore.replaceTriggerTimes relies on this to swap fresh entries for stored ones.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof O2OLBSGeoModel)) {
            return false;
        }
        O2OLBSGeoModel other = (O2OLBSGeoModel) o;
        // A null id equals a null id. So two rows without an LBS entry match on location id alone,
        // and two with both ids null always match.
        return (lbsId == null ? other.lbsId == null : lbsId.equals(other.lbsId))
                && (locationId == null ? other.locationId == null : locationId.equals(other.locationId));
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, with null counted as 0, so equal rows hash
        // alike in sets and maps.
        return 31 * (lbsId == null ? 0 : lbsId.hashCode()) + (locationId == null ? 0 : locationId.hashCode());
    }
}
