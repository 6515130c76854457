/*
 * Builds this session's O2OLBSGeoModelDao from the master's configuration map and picks an
 * identity cache. That cache decides whether repeated loads of the same row return the same
 * object. The DAO is fixed at construction and returned by its getter.
 */
package com.torlanix.data.model.o2o;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeLong;
import de.greenrobot.dao.identityscope.IdentityScopeObject;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds active {@link AbstractDao} objects.
 */
public class DaoSession extends AbstractDaoSession {

	private final DaoConfig o2OLBSGeoModelDaoConfig;
	private final O2OLBSGeoModelDao o2OLBSGeoModelDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// A new DaoConfig is made from the master's entry so that the identity scope set below
		// belongs to this session.
		o2OLBSGeoModelDaoConfig = new DaoConfig(daoConfigMap.get(O2OLBSGeoModelDao.class));
		// Choose the identity scope for the requested session type
		if (type == IdentityScopeType.None) {
			// With IdentityScopeType.None there is no identity cache, so every load creates a fresh
			// object.
			o2OLBSGeoModelDaoConfig.setIdentityScope(null);
		} else {
			if (type != IdentityScopeType.Session) {
				throw new IllegalArgumentException("Unsupported type: " + type);
			}
			// Numeric keys get a long-keyed cache, and any other key type uses an object-keyed
			// one.
			if (o2OLBSGeoModelDaoConfig.keyIsNumeric) {
				o2OLBSGeoModelDaoConfig.setIdentityScope(new IdentityScopeLong<O2OLBSGeoModel>());
			} else {
				o2OLBSGeoModelDaoConfig.setIdentityScope(new IdentityScopeObject<Object, O2OLBSGeoModel>());
			}
		}

		o2OLBSGeoModelDao = new O2OLBSGeoModelDao(o2OLBSGeoModelDaoConfig, this);

		// Registration maps the entity class to its DAO so that the session's generic entity
		// operations can find it.
		registerDao(O2OLBSGeoModel.class, o2OLBSGeoModelDao);
	}
	
	public O2OLBSGeoModelDao getO2OLBSGeoModelDao() {
		return o2OLBSGeoModelDao;
	}

}
