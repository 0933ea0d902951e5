/*
 * Keeps a multi-table database described by a list of TableInfo in an internal file under the
 * app's data directory and, when external storage is enabled and usable, in a second file there
 * that becomes the primary one. initDatabases runs at construction and again whenever a getter
 * finds its file missing: it creates absent tables, runs each ALTER whose column check fails, then
 * raises the stored version. Which schema changes run is decided by inspecting the tables, not by
 * the version number. Every getter returns a pooled connection from DatabasePool, keyed by path.
 */
package com.brivovia.payment.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.util.StringUtils;
import com.brivovia.payment.lib.screen.SqliteUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 
 * 数据库辅助类
 * 
 */
public class DataBaseHelper {

	public static final String TAG = "DataBaseHelper";
	private ArrayList<TableInfo> tableInfos;
	private int dbVersion;
	private String dbFileName;
	private String primaryDbPath;

	private String secondaryDbPath;

	private String sdDirectoryName;
	private boolean useSdCard = true;

	/**
	 * Read from GlobalConfig.appContext when the object is created, so that must be set first.
	 */
	private Context context = GlobalConfig.appContext;

	public DataBaseHelper(ArrayList<TableInfo> tableInfos, int dbVersion, String dbFileName,
			String sdDirectoryName) {
		this(tableInfos, dbVersion, dbFileName, sdDirectoryName, false);
	}

	public DataBaseHelper(ArrayList<TableInfo> tableInfo, int dbVersion, String dbFileName,
			String sdDirectoryName, boolean useSdCard) {
		this.dbVersion = dbVersion;
		this.dbFileName = dbFileName;
		this.sdDirectoryName = sdDirectoryName;
		this.tableInfos = tableInfo;
		this.useSdCard = useSdCard;
		initDatabases();
	}

	/**
	 * 创建表：判断表信息是否已经存在，如不存在，则创建表
	 * 
	 * @param database
	 *            数据库对象
	 * @throws SQLException
	 */
	private void createMissingTables(SQLiteDatabase database) throws SQLException {
		// Existing tables are left as they are; new columns reach them only through updateTables.
		// Entries with an empty name are skipped.
		for (int i = 0; i < tableInfos.size(); i++) {
			String tableName = tableInfos.get(i).getTableName();
			if (StringUtils.isNotEmpty(tableName)) {
				if (!SqliteUtil.tableExists(tableName, database)) {
					database.execSQL(tableInfos.get(i).getCreateSql());
				}
			}
		}
	}

	/**
	 * 
	 * 更新某一个表
	 */
	private void alterTableIfNeeded(String tableName, String updateSql, String updateColumn,
			SQLiteDatabase database) throws SQLException {

		if (!SqliteUtil.tableSqlContains(tableName, updateColumn, database)) {
			database.execSQL(updateSql);
		}

	}

	/**
	 * 更新表
	 * 
	 * @param database
	 *            数据库对象
	 * @throws SQLException
	 */
	private void updateTables(SQLiteDatabase database) throws SQLException {

		for (int i = 0; i < tableInfos.size(); i++) {
			TableInfo info = tableInfos.get(i);
			String tableName = info.getTableName();
			String[] updateSqlArray = info.getUpdateSqls();
			String[] updateColArray = info.getUpdateColumns();

			// Both arrays null means nothing to alter; arrays of different lengths, such as two
			// statements and one column, skip the whole table, since entries are paired by index.
			if (updateSqlArray == null && updateColArray == null) {
				Log.d("onUpdateDB", tableName + " table no need Update");
				continue;
			}

			if (updateSqlArray.length != updateColArray.length) {
				Log.e("onUpdateDB", "更新语句与更新字段数目不匹配，updateSqlArray 为"
						+ updateSqlArray.toString() + " ; updateColArray 为 " + updateColArray.toString());
				continue;
			}
			for (int j = 0; j < updateSqlArray.length; j++) {
				alterTableIfNeeded(tableName, updateSqlArray[j], updateColArray[j], database);
			}

		}

	}

	/**
	 * 设置数据库的版本
	 * 
	 * @param db
	 *            数据库
	 * @return 成功或失败
	 */
	private boolean updateVersion(SQLiteDatabase db) {
		// The outcome is decided in the finally block by reading the version back, so a failed
		// setVersion that still left the right version counts as success. A stored version at or
		// above dbVersion is left alone and returns true: 5 against 3 gives true with no write.
		boolean res = true;
		if (db.getVersion() < dbVersion) {
			try {
				db.setVersion(dbVersion);
			} catch (Exception ex) {
				res = false;
			} finally {
				if (db.getVersion() == dbVersion) {
					res = true;
				} else {
					res = false;
				}
			}
		}
		return res;
	}

	/**
	 * 数据库的初始化，包含创建数据库、创建表、更新版本.
	 */
	private void initDatabases() {
		boolean hasSdCard = false;
		SQLiteDatabase db;

		// getFilesDir().getParent() is the app's data directory, so internal files go to its DB
		// subfolder.
		String internalDBDir = context.getFilesDir().getParent() + "/DB/";
		File dirFile = new File(internalDBDir);

		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}

		primaryDbPath = internalDBDir + dbFileName;
		secondaryDbPath = primaryDbPath;

		boolean isSdCardReady = false;
		File sdFile = Environment.getExternalStorageDirectory();
		String sdCardPath = sdFile.getAbsolutePath() + this.sdDirectoryName;

		if (useSdCard) {
			isSdCardReady = sdFile != null && sdFile.canWrite();
		}
		if (isSdCardReady) {

			File sdDir = new File(sdCardPath);
			boolean exists = true;

			if (!sdDir.exists()) {
				exists = sdDir.mkdirs();
			}

			if (exists) {
				hasSdCard = true;
				// Avoids a doubled separator: "/sdcard/pay" and "/sdcard/pay/" both yield
				// "/sdcard/pay/" followed by the file name.
				if (sdCardPath.endsWith(File.separator)) {
					primaryDbPath = sdCardPath + dbFileName;
				} else {
					primaryDbPath = sdCardPath + File.separator + dbFileName;
				}
			}
		}

		if (hasSdCard) {
			db = DatabasePool.getReadWriteDatabase(primaryDbPath);
			if (db != null) {
				try {
					createMissingTables(db);
					updateTables(db);
					if (!updateVersion(db)) {
						Log.e("initDB", "设置应用程序内部数据库版本号失败");
					}
				} catch (Exception ex) {
					Log.e("initDB", "应用程序内部数据库创建或更新失败");
				}
			}
		}

		// The internal file is always set up, also when the external one was, so both carry the
		// same tables; without external storage, primary and secondary are this same path.
		db = DatabasePool.getReadWriteDatabase(secondaryDbPath);

		if (db != null) {
			try {
				createMissingTables(db);
				updateTables(db);
				if (!updateVersion(db)) {
					if (hasSdCard) {
						Log.e("initDB", "设置SD Card内数据库版本号失败");
					} else {
						Log.e("initDB", "设置应用程序内数据库版本号失败");
					}
				}
			} catch (Exception ex) {
				if (hasSdCard) {
					Log.e("initDB", "SD Card内数据库创建或更新失败");
				} else {
					Log.e("initDB", "应用程序内部数据库创建或更新失败");
				}
			}
		}

	}

	/**
	 * A missing file, for example one deleted while the app runs, triggers a full initDatabases,
	 * which recreates the file and its tables through the pool before the handle is returned.
	 */
	public synchronized SQLiteDatabase getWritableDatabase() {
		File f = new File(primaryDbPath);
		if (!f.exists()) {
			initDatabases();
		}
		return DatabasePool.getReadWriteDatabase(primaryDbPath);
	}

	public synchronized SQLiteDatabase getReadableDatabase() {

		File f = new File(primaryDbPath);
		if (!f.exists()) {
			initDatabases();
		}
		return DatabasePool.getReadOnlyDatabase(primaryDbPath);
	}

	public synchronized SQLiteDatabase getSecondaryWritableDatabase() {
		File f = new File(secondaryDbPath);
		if (!f.exists()) {
			initDatabases();
		}
		return DatabasePool.getReadWriteDatabase(secondaryDbPath);
	}

	public synchronized SQLiteDatabase getSecondaryReadableDatabase() {
		File f = new File(secondaryDbPath);
		if (!f.exists()) {
			initDatabases();
		}
		return DatabasePool.getReadOnlyDatabase(secondaryDbPath);
	}

}
