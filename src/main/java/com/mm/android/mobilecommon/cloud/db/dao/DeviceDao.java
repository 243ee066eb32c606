package com.mm.android.mobilecommon.cloud.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mm.android.mobilecommon.cloud.db.DatabaseHelper;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The cloud devices of one account (table CloudDevices). Rows are stored as given: the password
 * stays in the encrypted form DeviceEntity carries. Device types 5, 6 and 12 are door stations,
 * 11 alarm hubs (ARC); platform 1 is Easy4IP. Query errors are logged and give empty results.
 */
public class DeviceDao {
    private static final Integer[] DOOR_TYPES = {5, 6, 12};
    private static final int ARC_TYPE = 11;
    private static final int PLATFORM_EASY4IP = 1;
    private final Dao<DeviceEntity, Integer> dao;

    private DeviceDao(DatabaseHelper helper) {
        dao = helper.dao(DeviceEntity.class);
    }

    public static DeviceDao getInstance(Context context, String userName) {
        return new DeviceDao(DatabaseHelper.getHelper(context, userName));
    }

    /**
     * Adds the device, or updates the row that has its serial number. The device login the row holds
     * (user name, password with its token, port) stays; the entity's fills only what the row holds
     * none of, as the cloud's device list gives the login of the bind or share, not one changed or
     * typed on this phone since.
     */
    public void add(DeviceEntity entity) {
        try {
            DeviceEntity old = getDeviceBySN(entity.getSN());
            if (old != null) {
                entity.setId(old.getId());
                if (!TextUtils.isEmpty(old.getPassWord())) {
                    entity.setPassWord(old.getPassWord());
                    entity.setDecodeAes256Token(old.getDecodeAes256Token());
                }
                if (!TextUtils.isEmpty(old.getUserName())) {
                    entity.setUserName(old.getUserName());
                }
                if (!TextUtils.isEmpty(old.getPort())) {
                    entity.setPort(old.getPort());
                }
                dao.update(entity);
            } else {
                dao.create(entity);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the table hold exactly these devices: rows keep their id by serial number, rows of
     * other serial numbers go.
     */
    public void updateAll(List<DeviceEntity> entities) {
        Set<String> sns = new HashSet<>();
        for (DeviceEntity entity : entities) {
            add(entity);
            sns.add(entity.getSN());
        }
        for (DeviceEntity old : getALLDeviceList()) {
            if (!sns.contains(old.getSN())) {
                deleteById(old.getId());
            }
        }
    }

    public void updateDevice(DeviceEntity entity) {
        try {
            dao.update(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteById(int id) {
        try {
            dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public DeviceEntity getDeviceById(int id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public DeviceEntity getDeviceBySN(String sn) {
        try {
            return dao.queryBuilder().where().eq(DeviceEntity.COL_SN, sn).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<DeviceEntity> getALLDeviceList() {
        try {
            return dao.queryBuilder().orderBy(DeviceEntity.COL_ID, true).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The devices that are not door stations. */
    /** The account's devices that the push list offers: every device. */
    public List<DeviceEntity> getALLPreviewDeviceList() {
        return getALLDeviceList();
    }

    public List<DeviceEntity> getDeviceList() {
        try {
            return dao.queryBuilder().orderBy(DeviceEntity.COL_ID, true).where().notIn(DeviceEntity.COL_DEV_TYPE, (Object[]) DOOR_TYPES).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<DeviceEntity> getDoorDeviceList() {
        try {
            return dao.queryBuilder().orderBy(DeviceEntity.COL_ID, true).where().in(DeviceEntity.COL_DEV_TYPE, (Object[]) DOOR_TYPES).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The devices of either of the two types. */
    public List<DeviceEntity> getAllDeviceListWithNeed(int type1, int type2) {
        try {
            return dao.queryBuilder().orderBy(DeviceEntity.COL_ID, true).where().in(DeviceEntity.COL_DEV_TYPE, type1, type2).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The devices of the type that are not shared (shared flag 1). */
    public List<DeviceEntity> getAllDeviceListWithNeedWithOutShared(int type) {
        try {
            return dao.queryBuilder().orderBy(DeviceEntity.COL_ID, true).where().eq(DeviceEntity.COL_DEV_TYPE, type)
                    .and().ne(DeviceEntity.COL_DEV_IS_SHARED, 1).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The devices with at least one channel. */
    public List<DeviceEntity> getALLDeviceListHasChannel() {
        try {
            return dao.queryBuilder().orderBy(DeviceEntity.COL_ID, true).where().gt(DeviceEntity.COL_CHN_COUNT, 0).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<DeviceEntity> getArcDeviceList() {
        return getAllDeviceListWithNeed(ARC_TYPE, ARC_TYPE);
    }

    public List<DeviceEntity> getARCDeviceList() {
        return getArcDeviceList();
    }

    /** Non-door devices whose name holds the text. */
    public List<DeviceEntity> getDeviceListLikeName(String name) {
        try {
            return dao.queryBuilder().orderBy(DeviceEntity.COL_ID, true).where().notIn(DeviceEntity.COL_DEV_TYPE, (Object[]) DOOR_TYPES)
                    .and().like(DeviceEntity.COL_DEV_NAME, "%" + name + "%").query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<DeviceEntity> getAllDeviceListLikeName(String name) {
        try {
            return dao.queryBuilder().orderBy(DeviceEntity.COL_ID, true).where().like(DeviceEntity.COL_DEV_NAME, "%" + name + "%").query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** Serial numbers of the Easy4IP devices. */
    public List<String> getEasy4ip() {
        List<String> sns = new ArrayList<>();
        try {
            for (DeviceEntity entity : dao.queryForEq(DeviceEntity.COL_DEV_PLATFORM, PLATFORM_EASY4IP)) {
                sns.add(entity.getSN());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return sns;
    }

    public void deleteEasy4ip() {
        try {
            com.j256.ormlite.stmt.DeleteBuilder<DeviceEntity, Integer> builder = dao.deleteBuilder();
            builder.where().eq(DeviceEntity.COL_DEV_PLATFORM, PLATFORM_EASY4IP);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** Returns the number of rows changed. */
    public int updateDeviceAllDefence(String sn, int allDefence) {
        try {
            UpdateBuilder<DeviceEntity, Integer> builder = dao.updateBuilder();
            builder.updateColumnValue(DeviceEntity.COL_ALL_DEFENCE, allDefence).where().eq(DeviceEntity.COL_SN, sn);
            return builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void updateEncryptMode(String sn, int encryptMode) {
        updateColumn(sn, DeviceEntity.COL_ENCRYPTMODE, encryptMode);
    }

    public void updateDeviceName(String sn, String name) {
        updateColumn(sn, DeviceEntity.COL_DEV_NAME, name);
    }

    /** Stores the device's video encryption password, as given. */
    public void updateVideoEncryPwd(String sn, String pwd) {
        updateColumn(sn, DeviceEntity.COL_DEV_ENCRYPT_PWD, pwd);
    }

    private void updateColumn(String sn, String column, Object value) {
        try {
            UpdateBuilder<DeviceEntity, Integer> builder = dao.updateBuilder();
            builder.updateColumnValue(column, value).where().eq(DeviceEntity.COL_SN, sn);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
