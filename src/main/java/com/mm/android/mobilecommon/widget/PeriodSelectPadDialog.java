/*
 * Shows two 24-hour time pickers side by side in an AlertDialog and passes the picked begin and
 * end times to a listener on confirm. The setters only store values, and onCreate reads them when
 * it builds the pickers, so they must be called before the dialog is first shown. Cancel closes
 * the dialog as usual. Confirm calls the listener with this dialog, and the dialog stays open
 * unless the listener dismisses it.
 */
package com.mm.android.mobilecommon.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TimePicker;

/**
 * The tablet form of {@link PeriodSelectDialog}: a plain dialog with a begin and an end time
 * picker, set up with the setters before it is shown. Confirm hands the picked period to the
 * listener, which closes the dialog.
 */
public class PeriodSelectPadDialog extends AlertDialog {

    /**
     * The confirmed period.
     */
    public interface PeriodSelectListener {
        void onPeriodConfirm(int beginHour, int beginMinute, int endHour, int endMinute, PeriodSelectPadDialog dialog);
    }

    private PeriodSelectListener listener;
    private int beginHour;
    private int beginMinute;
    /**
     * The defaults give a whole-day period of 0:00 to 23:59. The begin fields start at 0 because
     * Java zeroes int fields.
     */
    private int endHour = 23;
    private int endMinute = 59;

    public PeriodSelectPadDialog(Context context) {
        super(context);
    }

    public void setPeriodSelectListener(PeriodSelectListener listener) {
        this.listener = listener;
    }

    public void setBeginHour(int beginHour) {
        this.beginHour = beginHour;
    }

    public void setBeginMinute(int beginMinute) {
        this.beginMinute = beginMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both pickers are built from the stored fields at creation time, so a setter called after
        // the dialog is shown does not move them.
        final TimePicker begin = picker(beginHour, beginMinute);
        final TimePicker end = picker(endHour, endMinute);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(begin, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(end, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        // The view and both buttons are set before super.onCreate, because AlertDialog installs
        // its content and buttons during that call.
        setView(content);
        // A null click listener still gives a button that closes the dialog, so Cancel needs no
        // code of its own.
        setButton(BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, getContext().getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
        super.onCreate(savedInstanceState);
        // Confirm does not close the dialog by itself; the listener decides.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPeriodConfirm(begin.getHour(), begin.getMinute(), end.getHour(), end.getMinute(),
                        PeriodSelectPadDialog.this);
            }
        });
    }

    private TimePicker picker(int hour, int minute) {
        TimePicker picker = new TimePicker(getContext());
        // The pickers use the 24-hour view, so the hours passed in and read back are 0 to 23.
        picker.setIs24HourView(true);
        picker.setHour(hour);
        picker.setMinute(minute);
        return picker;
    }
}
