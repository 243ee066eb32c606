package com.mm.android.mobilecommon.mm.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local device database (devicechannel.db): devices, their channels, alarm outputs, door
 * details, login modes, favourite groups, push subscriptions, the e-map names and the search
 * history. The managers in
 * this package and cloud.db.DeviceManager lock the single instance around their work. The database
 * opens on first use after init, and again after close.
 */
public class DBHelper {
    public static final String DB_NAME = "devicechannel.db";
    private static final int DB_VERSION = 1;

    /** The kind of app the database is set up for. */
    public enum DB_TYPE {
        PHONE, PAD
    }

    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS devices (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER DEFAULT 0, ip TEXT, port TEXT, "
                    + "username TEXT, password TEXT, devicename TEXT, channelcount INTEGER DEFAULT 0, uid TEXT, devicetype INTEGER DEFAULT 0, "
                    + "isSupportPreview INTEGER DEFAULT 0, previewType INTEGER DEFAULT 0, playbackType INTEGER DEFAULT 0, "
                    + "videoPlayStreamSize INTEGER DEFAULT 0, isAlarm INTEGER DEFAULT 0, isCloudLocal INTEGER DEFAULT 0, "
                    + "isFuckingKL INTEGER DEFAULT 0, hasVTO INTEGER DEFAULT 0, pushReceivePeriod TEXT, linkAlarmChannel TEXT, localAbility TEXT)",
            "CREATE TABLE IF NOT EXISTS topdevice (id INTEGER PRIMARY KEY AUTOINCREMENT, ip TEXT, port TEXT, type INTEGER DEFAULT 0, "
                    + "sort INTEGER DEFAULT 0, username TEXT)",
            "CREATE TABLE IF NOT EXISTS channels (id INTEGER PRIMARY KEY AUTOINCREMENT, num INTEGER, playNum INTEGER, name TEXT, "
                    + "isfavorite INTEGER DEFAULT 0, did INTEGER, previewno INTEGER DEFAULT -1, isplay INTEGER DEFAULT 0, "
                    + "playbackStream INTEGER DEFAULT 0, previewStream INTEGER DEFAULT 0, videoPlayStreamSize INTEGER DEFAULT 0, isVTO INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS alarmchannels (id INTEGER PRIMARY KEY AUTOINCREMENT, did INTEGER, num INTEGER, name TEXT, state INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS doordetail (did INTEGER PRIMARY KEY, subscribe INTEGER DEFAULT 0, soundonly INTEGER DEFAULT 0, roomno TEXT, showroomno TEXT)",
            "CREATE TABLE IF NOT EXISTS device_login_mode (deviceID INTEGER PRIMARY KEY, type INTEGER DEFAULT 0, deviceModel INTEGER DEFAULT 0, loginMode INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS groups (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, devtype INTEGER DEFAULT 0, channels TEXT)",
            "CREATE TABLE IF NOT EXISTS pushitems (id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, did INTEGER, uid TEXT, type TEXT, "
                    + "pushmode INTEGER DEFAULT 0, expiretime INTEGER DEFAULT 0, facedbids TEXT)",
            "CREATE TABLE IF NOT EXISTS emap (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)",
            "CREATE TABLE IF NOT EXISTS searchhistory (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, deviceId INTEGER, "
                    + "channelNum INTEGER, time INTEGER, username TEXT)",
    };

    private static DBHelper instance;
    private Context context;
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    public static synchronized DBHelper instance() {
        if (instance == null) {
            instance = new DBHelper();
        }
        return instance;
    }

    /** Binds the database to the app's context; a new context closes the database of the old one. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (this.context != null && this.context != app) {
            close();
            openHelper = null;
        }
        this.context = app;
    }

    public synchronized void open() {
        if (database != null && database.isOpen()) {
            return;
        }
        if (openHelper == null) {
            openHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String sql : SCHEMA) {
                        db.execSQL(sql);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    onCreate(db);
                }
            };
        }
        database = openHelper.getWritableDatabase();
    }

    /** Makes sure every table exists; the kind of app does not change the tables. */
    public void initDataBase(Context context, DB_TYPE type) {
        if (this.context == null) {
            init(context);
        }
        open();
        for (String sql : SCHEMA) {
            database.execSQL(sql);
        }
    }

    public synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
        }
        database = null;
    }

    /** The open database, opened here when it is not. */
    public synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            open();
        }
        return database;
    }

    /** The last id handed out in the table, 0 before its first insert. */
    public int getSequence(String table) {
        Cursor cursor = getDatabase().rawQuery("SELECT seq FROM sqlite_sequence WHERE name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
