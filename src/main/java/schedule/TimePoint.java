package schedule;

/**
 * A time of day (hour, minute, second) in a device's weekly schedule.
 */
public class TimePoint {
    private final int hour;
    private final int minute;
    private final int second;

    public TimePoint(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /** Seconds since midnight; 24:00:00 gives 86400. */
    public int getSecondOfDay() {
        return hour * 3600 + minute * 60 + second;
    }

    public int toSeconds() {
        return getSecondOfDay();
    }
}
