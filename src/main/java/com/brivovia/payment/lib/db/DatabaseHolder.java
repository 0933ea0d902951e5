/*
 * Creates one shared DatabaseImpl on first call; synchronization keeps concurrent first callers
 * from creating two.
 */
package com.brivovia.payment.lib.db;

import com.brivovia.payment.lib.db.impl.DatabaseImpl;

/**
 * 数据库holder
 */
public class DatabaseHolder {
	private static DatabaseImpl instance = null;

	public static synchronized DatabaseImpl getInstance() {
		if (instance == null) {
			instance = new DatabaseImpl();
		}
		return instance;
	}
}
