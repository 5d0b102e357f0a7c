/*
 * Keeps a local SQLite store of users and of follow relations between a user and an anchor. Every
 * public method is static and synchronized on the class, and reaches the database through db(). If
 * init has not run yet, db() opens a throwaway in-memory database with the same tables. init
 * replaces that with the file-backed database once, and later calls do nothing. Users are keyed by
 * a unique uid and relations by the (uid, anchor_uid) pair.
 */
package com.eldanex.live.sdk.room.green;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local store of users met in rooms and conversations, and of whom the signed-in user
 * follows, in SQLite. Until init opens the database file, an in-memory database serves.
 */
public class DaoHelper {
    private static final String DB_NAME = "live_users.db";
    private static final int DB_VERSION = 1;

    private static final String USERS = "users";
    private static final String RELATIONS = "relations";

    /**
     * Holds either the in-memory fallback or, after init, the file-backed database; both carry the
     * tables from createTables.
     */
    private static SQLiteDatabase db;
    /**
     * Set only by init, so a second init keeps the database that is already open.
     */
    private static boolean opened;

    public static synchronized void init(Context context) {
        if (!opened) {
            if (db != null) {
                // Closing the in-memory fallback discards it, so users and relations written
                // before init do not reach the file database.
                db.close();
            }
            // getWritableDatabase creates the file on first use and runs onCreate, which builds
            // the tables.
            db = new OpenHelper(context.getApplicationContext()).getWritableDatabase();
            opened = true;
        }
    }

    private static synchronized SQLiteDatabase db() {
        if (db == null) {
            // create(null) opens an in-memory database with no cursor factory; it starts without
            // tables, so they are made at once.
            db = SQLiteDatabase.create(null);
            createTables(db);
        }
        return db;
    }

    private static void createTables(SQLiteDatabase db) {
        // uid is UNIQUE, so there is at most one row per user, and saveEntry's REPLACE is keyed on
        // it; IF NOT EXISTS lets this run on a database that already has the tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + USERS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " uid INTEGER UNIQUE, user_name TEXT, small_head_img TEXT, sex INTEGER,"
                + " level INTEGER, is_friend INTEGER)");
        // The composite key turns a repeated (uid, anchor_uid) pair into a conflict, which
        // addUserRelationShip ignores.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + RELATIONS + " (uid INTEGER, anchor_uid INTEGER,"
                + " PRIMARY KEY (uid, anchor_uid))");
    }

    /**
     * The stored user with this uid, or null.
     */
    public static synchronized LiveUserInfo loadUserInfo(long uid) {
        Cursor cursor = db().query(USERS, null, "uid = ?", new String[]{String.valueOf(uid)},
                null, null, null);
        try {
            // No row for the uid gives null; since uid is unique, at most one row can match.
            if (!cursor.moveToFirst()) {
                return null;
            }
            LiveUserInfo user = new LiveUserInfo();
            user.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            user.uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
            user.userName = cursor.getString(cursor.getColumnIndexOrThrow("user_name"));
            user.smallHeadImg = cursor.getString(cursor.getColumnIndexOrThrow("small_head_img"));
            user.sex = cursor.getInt(cursor.getColumnIndexOrThrow("sex"));
            user.level = cursor.getInt(cursor.getColumnIndexOrThrow("level"));
            user.isFriend = cursor.getInt(cursor.getColumnIndexOrThrow("is_friend"));
            return user;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the user (replacing a row with the same uid) and returns its row id, which it also
     * sets on the user.
     */
    public static synchronized long saveEntry(LiveUserInfo user) {
        // REPLACE deletes any row with the same uid and inserts a fresh one, so the row id
        // changes. For example, a user saved at _id 3 and saved again lands at _id 4, because
        // AUTOINCREMENT never reuses ids. On failure the result is -1 and user.id is left as it
        // was.
        long id = db().insertWithOnConflict(USERS, null, values(user), SQLiteDatabase.CONFLICT_REPLACE);
        if (id != -1) {
            user.id = id;
        }
        return id;
    }

    /**
     * Writes the user's fields over its stored row (found by row id, else by uid).
     */
    public static synchronized void updateEntry(LiveUserInfo user) {
        // Without a row id, the uid picks the row; if no row matches, nothing is written and no
        // row is created.
        if (user.id != null) {
            db().update(USERS, values(user), "_id = ?", new String[]{String.valueOf(user.id)});
        } else {
            db().update(USERS, values(user), "uid = ?", new String[]{String.valueOf(user.uid)});
        }
    }

    private static ContentValues values(LiveUserInfo user) {
        ContentValues values = new ContentValues();
        // Every column is written, including -1 for unknown numbers and NULL for a null name or
        // head, so these overwrite whatever was stored.
        values.put("uid", user.uid);
        values.put("user_name", user.userName);
        values.put("small_head_img", user.smallHeadImg);
        values.put("sex", user.sex);
        values.put("level", user.level);
        values.put("is_friend", user.isFriend);
        return values;
    }

    /**
     * Records that uid follows anchorUid.
     */
    public static synchronized void addUserRelationShip(long uid, long anchorUid) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("anchor_uid", anchorUid);
        // IGNORE makes recording an existing relation a no-op instead of an error.
        db().insertWithOnConflict(RELATIONS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public static synchronized void deleteRelationShip(long uid, long anchorUid) {
        // Removing a relation that is not stored changes nothing.
        db().delete(RELATIONS, "uid = ? AND anchor_uid = ?",
                new String[]{String.valueOf(uid), String.valueOf(anchorUid)});
    }

    /**
     * Whether uid follows anchorUid, as far as this store knows.
     */
    public static synchronized boolean getUserRelationShip(long uid, long anchorUid) {
        Cursor cursor = db().query(RELATIONS, new String[]{"uid"}, "uid = ? AND anchor_uid = ?",
                new String[]{String.valueOf(uid), String.valueOf(anchorUid)}, null, null, null);
        try {
            // True exactly when a matching row exists; the selected column is never read.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
