package methodlog;

import com.selnovel.sdk.devops.log.data.DbLogItem;

import logging.LogEntry;

/**
 * A "METHOD" record of the log console (a traced method call), shown from its stored row: the
 * text is the content, the time when it was written.
 */
public class MethodLogItem implements LogEntry {
    private final DbLogItem item;

    public MethodLogItem(DbLogItem item) {
        this.item = item;
    }

    @Override
    public long getTimestamp() {
        return item.time;
    }

    @Override
    public int getCount() {
        return item.count;
    }

    @Override
    public String getTag() {
        return item.tag;
    }

    @Override
    public String getMessage() {
        return item.content;
    }

    @Override
    public String getDetail() {
        return item.content;
    }

    @Override
    public String getPath() {
        return item.path;
    }

    @Override
    public String getSummary() {
        return item.content;
    }

    @Override
    public long getId() {
        return item.id;
    }

    @Override
    public String getType() {
        return "METHOD";
    }

    @Override
    public String getBody() {
        return item.content;
    }
}
