/*
 * Makes SQLiteOpenHelper's getters wait until no other thread holds the database lock: the handle
 * is opened once through the superclass, then checked every 5 ms. Subclasses still supply onCreate
 * and onUpgrade.
 */
package com.brivovia.payment.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开数据库时等待其他线程持有的锁释放
 */
public abstract class LockSafeOpenHelper extends SQLiteOpenHelper {

	public LockSafeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Retries every 5 ms until the database is not locked by another thread. An open failure is
	 * thrown to the caller.
	 */
	@Override
	public SQLiteDatabase getReadableDatabase() {
		SQLiteDatabase database = null;
		while (true) {
			try {
				if (database == null) {
					database = super.getReadableDatabase();
				}

				if (!database.isDbLockedByOtherThreads()) {
					return database;
				}

			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Same wait as getReadableDatabase, for the writable handle; with no time limit it blocks for
	 * as long as another thread keeps the lock, and an interrupted sleep only prints and
	 * continues.
	 */
	@Override
	public SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase database = null;
		while (true) {
			try {
				if (database == null) {
					database = super.getWritableDatabase();
				}

				if (!database.isDbLockedByOtherThreads()) {
					return database;
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
