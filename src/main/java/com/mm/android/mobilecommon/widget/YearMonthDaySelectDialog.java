package com.mm.android.mobilecommon.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.base.BaseDialogFragment;

import java.util.Calendar;

/**
 * Picks a day. The start day comes from the arguments begin_year, begin_month (1 to 12) and
 * begin_day (today when missing). Confirm hands the day (month 1 to 12) and this dialog to the
 * listener, which dismisses it.
 */
public class YearMonthDaySelectDialog extends BaseDialogFragment {

    /**
     * The confirmed day.
     */
    public interface PeriodSelectListener {
        void onPeriodConfirm(int year, int month, int day, BaseDialogFragment dialog);
    }

    private PeriodSelectListener listener;

    public void setPeriodSelectListener(PeriodSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final DatePicker picker = new DatePicker(requireActivity());
        picker.init(args.getInt("begin_year", today.get(Calendar.YEAR)),
                args.getInt("begin_month", today.get(Calendar.MONTH) + 1) - 1,
                args.getInt("begin_day", today.get(Calendar.DAY_OF_MONTH)), null);
        final AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Confirm does not close the dialog by itself; the listener decides.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onPeriodConfirm(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth(),
                                YearMonthDaySelectDialog.this);
                    }
                });
            }
        });
        return dialog;
    }
}
