package com.selnovel.sdk.devops.log.data;

/**
 * One stored log record of the debug log console: its row id, type ("HTTP", "METHOD" or
 * another), tag, message, where it was written (path), its content (for HTTP the XHttpInfo
 * JSON), when it was written (time and timestamp, epoch milliseconds) and how many times it was
 * repeated.
 */
public class DbLogItem {
    public long id;
    public String type;
    public String tag;
    public String message;
    public String path;
    public String content;
    public long time;
    public long timestamp;
    public int count;
}
