/*
 * Keeps the ignore list in a one-table SQLite database, with one row per package name and the name
 * as primary key. getInstance returns one shared helper built on the application context. add
 * silently skips packages that are already listed, delete removes an exact name, and
 * getAllIgnoreAppPkgsSet reads every row into a new set on each call.
 */
package com.zenrinor.powerboost.cleannotification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * The package names whose notifications the cleaner lets through.
 */
public class IgnoreListDao extends SQLiteOpenHelper {
    private static final String DB_NAME = "notification_ignore_list.db";
    private static final String TABLE = "ignore_list";
    private static final String COLUMN_PKG = "package_name";
    private static IgnoreListDao mInstance;

    IgnoreListDao(Context context) {
        // Schema version 1; onUpgrade does nothing.
        super(context, DB_NAME, null, 1);
    }

    public static synchronized IgnoreListDao getInstance(Context context) {
        if (mInstance == null) {
            // The application context is used so the shared helper does not keep an activity
            // alive.
            mInstance = new IgnoreListDao(context.getApplicationContext());
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key keeps each package unique, which the conflict-ignoring insert in add
        // depends on.
        db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_PKG + " TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Set<String> getAllIgnoreAppPkgsSet() {
        Set<String> pkgs = new HashSet<>();
        // Reads the whole table with no filter or order.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_PKG}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            pkgs.add(cursor.getString(0));
        }
        cursor.close();
        return pkgs;
    }

    public void add(Context context, String packageName) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PKG, packageName);
        // With CONFLICT_IGNORE, inserting a package that is already present leaves the existing
        // row as it is.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void delete(Context context, String packageName) {
        getWritableDatabase().delete(TABLE, COLUMN_PKG + " = ?", new String[]{packageName});
    }
}
