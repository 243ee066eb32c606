package com.mm.android.mobilecommon.cloud.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryDoorPreviewEntity;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryPreviewEntity;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.message.dbEntity.ChannelAlarmMessage;
import com.mm.android.mobilecommon.entity.message.dbEntity.ChannelLatestMessage;

import java.sql.SQLException;

/**
 * The cloud-account database: one file per account, holding the account's cloud devices,
 * channels, alarm parts, alarm messages and the remembered preview windows. getHelper hands out the helper of
 * the account asked for and closes the previous account's one; clearHelper closes it on logout.
 * A helper bound to another app context is replaced too.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final int DB_VERSION = 1;
    private static final Class<?>[] TABLES = {DeviceEntity.class, ChannelEntity.class, AlarmPartEntity.class,
            MemoryPreviewEntity.class, MemoryDoorPreviewEntity.class, ChannelAlarmMessage.class, ChannelLatestMessage.class};
    private static DatabaseHelper helper;
    private final String userName;
    private final Context context;

    private DatabaseHelper(Context context, String userName) {
        super(context, dbName(userName), null, DB_VERSION);
        this.userName = userName;
        this.context = context;
    }

    /** The file name of the account's database. */
    static String dbName(String userName) {
        return "cloud_" + (userName == null ? "" : Integer.toHexString(userName.hashCode())) + ".db";
    }

    public static synchronized DatabaseHelper getHelper(Context context, String userName) {
        String name = userName == null ? "" : userName;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (helper != null && (!helper.userName.equals(name) || helper.context != app)) {
            helper.close();
            helper = null;
        }
        if (helper == null) {
            helper = new DatabaseHelper(app, name);
        }
        return helper;
    }

    /** Closes the current account's database; the next getHelper opens one again. */
    public static synchronized void clearHelper() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    public String getUserName() {
        return userName;
    }

    /** The DAO of one of the entity tables; SQL errors come back as IllegalStateException. */
    public <D extends Dao<T, ?>, T> D dao(Class<T> clazz) {
        try {
            return getDao(clazz);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onCreate(database, connectionSource);
    }
}
