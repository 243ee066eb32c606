package app.recordview;

/**
 * One recording on a time bar: its start and end in seconds from the start of the bar's day.
 */
public class RecordItem {
    public final long start;
    public final long end;

    public RecordItem(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
