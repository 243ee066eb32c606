package com.selnovel.sdk.devops.log.data;

import java.text.SimpleDateFormat;

/**
 * One stored log record of the debug log console, as LogDatabase keeps it: its row id, type (the
 * tag LogPrinter was given: "HTTP", "CODE", "DLOG" ...), tag and subTag (LogPrinter's tag and
 * message, shown joined by "|" as the printed line's tag), the logged text (message, and content,
 * which for HTTP is the XHttpInfo JSON), the process that wrote it (path), when it was written
 * (time and timestamp, epoch milliseconds) and its level (count: 0 verbose to 4 error, by which
 * the console colours the row).
 */
public class DbLogItem {
    public long id;
    public String type;
    public String tag;
    public String subTag;
    public String message;
    public String path;
    public String content;
    public long time;
    public long timestamp;
    public int count;

    /** The record as shared from the console: a header line with time, process and tags, the text, a blank line. */
    public String toShareText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(time) + " " + path + " " + type + " "
                + tag + "|" + subTag + "\n" + content + "\n\n";
    }
}
