// Stand-in for the cloud REST SDK's logger (com.telberen.client.BaseLogger): prints to the console
// what passes the level set.
package com.telberen.client;

/**
 * Logger of the REST SDK: messages below the level set are dropped.
 */
public class BaseLogger {

    public enum LOGLEVEL {
        VERBOSE(0), DEBUG(1), INFO(2), WARN(3), ERROR(4), OFF(5);

        private final int level;

        LOGLEVEL(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    private LOGLEVEL logLevel = LOGLEVEL.INFO;

    public void setLogLevel(LOGLEVEL logLevel) {
        this.logLevel = logLevel;
    }

    public void d(String msg) {
        print(LOGLEVEL.DEBUG, msg);
    }

    public void i(String msg) {
        print(LOGLEVEL.INFO, msg);
    }

    public void e(String msg) {
        print(LOGLEVEL.ERROR, msg);
    }

    private void print(LOGLEVEL level, String msg) {
        if (level.getLevel() >= logLevel.getLevel() && logLevel != LOGLEVEL.OFF) {
            System.out.println("RestApi " + level + " " + msg);
        }
    }
}
