package com.mm.android.mobilecommon.cloud.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mm.android.mobilecommon.cloud.db.DatabaseHelper;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The cloud channels of one account (table CloudChannels), keyed by device serial number and
 * channel number. Query errors are logged and give empty results.
 */
public class ChannelDao {
    private final Dao<ChannelEntity, Integer> dao;

    private ChannelDao(DatabaseHelper helper) {
        dao = helper.dao(ChannelEntity.class);
    }

    public static ChannelDao getInstance(Context context, String userName) {
        return new ChannelDao(DatabaseHelper.getHelper(context, userName));
    }

    /** Replaces the channels of every device named in the list by the list's ones. */
    public void addAllWithClear(List<ChannelEntity> channels) {
        Set<String> sns = new HashSet<>();
        for (ChannelEntity channel : channels) {
            sns.add(channel.getDeviceSN());
        }
        for (String sn : sns) {
            deleteBySn(sn);
        }
        try {
            dao.create(channels);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the table hold exactly these channels: a channel keeps its row id by serial number
     * and number, channels not in the list go.
     */
    public void updateAll(List<ChannelEntity> channels) {
        Set<Integer> kept = new HashSet<>();
        try {
            for (ChannelEntity channel : channels) {
                ChannelEntity old = getChannelBySNAndNum(channel.getDeviceSN(), channel.getNum());
                if (old != null) {
                    channel.setId(old.getId());
                    dao.update(channel);
                } else {
                    dao.create(channel);
                }
                kept.add(channel.getId());
            }
            for (ChannelEntity old : dao.queryForAll()) {
                if (!kept.contains(old.getId())) {
                    dao.deleteById(old.getId());
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateChannel(ChannelEntity channel) {
        try {
            dao.update(channel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteBySn(String sn) {
        try {
            DeleteBuilder<ChannelEntity, Integer> builder = dao.deleteBuilder();
            builder.where().eq(ChannelEntity.COL_DSN, sn);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public ChannelEntity getChannelEntityById(int id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public ChannelEntity getChannelBySNAndNum(String sn, int num) {
        try {
            return dao.queryBuilder().where().eq(ChannelEntity.COL_DSN, sn).and().eq(ChannelEntity.COL_NUM, num).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The device's channels by number. */
    public List<ChannelEntity> getChannelListBySN(String sn) {
        try {
            return dao.queryBuilder().orderBy(ChannelEntity.COL_NUM, true).where().eq(ChannelEntity.COL_DSN, sn).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** Names channels 0..names.length-1 of the device, adding the ones it does not have. */
    public void updateChannelNames(String sn, String[] names) {
        try {
            for (int i = 0; i < names.length; i++) {
                ChannelEntity channel = getChannelBySNAndNum(sn, i);
                if (channel == null) {
                    channel = new ChannelEntity();
                    channel.setDeviceSN(sn);
                    channel.setNum(i);
                    channel.setName(names[i]);
                    dao.create(channel);
                } else {
                    channel.setName(names[i]);
                    dao.update(channel);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** Stores the alarm types the channel reports (see ChannelEntity.setAlarmTypes). */
    public void updateChannelAlarm(String sn, int num, List<String> alarmTypes) {
        ChannelEntity channel = getChannelBySNAndNum(sn, num);
        if (channel != null) {
            channel.setAlarmTypes(alarmTypes);
            updateChannel(channel);
        }
    }

    /** Renames the channel with this row id; num is the channel number it was looked up by. */
    public void updateChannelName(int id, int num, String name) {
        updateColumn(id, ChannelEntity.COL_NAME, name);
    }

    public void updateChannelStreamType(int id, int streamType) {
        updateColumn(id, ChannelEntity.COL_PREVIEW_STREAM, streamType);
    }

    public void updateChannelPlaybackStreamType(int id, int streamType) {
        updateColumn(id, ChannelEntity.COL_PLAYBACK_STREAM, streamType);
    }

    public void updateChannelVideoSize(int id, int size) {
        updateColumn(id, ChannelEntity.COL_VIDEOPLAYSTREAM_SIZE, size);
    }

    /** Sets the preview stream type of every channel of the device. */
    public void updateChannelsStreamType(String sn, int streamType) {
        updateColumnBySn(sn, ChannelEntity.COL_PREVIEW_STREAM, streamType);
    }

    /** Sets the playback stream type of every channel of the device. */
    public void updateChannelsPlaybackStreamType(String sn, int streamType) {
        updateColumnBySn(sn, ChannelEntity.COL_PLAYBACK_STREAM, streamType);
    }

    /** Sets the video size of every channel of the device. */
    public void updateChannelsVideoSize(String sn, int size) {
        updateColumnBySn(sn, ChannelEntity.COL_VIDEOPLAYSTREAM_SIZE, size);
    }

    private void updateColumnBySn(String sn, String column, Object value) {
        try {
            UpdateBuilder<ChannelEntity, Integer> builder = dao.updateBuilder();
            builder.updateColumnValue(column, value).where().eq(ChannelEntity.COL_DSN, sn);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void updateColumn(int id, String column, Object value) {
        try {
            UpdateBuilder<ChannelEntity, Integer> builder = dao.updateBuilder();
            builder.updateColumnValue(column, value).where().eq(ChannelEntity.COL_ID, id);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
