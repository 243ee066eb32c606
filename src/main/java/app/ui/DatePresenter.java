/*
 * Presenter contract for date picking. showPicker opens the picker, onDateSet reads the chosen
 * DatePicker, setRange takes a format and a value as strings, and setYear sets the year.
 */
package app.ui;

import android.widget.DatePicker;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DatePresenter extends IBasePresenter {

    void showPicker();

    void onDateSet(DatePicker datePicker);

    void setRange(String format, String value);

    void setYear(int year);

}
