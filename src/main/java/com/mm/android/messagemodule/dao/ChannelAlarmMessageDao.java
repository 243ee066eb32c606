/*
 * Stores and reads channel alarm messages in a local ORMLite table, filtering on device id,
 * channel id, message id, the alarmTimeStr text and an integer query flag. Time bounds are
 * compared as text, so every range is inclusive at both ends and the stored strings must sort like
 * times, as the yyyy-MM-dd HH:mm:ss values built here do. updateQueryFlagForDay saves a day's
 * messages and stamps the newest of that day with flag 2 or 3. findLatestQueried and
 * listMessagesForQuery later read those flags to decide which cached rows to return. Failures are
 * printed and swallowed, so callers see null, an empty list, false or a plain true.
 */
package com.mm.android.messagemodule.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.entity.message.dbEntity.ChannelAlarmMessage;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Relies on BaseDao for the helper field and for insert; getDao below ties every builder in this
 * class to the ChannelAlarmMessage table.
 */
public class ChannelAlarmMessageDao extends BaseDao<ChannelAlarmMessage> {
    public ChannelAlarmMessageDao(Context context) {
        super(context);
    }

    /**
     * Treats an insert result of -1 as failure; any exception is printed and also yields false, so
     * one bad row does not stop a caller's loop.
     */
    private boolean saveMessage(ChannelAlarmMessage model) {
        try {
            if (insert(model) != -1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Finds the newest row for one device, channel and flag whose time lies in the inclusive
     * range, by sorting alarmTimeStr descending and keeping one row. Returns null when nothing
     * matches or the query throws.
     */
    private ChannelAlarmMessage findLatestByFlag(String equipmentId, String channelId, String beginTime, String endTime,int queryFlag) {
        try {
            QueryBuilder<ChannelAlarmMessage, Integer> builder = getDao().queryBuilder();
            builder.where().eq("alarmDeviceId", equipmentId)
                    .and().eq("alarmChannelId", channelId)
                    .and().eq("alarmQueryFlag",queryFlag)
                    .and().ge("alarmTimeStr", beginTime)
                    .and().le("alarmTimeStr", endTime);
            builder.orderBy("alarmTimeStr", false);
            builder.limit(1L);
            List<ChannelAlarmMessage> mesList = builder.query();
            if (mesList != null && mesList.size() > 0) {
                return mesList.get(0);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns every row of the device and channel inside the inclusive range, newest first. A
     * query error gives null rather than an empty list, so callers must check for both.
     */
    private List<ChannelAlarmMessage> queryMessagesInRange(String alarmDeviceId, String channelId, String startTime, String endTime) {
        List<ChannelAlarmMessage> mesList = null;
        try {
            QueryBuilder<ChannelAlarmMessage, Integer> builder = getDao().queryBuilder();
            builder.where()
                    .eq("alarmDeviceId", alarmDeviceId)
                    .and().eq("alarmChannelId", channelId)
                    .and().ge("alarmTimeStr", startTime)
                    .and().le("alarmTimeStr", endTime);
            builder.orderBy("alarmTimeStr", false);
            mesList = builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mesList;
    }


    /**
     * Every query, delete and update here starts from this DAO; its SQLException is caught by each
     * caller's own catch block.
     */
    @Override
    public Dao<ChannelAlarmMessage, Integer> getDao() throws SQLException {
        return helper.getDao(ChannelAlarmMessage.class);
    }

    /**
     * Inserts every message, then uses the first one's day, device and channel to find the newest
     * stored message of that day and marks it with flag 3 if the day holds one message, or 2 if it
     * holds more. The list must not be empty, since get(0) is outside any try and would throw.
     * Failed inserts are ignored and the result is always true.
     */
    public boolean updateQueryFlagForDay(List<ChannelAlarmMessage> messageList) {
        for (ChannelAlarmMessage alarmMessage : messageList) {
            saveMessage(alarmMessage);
        }
        // Messages in the list from another day, device or channel are saved but take no part in
        // the flagging below.
        ChannelAlarmMessage alarmMessage=messageList.get(0);

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(TimeUtils.stringToDate(alarmMessage.getAlarmTimeStr(), "yyyy-MM-dd HH:mm:ss"));
        // Moves the calendar to 00:00:00 of the message's day; the next set reuses the same
        // calendar for 23:59:59, so a message at 14:30:05 gives the window 00:00:00 to 23:59:59 of
        // that day.
        startCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Date startDateTemp = startCalendar.getTime();
        startCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        Date endDateTemp =startCalendar.getTime();

        // The channel id is turned into text with String.valueOf so it matches the String filter
        // used by queryMessagesInRange.
        List<ChannelAlarmMessage> mesList = queryMessagesInRange(alarmMessage.getAlarmDeviceId(),String.valueOf(alarmMessage.getAlarmChannelId()), TimeUtils.date2String(startDateTemp, "yyyy-MM-dd HH:mm:ss"), TimeUtils.date2String(endDateTemp, "yyyy-MM-dd HH:mm:ss"));
        if (mesList != null && !mesList.isEmpty()) {
            // Index 0 is the newest row of the day because of the descending sort; one row means
            // the day is fully covered (flag 3), several rows give flag 2.
            if (mesList.size() == 1) {
                mesList.get(0).setQueryFlag(3);
            }else{
                mesList.get(0).setQueryFlag(2);
            }
            // setQueryFlag only changes the object in memory; this call writes the flag to the row
            // with the same alarmMessageId.
            updateQueryFlag(mesList.get(0).getAlarmMessageId(),mesList.get(0).getQueryFlag());
        }
        return true;
    }


    /**
     * Removes every row of the device and channel and returns true even if none matched. Only
     * SQLException is caught, so other runtime errors reach the caller.
     */
    public boolean deleteByDeviceAndChannel(String deviceSN, String channelId) {
        try {
            DeleteBuilder<ChannelAlarmMessage, Integer> builder = getDao().deleteBuilder();
            builder.where()
                    .eq("alarmDeviceId", deviceSN)
                    .and()
                    .eq("alarmChannelId", channelId);
            builder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes all rows of the device across every channel; true unless the delete throws
     * SQLException.
     */
    public boolean deleteByDevice(String deviceSN) {
        try {
            DeleteBuilder<ChannelAlarmMessage, Integer> builder = getDao().deleteBuilder();
            builder.where()
                    .eq("alarmDeviceId", deviceSN);
            builder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A row is removed only when device, channel and message id all match; true is returned even
     * when no row matched.
     */
    public boolean deleteByMessageId(String deviceSN, String channelId, long messageId) {
        try {
            DeleteBuilder<ChannelAlarmMessage, Integer> builder = getDao().deleteBuilder();
            builder.where()
                    .eq("alarmDeviceId", deviceSN)
                    .and()
                    .eq("alarmChannelId", channelId)
                    .and()
                    .eq("alarmMessageId",messageId);
            builder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes rows with alarmTimeStr at or before the given text across all devices and channels,
     * so a row exactly at the bound is removed too.
     */
    public void deleteBeforeTime(String time) {
        try {
            DeleteBuilder<ChannelAlarmMessage, Integer> builder = getDao().deleteBuilder();
            builder.where()
                    .le("alarmTimeStr", time);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both bounds are inclusive: rows exactly at startTime or endTime are deleted.
     */
    public void deleteInTimeRange(String deviceSN, String channelId, String startTime, String endTime) {
        try {
            DeleteBuilder<ChannelAlarmMessage, Integer> builder = getDao().deleteBuilder();
            builder.where()
                    .eq("alarmDeviceId", deviceSN)
                    .and()
                    .eq("alarmChannelId", channelId)
                    .and()
                    .ge("alarmTimeStr", startTime)
                    .and()
                    .le("alarmTimeStr", endTime);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询最新已查询过的一条，并且是天查询
     */
    public ChannelAlarmMessage findLatestQueried(String equipmentId, String channelId, String beginTime, String endTime) {
        try {
            QueryBuilder<ChannelAlarmMessage, Integer> builder = getDao().queryBuilder();
            Where<ChannelAlarmMessage, Integer> wherea = builder.where();
            // The two AND groups differ only in the flag, so this matches rows with flag 2 or 3
            // for the device and channel in the inclusive range; ORMLite builds each AND from the
            // clauses passed to it, and with the descending order and limit of 1 the result is the
            // newest such row.
            wherea.or(
                    wherea.and(wherea.eq("alarmQueryFlag", 2), wherea.eq("alarmDeviceId", equipmentId), wherea.eq("alarmChannelId", channelId), wherea.ge("alarmTimeStr", beginTime), wherea.le("alarmTimeStr", endTime)),
                    wherea.and(wherea.eq("alarmQueryFlag", 3), wherea.eq("alarmDeviceId", equipmentId), wherea.eq("alarmChannelId", channelId), wherea.ge("alarmTimeStr", beginTime), wherea.le("alarmTimeStr", endTime)));
            builder.orderBy("alarmTimeStr", false);
            builder.limit(1L);
            List<ChannelAlarmMessage> mesList = builder.query();
            if (mesList != null && mesList.size() > 0) {
                return mesList.get(0);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an empty list when no row of the range carries flag 2 or 3, the single row when the
     * newest such row has flag 3, and otherwise the rows between the newest flag-1 row and that
     * flag-2 row, or the whole range when no flag-1 row exists, newest first. The helper lookups
     * return null on error, and an exception here leaves the empty list as the result.
     */
    public List<ChannelAlarmMessage> listMessagesForQuery(String equipmentId, String channelId, String beginTime, String endTime) {
        List<ChannelAlarmMessage> messageList = new ArrayList<ChannelAlarmMessage>();
        try {
            ChannelAlarmMessage latestQueried = findLatestQueried(equipmentId, channelId, beginTime, endTime);
            if (latestQueried == null) {
                return messageList;
            }
            // 只查询了天
            if (latestQueried.getQueryFlag() == 3) {
                // A flag-3 row is written by updateQueryFlagForDay when its day held a single
                // message, so that row is the whole cached result.
                messageList.add(latestQueried);
                return messageList;
            }
            // 查询了分页
            ChannelAlarmMessage latestQueriedPage = findLatestByFlag(equipmentId, channelId, beginTime, endTime,1);
            QueryBuilder<ChannelAlarmMessage, Integer> builder = getDao().queryBuilder();
            if (latestQueriedPage != null) {
                // Example: flag-2 row at 18:00:00 and newest flag-1 row at 09:00:00 give all rows
                // from 09:00:00 to 18:00:00 inclusive; rows after 18:00:00 are left out. If the
                // flag-1 row were later than the flag-2 row, no row would match.
                builder.where()
                        .eq("alarmDeviceId", equipmentId)
                        .and().eq("alarmChannelId", channelId)
                        .and().le("alarmTimeStr", latestQueried.getAlarmTimeStr())
                        .and().ge("alarmTimeStr", latestQueriedPage.getAlarmTimeStr());
            }else{
                // With no flag-1 row, the caller's full inclusive range is returned.
                builder.where()
                        .eq("alarmDeviceId", equipmentId)
                        .and().eq("alarmChannelId", channelId)
                        .and().le("alarmTimeStr", endTime)
                        .and().ge("alarmTimeStr", beginTime);
            }
            builder.orderBy("alarmTimeStr", false);
            messageList = builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }


    /**
     * Returns the first row with this message id, or null when none matches or the query throws;
     * if several rows share the id, which one comes first is not fixed by the query.
     */
    public ChannelAlarmMessage findByMessageId(long messageId){
        List<ChannelAlarmMessage> messageList = null;
        try {
            QueryBuilder<ChannelAlarmMessage, Integer> builder = getDao().queryBuilder();
            builder.where()
                    .eq("alarmMessageId", messageId);
            messageList = builder.query();
            if (messageList != null && messageList.size() > 0) {
                return messageList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets checked to the ordinal of ReadType.Readed on every row with this message id; errors are
     * only printed.
     */
    public void markAsRead(long messageId){
        try {
            UpdateBuilder<ChannelAlarmMessage, Integer> updateBuild = getDao().updateBuilder();
            updateBuild.where().eq("alarmMessageId", messageId);
            updateBuild.updateColumnValue("checked", UniMessageInfo.ReadType.Readed.ordinal());
            updateBuild.update();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the flag to every row with this message id. The result is always true, even when the
     * update throws or matches nothing.
     */
    public boolean updateQueryFlag(long messageId,int queryFlag) {
        try {
            UpdateBuilder<ChannelAlarmMessage, Integer> updateBuild = getDao().updateBuilder();
            updateBuild.where().eq("alarmMessageId", messageId);
            updateBuild.updateColumnValue("alarmQueryFlag", queryFlag);
            updateBuild.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
