/*
 * Shows each DetectWeekTimeBean as a time label in a single-type list built from the layout id
 * given to the constructor. A tap on the label reports the bound position to the click listener. A
 * long press opens a confirmation dialog whose delete button reports that same position to the
 * delete listener. Both listeners are called without a null check, so they have to be set before
 * the user can tap or long press.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;

import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

public class ScheduleTimePeriodAdapter extends BaseSingleTypeAdapter<DetectWeekTimeBean, ScheduleTimePeriodAdapter.DetectTimePeriodViewHolder> {

    private ScheduleTimePeriodItemClickListener clickListener;
    private ScheduleTimePeriodDeleteListener deleteListener;

    public interface ScheduleTimePeriodItemClickListener {
        void onItemClick(int position);
    }

    public interface ScheduleTimePeriodDeleteListener {
        void onItemDelete(int position);
    }

    public void setDeleteListener(ScheduleTimePeriodDeleteListener listener) {
        deleteListener = listener;
    }

    public void setClickListener(ScheduleTimePeriodItemClickListener listener) {
        clickListener = listener;
    }

    public ScheduleTimePeriodAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void bindDataToViewHolder(final DetectTimePeriodViewHolder viewHolder, DetectWeekTimeBean
                detectTimePeriodItem, final int position) {
        DetectTimePeriodViewHolder.getTimeView(viewHolder).setText(detectTimePeriodItem.getTime());
        // Returning true consumes the long press, so the tap listener does not run when the finger
        // lifts.
        DetectTimePeriodViewHolder.getTimeView(viewHolder).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Opens the dialog for the position bound here; the dialog is built from the base
                // adapter's mContext.
                showDeleteDialog(position);
                return true;
            }
        });
        DetectTimePeriodViewHolder.getTimeView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener must be set through setClickListener before any tap.
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public DetectTimePeriodViewHolder buildViewHolder(View view) {
        return new DetectTimePeriodViewHolder(view);
    }

    protected void showDeleteDialog(final int pos) {
        new CommonAlertDialog.Builder(mContext)
                .setMessage(StringIds.schedule_time_delete_item_tip)
                .setCancelable(false)
                .setPositiveButton(StringIds.common_title_del, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        // The row is only reported here; removing it from the data is left to the
                        // delete listener.
                        deleteListener.onItemDelete(pos);
                    }
                }).setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                // Dismisses only while the dialog is showing and the host has not started
                // finishing; mContext must be a BaseActivity for this cast to work.
                if (dialog.isShowing() && !((BaseActivity) mContext).isFinishing()) {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    /**
     * Holder for the single RoundTextView that carries the time text and both the tap and
     * long-press handlers.
     */
    public static class DetectTimePeriodViewHolder extends BaseViewHolder {

        private RoundTextView detectTimeView;

        public DetectTimePeriodViewHolder(View itemView) {
            super(itemView);
            detectTimeView = itemView.findViewById(R.id.detect_time);
        }

        static RoundTextView getTimeView(DetectTimePeriodViewHolder viewHolder) {
            return viewHolder.detectTimeView;
        }
    }
}
