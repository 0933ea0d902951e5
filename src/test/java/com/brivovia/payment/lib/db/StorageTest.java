/*
 * Exercises the SDK's SQLite layer under Robolectric. It covers the shared DatabaseImpl from
 * DatabaseHolder and DataBaseHelper, which builds an external and an internal copy of a database
 * from TableInfo schemas. It also covers BaseDao creating or recreating one table per version, a
 * LockSafeOpenHelper subclass, SqliteUtil schema checks, and the channel-id round trip through
 * PrefsHelper and DeviceCache. Before each test, setUp points GlobalConfig.appContext at the
 * Robolectric application. Files a helper created are reopened through DatabasePool by absolute
 * path, so each test inspects them directly.
 */
package com.brivovia.payment.lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import com.brivovia.payment.lib.db.impl.DatabaseImpl;
import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.prefs.PrefsHelper;
import com.brivovia.payment.lib.screen.DeviceCache;
import com.brivovia.payment.lib.screen.SqliteUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        GlobalConfig.appContext = context;
    }

    /**
     * Builds a new list on each call. In orders, the single ALTER is paired with the one column it
     * adds, price. In notes, one ALTER is paired with an empty column array.
     */
    private static ArrayList<TableInfo> tables() {
        return new ArrayList<TableInfo>(Arrays.asList(
                new TableInfo("orders", "CREATE TABLE orders (id INTEGER PRIMARY KEY, sku TEXT)",
                        new String[] {"ALTER TABLE orders ADD COLUMN price TEXT"},
                        new String[] {"price"}),
                new TableInfo("notes", "CREATE TABLE notes (id INTEGER)",
                        new String[] {"ALTER TABLE notes ADD COLUMN body TEXT"}, new String[0])));
    }

    @Test
    public void savedChannelIdIsReadBack() {
        // Resets the static channelId of DeviceCache, so the lookup below cannot be answered by a
        // value left over from an earlier test.
        ReflectionHelpers.setStaticField(DeviceCache.class, "channelId", null);
        PrefsHelper.saveChannelId("channel-42");
        assertEquals("channel-42", DeviceCache.getChannelId(context));
    }

    @Test
    public void holderHandsOutOneWritableDatabase() {
        DatabaseImpl first = DatabaseHolder.getInstance();
        assertSame(first, DatabaseHolder.getInstance());
        SQLiteDatabase db = first.getWritableDatabase();
        assertTrue(db.isOpen());
        assertFalse(db.isReadOnly());
        // the SDK's own database stays in the app's private storage
        assertTrue(db.getPath(), db.getPath().startsWith(context.getFilesDir().getParent()));
    }

    @Test
    public void helperBuildsBothCopiesAndUpdatesColumnsOnce() {
        // With version 2 and true, pay.db is expected both under external storage at
        // /brivovia/test and in the DB folder of the app's private storage, and the loop checks
        // each copy.
        new DataBaseHelper(tables(), 2, "pay.db", "/brivovia/test", true);
        String external = Environment.getExternalStorageDirectory() + "/brivovia/test/pay.db";
        String internal = context.getFilesDir().getParent() + "/DB/pay.db";
        for (String path : new String[] {external, internal}) {
            // DatabasePool returns a read-write handle for an absolute path, so the schema and
            // version are read straight from the file each copy lives in.
            SQLiteDatabase db = DatabasePool.getReadWriteDatabase(path);
            assertTrue(SqliteUtil.tableSqlContains("orders", "price", db));
            // the mismatched update arrays of notes are skipped
            assertTrue(SqliteUtil.tableExists("notes", db));
            assertFalse(SqliteUtil.tableSqlContains("notes", "body", db));
            assertEquals(2, db.getVersion());
        }

        // A second start must not apply the ALTER again, or the version would stay 2
        DataBaseHelper again = new DataBaseHelper(tables(), 3, "pay.db", "/brivovia/test", true);
        // Both the primary and the secondary handle must report the new version 3.
        assertEquals(3, again.getWritableDatabase().getVersion());
        assertEquals(3, again.getSecondaryWritableDatabase().getVersion());
    }

    @Test
    public void deletedDatabaseFileIsRecreated() {
        // With false, only the internal copy under DB/ is checked. Its file is deleted behind the
        // helper, so the next getWritableDatabase must return a new handle in which the orders
        // table exists again.
        DataBaseHelper helper = new DataBaseHelper(tables(), 1, "gone.db", "/brivovia/test", false);
        SQLiteDatabase before = helper.getWritableDatabase();
        assertTrue(new File(context.getFilesDir().getParent() + "/DB/gone.db").delete());

        SQLiteDatabase after = helper.getWritableDatabase();
        assertNotSame(before, after);
        assertTrue(SqliteUtil.tableExists("orders", after));
    }

    @Test
    public void sqliteUtilLooksAtTheNamedTableOnly() {
        // SQLiteDatabase.create(null) opens an in-memory database, so this test touches no file.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE items (id INTEGER, price TEXT)");
        assertTrue(SqliteUtil.tableExists("items", db));
        // A column name is not a table, so tableExists matches table names only. tableSqlContains
        // searches the CREATE text of the named table.
        assertFalse(SqliteUtil.tableExists("price", db));
        assertTrue(SqliteUtil.tableSqlContains("items", "price", db));
        assertFalse(SqliteUtil.tableSqlContains("items", "title", db));
        // An empty search term is expected to give false rather than match every table.
        assertFalse(SqliteUtil.tableSqlContains("items", "", db));
    }

    /**
     * Counts rows with SELECT count(*). The cursor is closed before returning, so repeated calls
     * leave no cursor open.
     */
    private static int rows(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("SELECT count(*) FROM " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void daoCreatesItsTableAndRecreatesItOnANewerVersion() {
        String create = "CREATE TABLE items (id INTEGER)";
        new BaseDao("dao", "/brivovia/dao", "dao.db", 1, "items", create, true, null);
        // The pool reopens the same external file, so the row inserted here can be counted after
        // the later BaseDao constructions.
        SQLiteDatabase db = DatabasePool.getReadWriteDatabase(
                Environment.getExternalStorageDirectory() + "/brivovia/dao/dao.db");
        db.execSQL("INSERT INTO items VALUES (1)");

        // At the same version 1, the table and its row are kept. At version 2, the table comes
        // back empty and the file's version moves to 2.
        new BaseDao("dao", "/brivovia/dao", "dao.db", 1, "items", create, true, null);
        assertEquals(1, rows(db, "items"));
        new BaseDao("dao", "/brivovia/dao", "dao.db", 2, "items", create, true, null);
        assertEquals(0, rows(db, "items"));
        assertEquals(2, db.getVersion());
    }

    @Test
    public void daosSharingAFileEachGetTheirTable() {
        // Runs once on external storage and once on internal storage. The second BaseDao uses the
        // same file and version 1, yet its own table must still be created next to the first one.
        for (boolean external : new boolean[] {true, false}) {
            new BaseDao("dao", "/brivovia/dao", "shared.db", 1, "items",
                    "CREATE TABLE items (id INTEGER)", external, null);
            BaseDao orders = new BaseDao("dao", "/brivovia/dao", "shared.db", 1, "orders",
                    "CREATE TABLE orders (id INTEGER)", external, null);
            assertTrue(SqliteUtil.tableExists("items", orders.getWritableDatabase()));
            assertTrue(SqliteUtil.tableExists("orders", orders.getWritableDatabase()));
        }
    }

    private LockSafeOpenHelper lockSafe(String name) {
        // Version 1 with empty onCreate and onUpgrade, so only the helper's own opening logic is
        // exercised.
        return new LockSafeOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    // On a thread of its own, so that a helper that never returns fails the test by its timeout
    @Test
    public void lockSafeHelperOpensInsideATransactionAndFailsOnABadPath() throws Exception {
        FutureTask<Void> opens = new FutureTask<Void>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                LockSafeOpenHelper helper = lockSafe("lock.db");
                SQLiteDatabase db = helper.getWritableDatabase();
                db.beginTransaction();
                try {
                    // While the transaction is open, both getters must hand back the handle that
                    // holds it.
                    assertSame(db, helper.getWritableDatabase());
                    assertSame(db, helper.getReadableDatabase());
                } finally {
                    db.endTransaction();
                }

                // A regular file named plain is created, so a path below it cannot be a directory.
                // Opening x.db there is expected to throw SQLiteException.
                File plain = new File(context.getFilesDir(), "plain");
                assertTrue(plain.createNewFile());
                try {
                    lockSafe(plain + "/x.db").getWritableDatabase();
                    fail("a database under a plain file cannot open");
                } catch (SQLiteException expected) {
                }
                return null;
            }
        });
        Thread thread = new Thread(opens);
        // The thread is a daemon, so a hung call cannot keep the JVM alive. get waits 20 seconds
        // and then throws TimeoutException. An assertion error inside call comes back wrapped in
        // an ExecutionException.
        thread.setDaemon(true);
        thread.start();
        opens.get(20, TimeUnit.SECONDS);
    }
}
