/*
 * Keeps the DaoMaster and session in static fields and creates them on first use. init or
 * initWithName has to run first, because getDaoMaster opens the database with the stored context
 * and name.
 */
package com.evnelia.mm.db.manager;

import android.content.Context;

import com.evnelia.mm.db.dao.CartItemSession;
import com.evnelia.mm.db.dao.DaoMaster;

public class DatabaseHolder {
	private static DaoMaster master;
	private static CartItemSession session;
	private static String dbName;
	private static Context appContext;

	/**
	 * Use default database name {@code default.db} to initialize database
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		initWithName(context, "default.db");
	}

	public static void initWithName(Context context, String dbName) {
		if (context == null) {
			throw new IllegalArgumentException("context can't be null");
		}
		// Storing the application context keeps this static field from holding on to an Activity.
		appContext = context.getApplicationContext();
		DatabaseHolder.dbName = dbName;
	}

	/**
	 * Once created, master is reused, so a later initWithName with another name does not switch
	 * databases.
	 */
	public static DaoMaster getDaoMaster() {
		if (master == null) {
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(appContext, dbName, null);
			master = new DaoMaster(helper.getWritableDatabase());
		}
		return master;
	}

	public static CartItemSession getSession() {
		if (session == null) {
			if (master == null) {
				master = getDaoMaster();
			}
			session = master.newSession();
		}
		return session;
	}
}
