/*
 * Wraps an ORMLite Dao for the door preview table in the per-user database that DatabaseHelper
 * supplies; callers add rows one at a time, read them all back, or wipe them all. Each method
 * catches SQLException and only prints it, so a failed read returns an empty list and a failed add
 * or delete does nothing the caller can see.
 */
package com.mm.android.mobilecommon.cloud.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.mm.android.mobilecommon.cloud.db.DatabaseHelper;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryDoorPreviewEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The remembered windows of the door-station preview of one account, in the order they were added.
 */
public class MemoryDoorPreviewDao {
    private final Dao<MemoryDoorPreviewEntity, Integer> dao;

    private MemoryDoorPreviewDao(DatabaseHelper helper) {
        dao = helper.dao(MemoryDoorPreviewEntity.class);
    }

    public static MemoryDoorPreviewDao getInstance(Context context, String userName) {
        // A new wrapper on every call, built over whatever helper getHelper gives for this context
        // and user.
        return new MemoryDoorPreviewDao(DatabaseHelper.getHelper(context, userName));
    }

    public void add(MemoryDoorPreviewEntity entity) {
        try {
            dao.create(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<MemoryDoorPreviewEntity> getMemoryPreviewList() {
        try {
            // Ordered ascending on the generated id column.
            return dao.queryBuilder().orderBy(MemoryDoorPreviewEntity.COL_ID, true).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void deleteAllMemoryPreview() {
        try {
            // A delete builder with no where clause removes every row of the table.
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
