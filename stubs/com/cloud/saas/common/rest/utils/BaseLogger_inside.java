// Stand-in for the SaaS SDK's logger (com.cloud.saas.common.rest.utils.BaseLogger_inside): prints to
// the console what passes the level set.
package com.cloud.saas.common.rest.utils;

/**
 * Logger of the SaaS SDK; messages below the level set are dropped.
 */
public class BaseLogger_inside {

    public enum LOGLEVEL {
        VERBOSE, DEBUG, INFO, WARN, ERROR, OFF
    }

    private LOGLEVEL logLevel = LOGLEVEL.INFO;

    public void setLogLevel(LOGLEVEL logLevel) {
        this.logLevel = logLevel;
    }

    public void d(String msg) {
        print(LOGLEVEL.DEBUG, msg);
    }

    public void e(String msg) {
        print(LOGLEVEL.ERROR, msg);
    }

    private void print(LOGLEVEL level, String msg) {
        if (logLevel != LOGLEVEL.OFF && level.ordinal() >= logLevel.ordinal()) {
            System.out.println("SaasSDK " + level + " " + msg);
        }
    }
}
