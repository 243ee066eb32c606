package com.mm.android.mobilecommon.utils;

import android.content.Context;

import com.company.NetSDK.CFG_TIME_SECTION;
import com.company.NetSDK.NET_TIME;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time conversions: device times (NET_TIME), cloud request and response times,
 * formatted strings and the day/month checks of the calendars.
 */
public class TimeUtils {

    /** Time format of cloud requests and responses, e.g. 20240131T235959. */
    private static final String CLOUD_FORMAT = "yyyyMMdd'T'HHmmss";

    private static final String STANDARD_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    // ---- device times ----

    public static NET_TIME toNetTime(int year, int month, int day, int hour, int minute, int second) {
        NET_TIME time = new NET_TIME();
        time.dwYear = year;
        time.dwMonth = month;
        time.dwDay = day;
        time.dwHour = hour;
        time.dwMinute = minute;
        time.dwSecond = second;
        return time;
    }

    public static NET_TIME Calendar2NetTime(Calendar calendar) {
        return toNetTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    public static NET_TIME Date2NetTime(Date date) {
        return Calendar2NetTime(Date2Calendar(date));
    }

    /**
     * The device time of a text in the given format, or null when it does not parse.
     */
    public static NET_TIME String2NetTime(String text, String pattern) {
        Date date = string2Date(text, pattern);
        return date == null ? null : Date2NetTime(date);
    }

    /**
     * The device time as a local Date.
     */
    public static Date NetTimeToData(NET_TIME time) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set((int) time.dwYear, (int) time.dwMonth - 1, (int) time.dwDay,
                (int) time.dwHour, (int) time.dwMinute, (int) time.dwSecond);
        return calendar.getTime();
    }

    /**
     * Same as {@link #NetTimeToData}.
     */
    public static Date NetTimeToDataEX(NET_TIME time) {
        return NetTimeToData(time);
    }

    /**
     * The device time in seconds since 1970 (local time zone).
     */
    public static long NetTimeToSecode(NET_TIME time) {
        return NetTimeToData(time).getTime() / 1000;
    }

    /**
     * Negative, 0 or positive as a is before, equal to or after b.
     */
    public static int compareNetTime(NET_TIME a, NET_TIME b) {
        return Long.compare(NetTimeToSecode(a), NetTimeToSecode(b));
    }

    /**
     * A record plan section as "HH:mm:ss-HH:mm:ss".
     */
    public static String sectionTime2Str(CFG_TIME_SECTION section) {
        return String.format(Locale.US, "%02d:%02d:%02d-%02d:%02d:%02d", section.nBeginHour, section.nBeginMin,
                section.nBeginSec, section.nEndHour, section.nEndMin, section.nEndSec);
    }

    // ---- cloud times ----

    /**
     * A time in ms as the cloud expects it in requests.
     */
    public static String getNewRequestTime(long timeMillis) {
        return format(CLOUD_FORMAT).format(new Date(timeMillis));
    }

    public static String getNewRequestTime(Date date) {
        return format(CLOUD_FORMAT).format(date);
    }

    /**
     * A cloud response time (cloud format or "yyyy-MM-dd HH:mm:ss") in ms, or 0 when it does not
     * parse.
     */
    public static long getResponseTime(String time) {
        Date date = parseCloud(time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * A cloud response time in seconds, or 0 when it does not parse.
     */
    public static long getResponseStamp(String time) {
        return getResponseTime(time) / 1000;
    }

    /**
     * A cloud response time as "yyyy-MM-dd HH:mm:ss"; text that does not parse is returned as is.
     */
    public static String changeTimeFormat2Standard(String time) {
        Date date = parseCloud(time);
        return date == null ? time : format(STANDARD_FORMAT).format(date);
    }

    private static Date parseCloud(String time) {
        if (time == null) {
            return null;
        }
        Date date = string2Date(time, CLOUD_FORMAT);
        return date != null ? date : string2Date(time, STANDARD_FORMAT);
    }

    /**
     * The current time written with a printf pattern that takes year, month, day, hour, minute
     * and second, e.g. "%04d%02d%02dT%02d%02d%02d".
     */
    public static String changeTimeFormat(String pattern) {
        Calendar c = Calendar.getInstance();
        return String.format(Locale.US, pattern, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND));
    }

    /**
     * The phone's offset from UTC now, in seconds.
     */
    public static int getTimeOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }

    /**
     * The phone's offset from UTC now, in minutes.
     */
    public static int getTimeZone() {
        return getTimeOffset() / 60;
    }

    /**
     * A local time in ms moved to the same wall-clock time in UTC.
     */
    public static long change2UTC(long timeMillis) {
        return timeMillis + TimeZone.getDefault().getOffset(timeMillis);
    }

    // ---- strings ----

    /**
     * The date of a text in the given format, or null when it does not parse.
     */
    public static Date string2Date(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return format(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date stringToDate(String text, String pattern) {
        return string2Date(text, pattern);
    }

    public static String date2String(Date date, String pattern) {
        return format(pattern).format(date);
    }

    public static String Date2String(Date date, String pattern) {
        return date2String(date, pattern);
    }

    public static String long2String(long timeMillis, String pattern) {
        return format(pattern).format(new Date(timeMillis));
    }

    /**
     * The time of a text in the given format in ms, or 0 when it does not parse.
     */
    public static long changeTimeStrToStamp(String text, String pattern) {
        Date date = string2Date(text, pattern);
        return date == null ? 0 : date.getTime();
    }

    /**
     * A cloud or "yyyy-MM-dd HH:mm:ss" time in ms, or 0 when it does not parse.
     */
    public static long changeTimeStrToStamp(String text) {
        return getResponseTime(text);
    }

    /**
     * A time in the given format rewritten as "yyyyMMddHHmmss" (for file names); text that does
     * not parse is returned as is.
     */
    public static String getConStringByString(String text, String pattern) {
        Date date = string2Date(text, pattern);
        return date == null ? text : format("yyyyMMddHHmmss").format(date);
    }

    /**
     * "MM-dd HH:mm" of the current year in seconds since 1970, or 0 when it does not parse.
     */
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private static final String[] WEEK_DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    /**
     * A summer time border given by weeks, from the cloud's form "month-week-day HH:mm:ss" (month
     * 1-12, week of the month 1-5 with 5 the last, day 0-6 from Sunday) to the form shown,
     * "Mar 2 Sun 02:00". An empty or malformed value gives "".
     */
    public static String changeNumStrToEngStr(String numStr) {
        try {
            String[] parts = numStr.trim().split(" ");
            String[] date = parts[0].split("-");
            String time = parts.length > 1 ? parts[1] : "00:00";
            return MONTHS[Integer.parseInt(date[0]) - 1] + " " + Integer.parseInt(date[1]) + " "
                    + WEEK_DAYS[Integer.parseInt(date[2])] + " " + time.substring(0, Math.min(5, time.length()));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The reverse of {@link #changeNumStrToEngStr}: "Mar 2 Sun 02:00" gives "3-2-0 02:00:00"; "" when malformed. */
    public static String changeEngStrToNumStr(String engStr) {
        try {
            String[] parts = engStr.trim().split(" ");
            int month = java.util.Arrays.asList(MONTHS).indexOf(parts[0]) + 1;
            int day = java.util.Arrays.asList(WEEK_DAYS).indexOf(parts[2]);
            if (month < 1 || day < 0) {
                return "";
            }
            return month + "-" + Integer.parseInt(parts[1]) + "-" + day + " " + parts[3] + ":00";
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static long changeDateToUnix(String monthDayTime) {
        Date date = string2Date(Calendar.getInstance().get(Calendar.YEAR) + "-" + monthDayTime, "yyyy-MM-dd HH:mm");
        return date == null ? 0 : date.getTime() / 1000;
    }

    /**
     * A number of seconds as "HH:mm:ss".
     */
    public static String change2TotalTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * A length in ms (its callers' end stamp minus start stamp) as "HH:mm:ss".
     */
    public static String coverLongTimeToStr(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * A talk duration in seconds as "mm:ss" (minutes may pass 59).
     */
    public static String changeTimeToStr(Context context, int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A time in ms written with todayPattern when it is today, yearPattern when it is in this
     * year, otherPattern otherwise.
     */
    public static String displayTime(Context context, long timeMillis, String todayPattern, String yearPattern, String otherPattern) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (sameDay(time, now)) {
            pattern = todayPattern;
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = yearPattern;
        } else {
            pattern = otherPattern;
        }
        return format(pattern).format(time.getTime());
    }

    /**
     * The day header of a message list: the date of the time in ms, "yyyy-MM-dd".
     */
    public static String getStickyHeader(Context context, long timeMillis) {
        return long2String(timeMillis, "yyyy-MM-dd");
    }

    // ---- dates and calendars ----

    public static Calendar date2Calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar Date2Calendar(Date date) {
        return date2Calendar(date);
    }

    public static Date clonDate(Date date) {
        return date == null ? null : new Date(date.getTime());
    }

    /**
     * The date moved by amount of the Calendar field (e.g. Calendar.SECOND, -10).
     */
    public static Date addDate(Date date, int field, int amount) {
        Calendar calendar = date2Calendar(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * 00:00:00 of the date's day.
     */
    public static Date getBeginDate(Date date) {
        Calendar c = date2Calendar(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * 23:59:59 of the date's day.
     */
    public static Date getEndDate(Date date) {
        Calendar c = date2Calendar(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static boolean isTodayOrAfter(Calendar calendar) {
        return dayKey(calendar) >= dayKey(Calendar.getInstance());
    }

    public static boolean isBeforeToday(Calendar calendar) {
        return dayKey(calendar) < dayKey(Calendar.getInstance());
    }

    public static boolean isCurrentMonthOrBefore(Calendar calendar) {
        return monthKey(calendar) <= monthKey(Calendar.getInstance());
    }

    public static boolean isCurrentMonthOrLater(Calendar calendar) {
        return monthKey(calendar) >= monthKey(Calendar.getInstance());
    }

    /**
     * Whether the time (ms since the epoch) lies within the last 24 hours: a cache saved then is
     * still fresh. A time of 0 (never saved) or one in the future is not.
     */
    public static boolean isBetween24Hour(long time) {
        long age = System.currentTimeMillis() - time;
        return time > 0 && age >= 0 && age < 24L * 60 * 60 * 1000;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return dayKey(a) == dayKey(b);
    }

    private static int dayKey(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static int monthKey(Calendar c) {
        return c.get(Calendar.YEAR) * 100 + c.get(Calendar.MONTH) + 1;
    }
}
