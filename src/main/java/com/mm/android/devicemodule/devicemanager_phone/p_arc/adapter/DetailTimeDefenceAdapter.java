/*
 * Adapter for a list of timed defence schedules, where each row shows the schedule's name, an
 * on/off icon and a summary line built from its repeat days, its profile and its hour and minute.
 * bindDataToViewHolder fills each row from an ArcTimeDefenceBean and uses formatRepeatDays to turn
 * the day bitmask into day names. Tapping the icon does not flip it locally: it passes the
 * opposite of the icon's current selected state to the presenter, and the icon only changes when
 * the row is bound again.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;

import app.device.presenter.ArcTimeDefencePresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import app.settings.DefenceStringUtils;

public class DetailTimeDefenceAdapter extends BaseSingleTypeAdapter<ArcTimeDefenceBean, DetailTimeDefenceAdapter.TimeDefenceViewHolder> {

    /**
     * Presenter that receives icon taps; it is called without a null check, so the constructor
     * must be given a non-null one.
     */
    private ArcTimeDefencePresenter mListener;

    public DetailTimeDefenceAdapter(int itemLayoutId, ArcTimeDefencePresenter listener) {
        super(itemLayoutId);
        mListener = listener;
    }

    /**
     * Fills one row; all views are set on every bind, because the holder may still show a previous
     * row's state.
     */
    @Override
    public void bindDataToViewHolder(final TimeDefenceViewHolder holder, final ArcTimeDefenceBean data, int position) {
        holder.nameText.setText(data.getTimeName());
        holder.iconView.setSelected(data.isTimeEnable());
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the inverse of what the icon shows, so a schedule shown as enabled is
                // asked to turn off.
                mListener.updateTimeEnable(data, !holder.iconView.isSelected());
            }
        });

        // Hides the divider under the last row only; the else branch restores it on recycled
        // holders that last showed the final row.
        if (position == getDataSize() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        String repeatDay = formatRepeatDays(data.getTimeRepeatDay());
        // Profile codes: "p1" indoor, "T" outdoor, "D" disarm
        String profiles = mContext.getString(StringIds.telrilor_state_disarm);
        // A code other than the three listed keeps the default, so an unknown profile is shown
        // with the disarm label.
        if (data.getProfileName().equals("p1")) {
            profiles = mContext.getString(StringIds.telrilor_state_indoor);
        } else if (data.getProfileName().equals("T")) {
            profiles = mContext.getString(StringIds.telrilor_state_outdoor);
        } else if (data.getProfileName().equals("D")) {
            profiles = mContext.getString(StringIds.telrilor_state_disarm);
        }
        // Keeps only hour and minute from the second space-separated token of the time, so "x
        // 08:30:15" shows as "08:30"; a time with no space or no colon in that token throws.
        String timeShow = data.getTime().split(" ")[1].split(":")[0] + ":" + data.getTime().split(" ")[1].split(":")[1];
        // For bits 0x1 and 0x4 with profile "T", this gives the names for days 0 and 2, then " /
        // ", the outdoor label, a space and the hour and minute.
        holder.timeText.setText(repeatDay + " / " + profiles + " " + timeShow);
    }

    @Override
    public TimeDefenceViewHolder buildViewHolder(View contentView) {
        return new TimeDefenceViewHolder(contentView);
    }


    /**
     * Holds the four row views looked up once from the item layout, so binding does not search the
     * view tree again.
     */
    public static class TimeDefenceViewHolder extends BaseViewHolder {
        private TextView nameText;
        private TextView timeText;
        private ImageView iconView;
        private View lineView;

        public TimeDefenceViewHolder(View root) {
            super(root);
            nameText = (TextView) root.findViewById(R.id.device_module_time_defence_text);
            timeText = (TextView) root.findViewById(R.id.time_defence_time);
            iconView = (ImageView) root.findViewById(R.id.device_module_time_defence_icon);
            lineView = root.findViewById(R.id.device_module_time_defence_line);
        }
    }


    // Each of the lowest seven bits marks one repeat day
    private String formatRepeatDays(int repeatDays) {
        // Bits are checked from 0x1 up, so names appear in day-index order 0 to 6 and higher bits
        // are ignored. For example, 0x05 gives the names for day 0 and day 2, each followed by a
        // space, and 0 gives an empty string.
        StringBuilder sb = new StringBuilder();
        if ((repeatDays & 0x1) != 0) {
            sb.append(DefenceStringUtils.getDayName(mContext, 0)).append(" ");
        }
        if ((repeatDays & 0x2) != 0) {
            sb.append(DefenceStringUtils.getDayName(mContext, 1)).append(" ");
        }
        if ((repeatDays & 0x4) != 0) {
            sb.append(DefenceStringUtils.getDayName(mContext, 2)).append(" ");
        }
        if ((repeatDays & 0x8) != 0) {
            sb.append(DefenceStringUtils.getDayName(mContext, 3)).append(" ");
        }
        if ((repeatDays & 0x10) != 0) {
            sb.append(DefenceStringUtils.getDayName(mContext, 4)).append(" ");
        }
        if ((repeatDays & 0x20) != 0) {
            sb.append(DefenceStringUtils.getDayName(mContext, 5)).append(" ");
        }
        if ((repeatDays & 0x40) != 0) {
            sb.append(DefenceStringUtils.getDayName(mContext, 6)).append(" ");
        }
        return sb.toString();
    }


}
