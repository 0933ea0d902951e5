/*
 * Opens the database that holds one table, either as a file in a subdirectory of external storage
 * or as the app's internal database, and creates the table or drops and recreates it according to
 * the stored version. The constructor runs initDatabase, which picks the path, sets
 * useExternalPath and leaves both a pooled connection and an open helper for the getters.
 * Connections are shared through DatabasePool by path and helpers through a static cache by name,
 * so instances naming the same file work on the same handles.
 */
package com.brivovia.payment.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.screen.SqliteUtil;

import java.io.File;
import java.util.HashMap;

/**
 *
 * this class is a base class for dao classes backed by a single table
 *
 *
 */
public class BaseDao {

	private static final String DB_TAG = "DBBaseDao";

	public static final int MODE_READ_WRITE = 0;
	public static final int MODE_READ_ONLY = 1;

	/**
	 * Static and keyed by database name alone, so all instances with the same name share one
	 * helper; as an inner class, that helper uses the createSql, tableName and dbVersion of the
	 * instance that first created it.
	 */
	private static final HashMap<String, DbOpenHelper> openHelperCache = new HashMap<String, DbOpenHelper>(2);

	protected String logTag;
	private String subDirectory;
	private String dbName;
	private String dbPath;

	protected String tableName;
	private String createSql;

	protected SQLiteOpenHelper dbHelper;
	protected Context context;

	private boolean useExternalPath;

	private boolean sdCardEnabled;

	private SQLiteDatabase database;

	private int dbVersion;

	public boolean isSdCardEnabled() {
		return sdCardEnabled;
	}

	private DbOpenHelper dbOpenHelper;

	/**
	 * The context is read from GlobalConfig.appContext, so that must be set before any DAO is
	 * built; buildTime is not stored.
	 */
	public BaseDao(String logTag, String directory, String dbName, int dbVersion,
			String tableName, String createSql, boolean enableSdCard ,String buildTime) {
		this.logTag = logTag;
		subDirectory = directory;
		this.dbName = dbName;
		this.dbVersion = dbVersion;
		this.tableName = tableName;
		this.createSql = createSql;
		this.context = GlobalConfig.appContext;
		this.sdCardEnabled = enableSdCard;

		initDatabase();
	}

	/**
	 * Stamping dbVersion after creation makes the next initDatabase on this file skip both
	 * creation and the drop.
	 */
	private void createTable() {
		database.execSQL(createSql);
		database.setVersion(dbVersion);
	}

	private void dropAndRecreateTable() {
		database.execSQL("DROP TABLE IF EXISTS " + tableName);
		createTable();
	}

	private void initDatabase() {
		dbPath = dbName;

		// subDirectory is appended straight to the external path, so it carries its own leading
		// slash: "/sdcard" with "/pay" and "a.db" gives "/sdcard/pay/a.db".
		File file = Environment.getExternalStorageDirectory();
		if (file != null && file.canWrite() && sdCardEnabled) {
			File subDir = new File(file.getAbsolutePath() + subDirectory);
			boolean made = true;
			if (!subDir.exists())
				made = subDir.mkdirs();
			if (made)
				dbPath = file.getAbsolutePath() + subDirectory + "/" + dbName;
			else
				dbPath = dbName;
		} else {
			dbPath = dbName;
		}

		Log.d("checkSDCfg", "DB Path:" + dbPath);

		// dbPath differs from dbName only when the external location was chosen, and that is the
		// case that sets useExternalPath to true.
		if (!dbPath.equalsIgnoreCase(dbName.toLowerCase())) {
			useExternalPath = true;
			database = DatabasePool.getReadWriteDatabase(dbPath);
			// The helper is keyed and opened by the bare dbName, so it refers to the internal
			// database even though this instance's data lives at dbPath.
			dbOpenHelper = getOpenHelper(context, dbName);
			if (database != null) {
				try {
					// Version 0 means a fresh file. An older version drops the table and recreates
					// it, which loses all of its rows. A table missing from a file that another DAO
					// set up is created. Failures are only logged.
					if (database.getVersion() == 0) {
						createTable();
					} else if (database.getVersion() < dbVersion) {
						dropAndRecreateTable();
					} else if (!SqliteUtil.tableExists(tableName, database)) {
						database.execSQL(createSql);
					}
				} catch (Exception e) {
					Log.e("checkSDCfg", "数据库创建或更新失败@" + dbPath);
				}
			}
		} else {
			useExternalPath = false;
			// Resolving through getDatabasePath points the pool at the same file the helper opens
			// by name, so the version set here is the one the helper later compares against.
			database = DatabasePool.getReadWriteDatabase(context.getDatabasePath(dbPath).getPath());
			dbOpenHelper = getOpenHelper(context, dbPath);
			if (database != null) {
				try {
					if (database.getVersion() == 0) {
						createTable();
					} else if (database.getVersion() < dbVersion) {
						dropAndRecreateTable();
					} else if (!SqliteUtil.tableExists(tableName, database)) {
						database.execSQL(createSql);
					}
				} catch (Exception e) {
					Log.e("checkSDCfg", "数据库创建或更新失败@" + dbPath);
				}
			}
		}
	}

	private class DbOpenHelper extends SQLiteOpenHelper {
		DbOpenHelper(Context context, String name) {
			super(context, name, null, dbVersion);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(createSql);
		}

		/**
		 * Runs only through the helper and matches dropAndRecreateTable: every row of the table is
		 * lost.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(logTag, "Upgrading database from version " + oldVersion + " to " + newVersion
					+ ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + tableName);
			onCreate(db);
		}
	}

	public DbOpenHelper getOpenHelper(Context context, String dbName) {
		DbOpenHelper openHelper;
		if (openHelperCache.containsKey(dbName)) {
			openHelper = openHelperCache.get(dbName);
		} else {
			openHelper = new DbOpenHelper(context, dbName);
			openHelperCache.put(dbName, openHelper);
		}
		return openHelper;
	}

	public boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				&& Environment.getExternalStorageDirectory().canWrite();
	}

	/**
	 * External handles come from the pool by path; otherwise the helper opens the internal file.
	 */
	protected SQLiteDatabase getWritableDatabase() {
		if (useExternalPath && sdCardEnabled) {
			return DatabasePool.getReadWriteDatabase(dbPath);
		} else {
			return dbOpenHelper.getWritableDatabase();
		}
	}

	/**
	 * Always the internal file, even when this instance's table lives on external storage.
	 */
	protected SQLiteDatabase getInternalWritableDatabase() {
		return dbOpenHelper.getWritableDatabase();
	}

	/**
	 * The pool keeps read-only connections apart from read-write ones, so this is a different
	 * handle from getWritableDatabase for the same path.
	 */
	protected SQLiteDatabase getReadableDatabase() {
		if (useExternalPath && sdCardEnabled) {
			return DatabasePool.getReadOnlyDatabase(dbPath);
		} else {
			return dbOpenHelper.getReadableDatabase();
		}
	}

	protected SQLiteDatabase getInternalReadableDatabase() {
		return dbOpenHelper.getReadableDatabase();
	}
}
