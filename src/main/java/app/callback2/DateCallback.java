/*
 * Declares callbacks for start, end, change and selection of a date, plus reset and refresh.
 */
package app.callback2;

import java.util.Date;

public interface DateCallback {
    void onStartDate(Date date);
    void onEndDate(Date date);
    void onDateChanged(Date date);
    void onDateSelected(Date date);
    void onReset();
    void onRefresh();
}
