/*
 * Edits a list of detection time periods, each an on/off check and a "HH:mm - HH:mm" label held in
 * a DetectWeekTimeBean. A tap on the check flips the bean's open value between 1 and 0 and rebinds
 * the row. A tap on the label parses the current times and opens a PeriodSelectDialog filled with
 * them. On confirm, a period whose end is after its start is written back to the bean in the same
 * format and the dialog closes; any other period shows a toast and leaves the dialog open. The
 * context must be a BaseActivity.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.Locale;

public class DetectTimePeriodAdapter extends BaseSingleTypeAdapter<DetectWeekTimeBean, DetectTimePeriodAdapter.DetectTimePeriodViewHolder> {

    public DetectTimePeriodAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Holds the dialog most recently shown, which the confirm listener dismisses; each new dialog
     * replaces it.
     */
    private PeriodSelectDialog dialog;

    @Override
    public void bindDataToViewHolder(final DetectTimePeriodViewHolder holder, final DetectWeekTimeBean bean, final int position) {
        holder.timeText.setText(bean.getTime());
        // Only 1 counts as on; any other value shows as off.
        if (bean.getOpen() == 1) {
            holder.checkIcon.setTag("on");
            holder.checkIcon.setSelected(true);
        } else {
            holder.checkIcon.setTag("off");
            holder.checkIcon.setSelected(false);
        }

        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler changes only the bean and the tag; notifyItemChanged rebinds the
                // row, and the selected state is then set from the bean.
                if (bean.getOpen() == 1) {
                    bean.setOpen(0);
                    holder.checkIcon.setTag("off");
                } else {
                    bean.setOpen(1);
                    holder.checkIcon.setTag("on");
                }
                notifyItemChanged(position);
            }
        });

        holder.timeText.setOnClickListener(new PeriodClickListener(this,position));
    }

    @Override
    public DetectTimePeriodViewHolder buildViewHolder(View view) {
        return new DetectTimePeriodViewHolder(view);
    }

    /**
     * The Bundle keys pass the current times to the dialog so that it opens on them. The cast to
     * BaseActivity supplies the fragment manager.
     */
    private void showPeriodSelectDialog(int beginHour, int beginMin, int endHour, int endMin, PeriodSelectDialog.PeriodSelectListener listener) {
        dialog = new PeriodSelectDialog();
        if (listener != null) {
            dialog.setPeriodSelectListener(listener);
        }
        Bundle args = new Bundle();
        args.putString("commonSelectDialogTitle", mContext.getString(StringIds.text_select_time));
        args.putInt("BEGIN_HOUR",beginHour);
        args.putInt("BEGIN_MINUTE",beginMin);
        args.putInt("END_HOUR",endHour);
        args.putInt("END_MINUTE",endMin);
        dialog.setArguments(args);
        dialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "DetectTimeSelectDialog");
    }

    /**
     * End must be strictly after start within one day, checked by hour and then by minute:
     * 08:30-08:31 passes, while 08:30-08:30 and 23:00-01:00 fail.
     */
    private boolean isPeriodValid(int beginHour, int beginMin, int endHour, int endMin) {
        int hourDiff = endHour - beginHour;
        if (hourDiff > 0) {
            return true;
        } else if (hourDiff == 0) {
            int minDif = endMin - beginMin;
            if (minDif > 0) {
                return true;
            }
        }
        return false;
    }

    public static class DetectTimePeriodViewHolder extends BaseViewHolder {
        private RoundTextView timeText;
        private ImageView checkIcon;

        public DetectTimePeriodViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.detect_time);
            checkIcon = itemView.findViewById(R.id.detect_time_check);
        }
    }

    /**
     * Static, holding the adapter and row position explicitly, so the dialog callback can reach
     * both.
     */
    static class PeriodClickListener implements View.OnClickListener {
        final DetectTimePeriodAdapter adapter;
        final int position;
        PeriodClickListener(DetectTimePeriodAdapter detectTimePeriodAdapter, int period) {
            adapter = detectTimePeriodAdapter;
            position = period;
        }

        @Override
        public void onClick(View v) {
            DetectWeekTimeBean bean = adapter.getData(position);
            // The label must have the form "HH:mm - HH:mm"; for "08:05 - 17:30", splitting on " -
            // " and then ":" gives 8, 5, 17 and 30.
            if (bean != null && StringUtils.notNullNorEmpty(bean.getTime())) {
                String[] time = bean.getTime().split(" - ");
                String fromTime = time[0];
                String endTime = time[1];
                String[] beginSplit = fromTime.split(":");
                String[] endSplit = endTime.split(":");
                int beginHour = Integer.valueOf(beginSplit[0]);
                int beginMin = Integer.valueOf(beginSplit[1]);
                int endHour = Integer.valueOf(endSplit[0]);
                int endMin = Integer.valueOf(endSplit[1]);
                // The confirm listener keeps this click listener for the adapter and position, and
                // keeps the bean to update.
                adapter.showPeriodSelectDialog(beginHour, beginMin, endHour, endMin, new PeriodConfirmListener(this,bean));
            }
        }
    }

    static class PeriodConfirmListener implements PeriodSelectDialog.PeriodSelectListener {
        final PeriodClickListener listener;
        final DetectWeekTimeBean bean;
        PeriodConfirmListener(PeriodClickListener l,DetectWeekTimeBean b) {
            listener = l;
            bean = b;
        }

        @Override
        public void onPeriodConfirm(int beginHour, int beginMin, int endHour, int endMin, BaseDialogFragment dialog) {
            DetectTimePeriodAdapter adapter = listener.adapter;
            if (adapter.isPeriodValid(beginHour, beginMin, endHour, endMin)) {
                // Locale.US keeps the digits ASCII, so 8, 5, 17, 30 gives "08:05 - 17:30", the
                // same form PeriodClickListener parses.
                String time = String.format(Locale.US, "%02d:%02d - %02d:%02d", beginHour, beginMin, endHour, endMin);
                bean.setTime(time);
                adapter.notifyItemChanged(listener.position);
                // Dismissal is skipped while the activity is finishing.
                if (!((BaseActivity)adapter.mContext).isFinishing()) {
                    adapter.dialog.dismiss();
                }
            } else {
                ((BaseActivity) adapter.mContext).showToast(StringIds.pb_time_restrict, Toast.LENGTH_SHORT);
            }
        }
    }
}
