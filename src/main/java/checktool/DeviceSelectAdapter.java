package checktool;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.db.Device;

/**
 * The push check's device list: one row per door device of the phone, with its name.
 */
public class DeviceSelectAdapter extends DHBaseAdapter<Device> {

    public DeviceSelectAdapter(Context context, int itemResourceId) {
        super(context, itemResourceId);
    }

    @Override
    public void convert(DHBaseViewHolder holder, Device data, int position, ViewGroup parent) {
        ((TextView) holder.findViewById(R.id.device_item_desc)).setText(data.getDeviceName());
    }
}
