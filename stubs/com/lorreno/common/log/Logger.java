// Stand-in for the cloud SDK's logger (com.lorreno.common.log.Logger), which cannot be had: it keeps the
// level and file settings it is given and writes lines at or above the level to the Android log.
package com.lorreno.common.log;

import android.util.Log;

public class Logger {
    private static int logLevel = 0;
    private static int playSdkLogLevel = 0;
    private static String logPath = "";
    private static String logFile = "";
    private static int logFileSize;
    private static int logFileCount;

    public static void d(String tag, String msg) {
        print(3, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(4, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(6, tag, msg);
    }

    private static void print(int priority, String tag, String msg) {
        if (priority >= logLevel) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void setLogLevel(int level, String path) {
        logLevel = level;
        logPath = path;
    }

    public static void setLogFile(String fileName, int fileSize, int fileCount) {
        logFile = fileName;
        logFileSize = fileSize;
        logFileCount = fileCount;
    }

    public static void setPlaysdkLogLevel(int level) {
        playSdkLogLevel = level;
    }
}
