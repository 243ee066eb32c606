/*
 * Wraps a DbLogItem in a LogEntry chosen by the item's type field. HTTP and METHOD items get their
 * own classes, and every other type gets an anonymous adapter that reads the item's fields.
 */
package logging;

import com.selnovel.sdk.devops.log.data.DbLogItem;
import com.selnovel.sdk.devops.log.http.HttpLogItem;

import methodlog.MethodLogItem;

public class LogEntryFactory {
    public static LogEntry create(final DbLogItem item) {
        // The comparisons are case-sensitive and tolerate a null type, so a null or lower-case
        // type falls through to the generic adapter.
        if ("HTTP".equals(item.type)) {
            return new HttpLogItem(item);
        } else if ("METHOD".equals(item.type)) {
            return new MethodLogItem(item);
        } else {
            // The adapter reads the item on each call rather than copying its fields, and it
            // returns message for detail, summary and body alike.
            return new LogEntry() {
                @Override
                public long getTimestamp() {
                    return item.timestamp;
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
                    return item.message;
                }

                @Override
                public String getDetail() {
                    return item.message;
                }

                @Override
                public String getPath() {
                    return item.path;
                }

                @Override
                public String getSummary() {
                    return item.message;
                }

                @Override
                public long getId() {
                    return item.id;
                }

                @Override
                public String getType() {
                    return item.type;
                }

                @Override
                public String getBody() {
                    return item.message;
                }
            };
        }
    }
}
