/*
 * View contract for picking a search time range. The start and end calls take a SimpleDateFormat,
 * a Date and date parts, hour and minute are set separately, and errors show as text.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.text.SimpleDateFormat;
import java.util.Date;

public interface TimeSearchView extends IBaseView {

    void showDate(String startText);

    void setMinute(int minute);

    void showError(String text);

    /**
     * year pairs with year2 and monthOfYear with monthOfYear2, but there is only one dayOfMonth;
     * showEnd has the same shape.
     */
    void showStart(SimpleDateFormat format, Date result, int year, int year2, int monthOfYear, int monthOfYear2, int dayOfMonth);

    void showEnd(SimpleDateFormat format, Date result, int year, int year2, int monthOfYear, int monthOfYear2, int dayOfMonth);

    void setHour(int hour);

    void hideDialog();

}
