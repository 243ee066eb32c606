package com.mm.android.messagemodule.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import provider.AppContext;

/**
 * The base of the message DAOs: rows of type T in the signed-in account's database.
 */
public abstract class BaseDao<T> {
    protected final OrmLiteSqliteOpenHelper helper;

    public BaseDao(Context context) {
        helper = AppContext.getAppProvider().getDatabaseHelper(context);
    }

    public abstract Dao<T, Integer> getDao() throws SQLException;

    /** Adds the row; the number of rows added, -1 when it failed. */
    public int insert(T model) {
        try {
            return getDao().create(model);
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
