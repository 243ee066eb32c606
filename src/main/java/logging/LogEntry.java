/*
 * Read-only view of one stored log record: time, count, tag, message forms, path, id and type.
 */
package logging;

public interface LogEntry {
    long getTimestamp();

    int getCount();

    String getTag();

    String getMessage();

    String getDetail();

    String getPath();

    String getSummary();

    long getId();

    String getType();

    String getBody();

}
