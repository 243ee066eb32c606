package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;

import java.util.List;

import com.mm.android.DMSSVDP.R;

/**
 * The devices the online (LAN) search found, one row each with the device's name and address.
 */
public class DeviceSearchListAdapter extends DHBaseAdapter<DeviceSearchInfo> {

    public DeviceSearchListAdapter(Context context, List<DeviceSearchInfo> devices) {
        super(context, R.layout.device_online_search_item);
        setData(devices);
    }

    @Override
    public void convert(DHBaseViewHolder holder, DeviceSearchInfo data, int pos, ViewGroup parent) {
        ((TextView) holder.findViewById(R.id.online_search_item_name)).setText(data.getName());
        ((TextView) holder.findViewById(R.id.online_search_item_ip)).setText(data.getIp());
    }
}
