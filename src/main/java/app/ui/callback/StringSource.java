package app.ui.callback;

/**
 * Supplies a time range to check, the end (getToTime, an Activity's final getTitle can't carry it)
 * and the begin (subtitle), and receives the message about it together with a code.
 */
public interface StringSource {
    String getToTime();

    String getSubtitle();

    void onItemSelected(String item, int position);
}
