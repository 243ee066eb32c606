package app.settings;

import android.content.Context;

import app.resources.ArrayRes;

/**
 * Weekday names and keys for defence and detect-time schedules. Day index 0 is Sunday, as in the
 * week string array and in the period names of the schedule rules.
 */
public class DefenceStringUtils {

    private static final String[] WEEK_DAY_KEYS = {"Sunday", "Monday", "Tuesday", "Wednesday",
            "Thursday", "Friday", "Saturday"};

    /** Shown name of the day at index 0 (Sunday) to 6 (Saturday). */
    public static String getDayName(Context context, int day) {
        return context.getResources().getStringArray(ArrayRes.week)[day];
    }

    /** Period key of the day at index 0 (Sunday) to 6 (Saturday), e.g. "Monday" for 1. */
    public static String getWeekDayKey(int day) {
        return WEEK_DAY_KEYS[day];
    }
}
