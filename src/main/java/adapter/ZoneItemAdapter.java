/*
 * Fills each zone row with four texts taken from one DataBean.ChildBean. It keeps no state of its
 * own and sets no tap handling, so rows are display only.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.model.DataBean;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;

import com.mm.android.DMSSVDP.R;

/** The zones of one area of a wired alarm box: name, state, bypass state and linked camera a row. */
public class ZoneItemAdapter extends DHBaseAdapter<DataBean.ChildBean> {

    public ZoneItemAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Each getter's value goes to setText as it is, with no formatting or fallback, so the row
     * shows exactly what the bean holds.
     */
    @Override
    public void convert(DHBaseViewHolder holder, DataBean.ChildBean zone, int position, ViewGroup parent) {
        ((TextView) holder.findViewById(R.id.tv_zone_name)).setText(zone.getChildZoneName());
        ((TextView) holder.findViewById(R.id.tv_zone_state)).setText(zone.getChildZoneState());
        ((TextView) holder.findViewById(R.id.tv_zone_bypass)).setText(zone.getChildZoneBypassState());
        ((TextView) holder.findViewById(R.id.tv_zone_ipc)).setText(zone.getChildZoneRelativeIPC());
    }
}
