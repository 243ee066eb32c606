/*
 * Fills one row per area for BaseSingleTypeAdapter. buildViewHolder wraps the row view, and
 * bindDataToViewHolder sets the name, the arming state label and the zone count. Codes 1 and 5
 * share the total-arming label, and unknown codes leave the label blank.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.adapter;

import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.model.DataBean;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * The areas of a wired alarm box: each row shows an area's name, its arming state (1 or 5 total,
 * 2 p1, 3 p2, 4 p1 and p2, 6 disarmed) and how many of its zones are open.
 */
public class SecurityAdapter extends BaseSingleTypeAdapter<DataBean, BaseViewHolder> {

    public SecurityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public BaseViewHolder buildViewHolder(View convertView) {
        return new BaseViewHolder(convertView);
    }

    @Override
    public void bindDataToViewHolder(BaseViewHolder holder, DataBean area, int position) {
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_area_name)).setText(area.getParentAreaName());
        TextView state = (TextView) row.findViewById(R.id.tv_area_state);
        // A code outside 1 to 6, such as 0, falls to default and empties the label, so a reused
        // row shows no earlier state.
        switch (area.getParentArmingState()) {
            case 1:
            case 5:
                state.setText(StringIds.arming_total);
                break;
            case 2:
                state.setText("P1");
                break;
            case 3:
                state.setText("P2");
                break;
            case 4:
                state.setText("P1 P2");
                break;
            case 6:
                state.setText(StringIds.arming_disarm);
                break;
            default:
                state.setText("");
                break;
        }
        ((TextView) row.findViewById(R.id.tv_zone_count)).setText(area.getParentZoneOpenNum() + "/" + area.getParentTotalZoneNum());
    }
}
