/*
 * Sets up the greenDAO schema at version 3 with one table, handled by O2OLBSGeoModelDao. The
 * static helpers create or drop that table, and the OpenHelper classes call them from
 * SQLiteOpenHelper's lifecycle. A DaoMaster built on an open database hands out DaoSession objects
 * that share its registered DAO configuration.
 */
package com.torlanix.data.model.o2o;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
	public static final int SCHEMA_VERSION = 3;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		O2OLBSGeoModelDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		O2OLBSGeoModelDao.dropTable(db, ifExists);
	}

	public static abstract class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context, String name, CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// onCreate runs on a new, empty database, so the table is created without asking for
			// an if-not-exists guard.
			createAllTables(db, false);
		}
	}

	/**
	 * WARNING: Drops all table on Upgrade!
	 */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name, CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Every stored row is lost here. The table is dropped, with its absence tolerated, and
			// onCreate then rebuilds it empty.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		// Registering the DAO class puts its configuration into daoConfigMap. Both newSession
		// overloads pass that map to every DaoSession they create.
		registerDaoClass(O2OLBSGeoModelDao.class);
	}

	public DaoSession newSession() {
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}
}
