/*
 * Stores location-trigger geo entries in a greenDAO database. The constructor opens the writable
 * dao-db database and keeps a session and the O2OLBSGeoModelDao that both public methods use.
 * updateTriggerTime stamps the current time on the stored rows matching the given entries' LbsIds.
 * replaceTriggerTimes replaces the whole table with a new list, carrying each LbsId's stored
 * trigger time into the new rows.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;

import com.torlanix.data.model.o2o.DaoMaster;
import com.torlanix.data.model.o2o.DaoSession;
import com.torlanix.data.model.o2o.O2OLBSGeoModel;
import com.torlanix.data.model.o2o.O2OLBSGeoModelDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class O2OLbsGeoStore {
    public SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    public O2OLBSGeoModelDao geoModelDao;

    public O2OLbsGeoStore(TorlanixApplication torlanixApplication) {
        // DevOpenHelper opens or creates the dao-db database; the writable handle is held for the
        // life of this store.
        this.database = new DaoMaster.DevOpenHelper(torlanixApplication.getApplicationContext(), "dao-db", null).getWritableDatabase();
        this.daoMaster = new DaoMaster(this.database);
        this.daoSession = this.daoMaster.newSession();
        this.geoModelDao = this.daoSession.getO2OLBSGeoModelDao();
    }

    /**
     * Does nothing for an empty list; otherwise the time is taken once, so every updated row gets
     * the same value.
     */
    public final void updateTriggerTime(ArrayList<O2OLBSGeoModel> arrayList) {
        long time = new Date().getTime();
        if (arrayList.size() > 0) {
            Iterator it = uniqueLbsIds(arrayList).iterator();
            while (it.hasNext()) {
                Integer num = (Integer) it.next();
                QueryBuilder<O2OLBSGeoModel> queryBuilder = this.geoModelDao.queryBuilder();
                Property property = O2OLBSGeoModelDao.Properties.LbsId;
                // Loads every stored row with this LbsId; the rows from the input list are used
                // only for their ids.
                List list2 = queryBuilder.where(new WhereCondition.PropertyCondition(property, "=?", num), new WhereCondition[0]).build().list();
                for (O2OLBSGeoModel o2OLBSGeoModel : (List<O2OLBSGeoModel>) list2) {
                    o2OLBSGeoModel.setTriggerTime(time);
                }
                // Saves each LbsId's rows in one transaction before the next id is queried.
                this.geoModelDao.updateInTx(list2);
            }
        }
    }

    private static ArrayList<Integer> uniqueLbsIds(ArrayList<O2OLBSGeoModel> arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            O2OLBSGeoModel o2OLBSGeoModel = (O2OLBSGeoModel) it.next();
            if (arrayList2.size() == 0) {
                arrayList2.add(o2OLBSGeoModel.getLbsId());
            } else if (containsDifferentId(arrayList2, o2OLBSGeoModel.getLbsId())) {
                arrayList2.add(o2OLBSGeoModel.getLbsId());
            }
        }
        return arrayList2;
    }

    private static boolean containsDifferentId(ArrayList<Integer> arrayList, Integer num) {
        Iterator<Integer> it = arrayList.iterator();
        while (it.hasNext()) {
            if (num != it.next()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing for an empty list. For each LbsId with stored rows, the stored rows take the
     * place of the matching input entries and all get the first stored row's trigger time, so
     * triggers already recorded are not reset by a refresh.
     */
    public final void replaceTriggerTimes(ArrayList<O2OLBSGeoModel> arrayList) {
        if (arrayList.size() > 0) {
            Iterator it = uniqueLbsIds(arrayList).iterator();
            while (it.hasNext()) {
                Integer num = (Integer) it.next();
                QueryBuilder<O2OLBSGeoModel> queryBuilder = this.geoModelDao.queryBuilder();
                Property property = O2OLBSGeoModelDao.Properties.LbsId;
                queryBuilder.where(new WhereCondition.PropertyCondition(property, "=?", num), new WhereCondition[0]);
                List list = queryBuilder.build().list();
                if (list.size() > 0) {
                    long longValue = ((O2OLBSGeoModel) list.get(0)).getTriggerTime().longValue();
                    // removeAll drops input entries equal to the stored rows, so addAll below does
                    // not add them twice.
                    arrayList.removeAll(list);
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        ((O2OLBSGeoModel) it2.next()).setTriggerTime(longValue);
                    }
                    arrayList.addAll(list);
                }
            }
            // Clearing the table first means stored rows whose LbsId is missing from the new list
            // do not survive; the list is then inserted in one transaction.
            this.geoModelDao.deleteAll();
            this.geoModelDao.insertOrReplaceInTx(arrayList);
        }
    }
}
