// Stand-in for the open SDK's logger (com.lorreno.opensdk.api.utils.BaseLogger): prints to the
// console what passes the level set.
package com.lorreno.opensdk.api.utils;

/**
 * Static logger of the open SDK; messages below the level set are dropped.
 */
public final class BaseLogger {

    public enum LOGLEVEL {
        VERBOSE, DEBUG, INFO, WARN, ERROR, OFF
    }

    private static LOGLEVEL level = LOGLEVEL.INFO;

    private BaseLogger() {
    }

    public static void setLogLevel(LOGLEVEL logLevel) {
        level = logLevel;
    }

    public static void d(String msg) {
        print(LOGLEVEL.DEBUG, msg);
    }

    public static void i(String msg) {
        print(LOGLEVEL.INFO, msg);
    }

    public static void e(String msg) {
        print(LOGLEVEL.ERROR, msg);
    }

    private static void print(LOGLEVEL l, String msg) {
        if (level != LOGLEVEL.OFF && l.ordinal() >= level.ordinal()) {
            System.out.println("OpenSDK " + l + " " + msg);
        }
    }
}
