/*
 * Supplies a list widget with one row per Device, showing only the device name. Rows are inflated
 * once and reused through a holder stored in the view's tag, and updateDevices swaps the backing
 * list and asks for a redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.db.Device;

import java.util.List;

import com.mm.android.DMSSVDP.R;

public class DeviceAdapter extends BaseAdapter {
    private Context context;
    private List<Device> devices;
    private LayoutInflater inflater;
    public DeviceAdapter(Context context, List<Device> devices) {
        this.context = context;
        this.devices = devices;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference rather than copying items. The list must not be null, because
     * getCount and getView read it directly.
     */
    public void updateDevices(List<Device> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int i) {
        return devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the id, so ids shift whenever the list is replaced or
        // reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder2 viewHolder;
        // A new row is inflated and its TextView cached in the holder. A reused row takes the
        // holder from its tag, which skips the findViewById lookup.
        if (convertView == null) {
            view = inflater.inflate(R.layout.message_module_alarm_cancle_item, null);
            viewHolder = new ViewHolder2();
            viewHolder.nameView = view.findViewById(R.id.device_name);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder2) view.getTag();
        }
        viewHolder.nameView.setText(devices.get(position).getDeviceName());
        return view;
    }

    class ViewHolder2 {
        TextView nameView;
    }

}
