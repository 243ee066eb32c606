/*
 * Declares callbacks for the start and end of a time range and for a change of range index.
 */
package app.callback2;

import java.util.Date;

public interface TimeRangeListener {
    void onRangeStart(Date start);
    void onRangeEnd(Date end);
    void onRangeIndexChanged(int rangeIndex);
}
