package com.mm.android.mobilecommon.entity;

/**
 * Converts the cloud's share functions between their text form (names separated by commas) and
 * the bit mask the app keeps: one bit per function, in the order of FUNCTIONS.
 */
public class RestApiUtil {
    private static final String[] FUNCTIONS = {"videoMonitor", "configure", "alarmMsg", "videoRecord", "realtime",
            "localVideoRecord", "seniorConfigure"};

    /** The mask of the named functions; unknown names are left out. */
    public static int StringToFunction(String functions) {
        int mask = 0;
        if (functions == null) {
            return mask;
        }
        for (String name : functions.split(",")) {
            for (int i = 0; i < FUNCTIONS.length; i++) {
                if (FUNCTIONS[i].equals(name.trim())) {
                    mask |= 1 << i;
                }
            }
        }
        return mask;
    }

    /** The names of the functions in the mask, separated by commas. */
    public static String FunctionToString(int mask) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < FUNCTIONS.length; i++) {
            if ((mask & (1 << i)) != 0) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(FUNCTIONS[i]);
            }
        }
        return sb.toString();
    }
}
