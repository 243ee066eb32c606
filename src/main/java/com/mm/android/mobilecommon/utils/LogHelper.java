package com.mm.android.mobilecommon.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's logger. Messages go to logcat while console output is on and are appended to a
 * daily file under the save path while file output is on. Tags in the filter list are left out
 * of the file. The caller argument, when given, is added as "(file:line)".
 */
public class LogHelper {

    private static volatile boolean consoleEnabled = true;

    private static volatile boolean fileEnabled = false;

    private static volatile boolean filterEnabled = false;

    private static volatile String logSavePath;

    private static volatile List<String> filterTags = new ArrayList<>();

    /**
     * @param console      write to logcat
     * @param file         append to the log file under the save path
     * @param filter       leave the tags of the filter list out of the file
     */
    public static void setLogMode(boolean console, boolean file, boolean filter) {
        consoleEnabled = console;
        fileEnabled = file;
        filterEnabled = filter;
    }

    public static void setLogSavePath(String path) {
        logSavePath = path;
    }

    public static void setFilterTagList(List<String> tags) {
        filterTags = tags == null ? new ArrayList<String>() : new ArrayList<>(tags);
    }

    static boolean isConsoleEnabled() {
        return consoleEnabled;
    }

    public static void d(String tag, String msg, StackTraceElement caller) {
        log(Log.DEBUG, tag, msg, caller);
    }

    public static void i(String tag, String msg, StackTraceElement caller) {
        log(Log.INFO, tag, msg, caller);
    }

    public static void w(String tag, String msg, StackTraceElement caller) {
        log(Log.WARN, tag, msg, caller);
    }

    public static void e(String tag, String msg, StackTraceElement caller) {
        log(Log.ERROR, tag, msg, caller);
    }

    private static void log(int priority, String tag, String msg, StackTraceElement caller) {
        String text = caller == null ? String.valueOf(msg)
                : msg + " (" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
        if (consoleEnabled) {
            Log.println(priority, tag, text);
        }
        if (fileEnabled && logSavePath != null && !(filterEnabled && filterTags.contains(tag))) {
            writeToFile(tag, text);
        }
    }

    private static synchronized void writeToFile(String tag, String text) {
        File dir = new File(logSavePath);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        try (FileWriter writer = new FileWriter(new File(dir, "log_" + day + ".txt"), true)) {
            writer.write(time + " " + tag + ": " + text + "\n");
        } catch (IOException e) {
            Log.e("LogHelper", "write log failed", e);
        }
    }
}
