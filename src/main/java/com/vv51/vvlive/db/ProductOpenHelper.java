/*
 * Opens the greenDAO database file and routes schema upgrades to DbUpgrader.
 */
package com.vv51.vvlive.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.vvlive.db.dao.DaoMaster;
import com.vv51.vvlive.db.upgrade.DbUpgrader;
import com.vv51.vvlive.vvbase.log.Logger2;

public class ProductOpenHelper extends DaoMaster.OpenHelper {
	private static final Logger2 logger = Logger2.getLogger(ProductOpenHelper.class);

	public ProductOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	/**
	 * Throws instead of migrating when handed a read-only database; otherwise passes both version
	 * numbers on unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(db.isReadOnly()) {
			logger.warn("onUpgrade db but db is readonly");
			throw new RuntimeException("onUpgrade db but db is readonly");
		}
		logger.debug("onUpgrade, oldVersion: " + oldVersion + " newVersion: " + newVersion);
		DbUpgrader.upgrade(db, oldVersion, newVersion);
	}

}
