package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;

import java.util.List;

import com.mm.android.DMSSVDP.R;

/**
 * The device's rings: each row shows the ring's name and a check on the selected one. While the
 * switch is on, a custom ring's row swipes open to its delete button; built-in rings stay. The
 * locked flag is taken as the screen passes it and changes nothing in the rows.
 */
public class RingConfigAdapter extends CommonSwipeAdapter<RingstoneConfig.RingBean> {
    private int selectedPosition;
    private final boolean switchOn;

    public RingConfigAdapter(int resource, List<RingstoneConfig.RingBean> list, int selectedPosition, boolean switchOn,
                             boolean locked, OnMenuItemClickListener listener, Context context) {
        super(resource, list, context, listener);
        this.selectedPosition = selectedPosition;
        this.switchOn = switchOn;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(ViewHolder holder, RingstoneConfig.RingBean item, int position, ViewGroup parent) {
        ((TextView) holder.findViewById(R.id.ringtone_item_name)).setText(item.getName());
        // The selection is a ring index (see the screen's item tap), so rows are matched by index.
        holder.findViewById(R.id.ringtone_select_iv).setVisibility(item.getIndex() == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public boolean getSwipeLayoutEnable(int position) {
        return switchOn && TextUtils.equals(getItem(position).getRingMode(), RingstoneConfig.RingType.custom.name());
    }
}
