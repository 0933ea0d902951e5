/*
 * Caches SQLite connections by path string, with one map for read-only and one for read-write
 * handles, all opened with CREATE_IF_NECESSARY and without localized collators. If an open throws,
 * the file at that path is deleted and opened once more, so its data is lost and a second failure
 * reaches the caller. closeAll closes and empties both maps; paths are compared as exact strings.
 */
package com.brivovia.payment.lib.db;

import android.database.sqlite.SQLiteDatabase;

import com.brivovia.payment.lib.screen.DeviceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 
 * 数据库连接池
 * 
 */
public class DatabasePool {

	/**
	 * 用于对已存在的数据库做只读操作.
	 */
	private static final HashMap<String, SQLiteDatabase> readOnlyDatabases = new HashMap<String, SQLiteDatabase>(2);

	/**
	 * 用于对已存在数据库做读写操作.
	 */
	private static final HashMap<String, SQLiteDatabase> readWriteDatabases = new HashMap<String, SQLiteDatabase>(2);

	/**
	 * 获取只读的数据库
	 */
	public static synchronized SQLiteDatabase getReadOnlyDatabase(String dbPath) {
		SQLiteDatabase sqLiteDatabase;
		// Unlike getReadWriteDatabase, a cached read-only handle is returned without checking that
		// the file still exists.
		if (readOnlyDatabases.containsKey(dbPath)) {
			sqLiteDatabase = readOnlyDatabases.get(dbPath);
		} else {
			try {
				sqLiteDatabase = SQLiteDatabase.openDatabase(dbPath, null,
						SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS
								| SQLiteDatabase.CREATE_IF_NECESSARY);
				readOnlyDatabases.put(dbPath, sqLiteDatabase);
			} catch (Exception e) {
				// 打开失败时删除数据库文件后重新打开
				DeviceUtils.deleteRecursively(dbPath);
				sqLiteDatabase = SQLiteDatabase.openDatabase(dbPath, null,
						SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS
								| SQLiteDatabase.CREATE_IF_NECESSARY);
				readOnlyDatabases.put(dbPath, sqLiteDatabase);
			}
		}
		return sqLiteDatabase;
	}

	/**
	 * 关闭所有的数据库连接，让数据库产生的对象都可以被释放
	 */
	public static synchronized void closeAll() {
		closeMap(readOnlyDatabases);
		closeMap(readWriteDatabases);
	}

	/**
	 * Closes just this handle; any pool entry for it stays in its map.
	 */
	public static void closeDatabase(SQLiteDatabase db) {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/**
	 * Clearing after closing makes the next get for each path open a new connection.
	 */
	private static void closeMap(HashMap<String, SQLiteDatabase> map) {

		if (map != null) {
			try {
				Iterator<String> its = map.keySet().iterator();
				while (its.hasNext()) {
					String path = its.next();
					SQLiteDatabase db = map.get(path);
					if (db != null) {
						db.close();
					}
				}
				map.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 获取可读写的数据库，缓存的连接仅在数据库文件仍存在时复用
	 */
	public static synchronized SQLiteDatabase getReadWriteDatabase(String dbPath) {
		SQLiteDatabase sqLiteDatabase;
		File databaseFile = new File(dbPath);

		// A cached path whose file is gone, say deleted by another component, is opened anew,
		// which creates an empty file and replaces the map entry.
		if ((!readWriteDatabases.containsKey(dbPath)) || (databaseFile == null) || !databaseFile.exists()) {
			try {
				sqLiteDatabase = SQLiteDatabase
						.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE
								| SQLiteDatabase.NO_LOCALIZED_COLLATORS
								| SQLiteDatabase.CREATE_IF_NECESSARY);
				readWriteDatabases.put(dbPath, sqLiteDatabase);
			} catch (Exception e) {
				// 打开失败时删除数据库文件后重新打开
				DeviceUtils.deleteRecursively(dbPath);
				sqLiteDatabase = SQLiteDatabase
						.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE
								| SQLiteDatabase.NO_LOCALIZED_COLLATORS
								| SQLiteDatabase.CREATE_IF_NECESSARY);
				readWriteDatabases.put(dbPath, sqLiteDatabase);
			}

		} else {
			sqLiteDatabase = readWriteDatabases.get(dbPath);
		}
		return sqLiteDatabase;
	}

}
