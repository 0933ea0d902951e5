/*
 * Inspects an SQLite schema through the sqlite_master catalog: whether a table exists, and whether
 * a table's CREATE statement contains some text. Both checks swallow any exception and answer
 * false.
 */
package com.brivovia.payment.lib.screen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivovia.payment.lib.util.StringUtils;

public class SqliteUtil {

    private static final String TAG = "DataBaseUtil";

    public static boolean tableExists(String tableName, SQLiteDatabase db) {
        boolean result = false;
        Cursor c = null;
        try {
            c = db.rawQuery("select count(*) as c from Sqlite_master  where type ='table' and name = ? ",
                            new String[] { String.valueOf(tableName) });
            while (c.moveToNext()) {
                int count = c.getInt(c.getColumnIndex("c"));
                // Table names are unique in sqlite_master, so the count is 0 or 1.
                if (count == 1) {
                    result = true;
                }

            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return result;
    }

    public static boolean tableSqlContains(String tableName, String fieldName, SQLiteDatabase db) {
        boolean result = false;
        Cursor c = null;
        // Names that StringUtils.isNotEmpty rejects skip the query and return false.
        if (StringUtils.isNotEmpty(tableName) && StringUtils.isNotEmpty(fieldName)) {
            try {
                c = db.rawQuery("select sql from Sqlite_master  where type ='table' and name = ? ",
                                new String[] { String.valueOf(tableName) });
                int index;
                while (c.moveToNext()) {
                    // This is a plain substring test, so "id" also matches a column named
                    // "userid"; a match at position 0 is not counted.
                    index = c.getString(c.getColumnIndex("sql")).indexOf(fieldName);
                    if (index > 0) {
                        result = true;
                    }
                }
            } catch (Exception e) {
            } finally {
                if (c != null) {
                    c.close();
                }

            }
        }

        return result;
    }

}
