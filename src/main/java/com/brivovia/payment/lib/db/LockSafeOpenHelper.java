package com.brivovia.payment.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开数据库时等待当前线程持有的锁释放
 */
public abstract class LockSafeOpenHelper extends SQLiteOpenHelper {

	public LockSafeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Retries every 5 ms until the database is not locked by the calling thread. It never returns
	 * while this thread still holds the lock, and open failures are retried in the same loop.
	 */
	@Override
	public SQLiteDatabase getReadableDatabase() {
		SQLiteDatabase database = null;
		while (true) {
			try {
				if (database == null) {
					database = super.getReadableDatabase();
				}

				if (!database.isDbLockedByCurrentThread()) {
					return database;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Same wait loop as getReadableDatabase, using the writable connection.
	 */
	@Override
	public SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase database = null;
		while (true) {
			try {
				if (database == null) {
					database = super.getWritableDatabase();
				}

				if (!database.isDbLockedByCurrentThread()) {
					return database;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
