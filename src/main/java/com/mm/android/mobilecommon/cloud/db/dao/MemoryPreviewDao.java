/*
 * Same create, ordered read and clear-all operations as the door-station wrapper, but over the
 * camera preview table of the per-user database that DatabaseHelper returns. Each method catches
 * SQLException, prints it and carries on: reads fall back to an empty list, writes and deletes
 * silently do nothing.
 */
package com.mm.android.mobilecommon.cloud.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.mm.android.mobilecommon.cloud.db.DatabaseHelper;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryPreviewEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The remembered windows of the camera preview of one account, in the order they were added.
 */
public class MemoryPreviewDao {
    private final Dao<MemoryPreviewEntity, Integer> dao;

    private MemoryPreviewDao(DatabaseHelper helper) {
        dao = helper.dao(MemoryPreviewEntity.class);
    }

    public static MemoryPreviewDao getInstance(Context context, String userName) {
        // Each call wraps a fresh instance around the helper for this context and user.
        return new MemoryPreviewDao(DatabaseHelper.getHelper(context, userName));
    }

    public void add(MemoryPreviewEntity entity) {
        try {
            dao.create(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<MemoryPreviewEntity> getMemoryPreviewList() {
        try {
            // Ascending by the generated id.
            return dao.queryBuilder().orderBy(MemoryPreviewEntity.COL_ID, true).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void deleteAllMemoryPreview() {
        try {
            // No where clause, so every row is removed.
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
