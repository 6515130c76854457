package com.torlanix.data.model.o2o;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import app.ui.AbstractDao;
import app.ui.AbstractDaoSession;
import app.ui.DaoConfig;
import app.ui.SessionType;
import app.ui.StrongIdentityScope;
import app.ui.WeakIdentityScope;

/**
 * Holds active {@link AbstractDao} objects.
 */
public class DaoSession extends AbstractDaoSession {

	private final DaoConfig o2OLBSGeoModelDaoConfig;
	private final O2OLBSGeoModelDao o2OLBSGeoModelDao;

	public DaoSession(SQLiteDatabase db, SessionType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Copies the shared config, so changing the identity scope here leaves other sessions
		// unaffected.
		o2OLBSGeoModelDaoConfig = new DaoConfig(daoConfigMap.get(O2OLBSGeoModelDao.class));
		// Choose the identity scope for the requested session type
		if (type == SessionType.None) {
			// With SessionType.None there is no identity cache, so every load creates a fresh
			// object.
			o2OLBSGeoModelDaoConfig.identityScope = null;
		} else {
			if (type != SessionType.Session) {
				throw new IllegalArgumentException("Unsupported type: " + type);
			}
			// Numeric keys get a strong scope and other keys a weak one; any session type other
			// than None or Session is rejected above.
			if (o2OLBSGeoModelDaoConfig.keyIsNumeric) {
				o2OLBSGeoModelDaoConfig.identityScope = new StrongIdentityScope<>();
			} else {
				o2OLBSGeoModelDaoConfig.identityScope = new WeakIdentityScope<>();
			}
		}

		o2OLBSGeoModelDao = new O2OLBSGeoModelDao(o2OLBSGeoModelDaoConfig, this);

		registerDao(O2OLBSGeoModel.class, o2OLBSGeoModelDao);
	}
	
	public O2OLBSGeoModelDao getO2OLBSGeoModelDao() {
		return o2OLBSGeoModelDao;
	}

}
