package com.mm.android.mobilecommon.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.base.BaseDialogFragment;

/**
 * Picks a time period of the day: a begin and an end time (hours and minutes, 24 h). The start
 * values come from the arguments BEGIN_HOUR, BEGIN_MINUTE, END_HOUR, END_MINUTE and the title
 * from commonSelectDialogTitle. Confirm hands the period and this dialog to the listener, which
 * dismisses it.
 */
public class PeriodSelectDialog extends BaseDialogFragment {

    /**
     * The confirmed period.
     */
    public interface PeriodSelectListener {
        void onPeriodConfirm(int beginHour, int beginMinute, int endHour, int endMinute, BaseDialogFragment dialog);
    }

    private PeriodSelectListener listener;

    public void setPeriodSelectListener(PeriodSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final TimePicker begin = picker(args.getInt("BEGIN_HOUR", 0), args.getInt("BEGIN_MINUTE", 0));
        final TimePicker end = picker(args.getInt("END_HOUR", 23), args.getInt("END_MINUTE", 59));
        LinearLayout content = new LinearLayout(requireActivity());
        content.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        content.addView(begin, half);
        content.addView(end, new LinearLayout.LayoutParams(half));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity()).setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null);
        String title = args.getString("commonSelectDialogTitle");
        if (title != null) {
            builder.setTitle(title);
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Confirm does not close the dialog by itself; the listener decides.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onPeriodConfirm(begin.getHour(), begin.getMinute(), end.getHour(),
                                end.getMinute(), PeriodSelectDialog.this);
                    }
                });
            }
        });
        return dialog;
    }

    private TimePicker picker(int hour, int minute) {
        TimePicker picker = new TimePicker(requireActivity());
        picker.setIs24HourView(true);
        picker.setHour(hour);
        picker.setMinute(minute);
        return picker;
    }
}
