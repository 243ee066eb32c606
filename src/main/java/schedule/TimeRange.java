package schedule;

/**
 * One period of a device's weekly schedule, from start to end on the same day.
 */
public class TimeRange {
    public final TimePoint start;
    public final TimePoint end;

    public TimeRange(TimePoint start, TimePoint end) {
        this.start = start;
        this.end = end;
    }
}
