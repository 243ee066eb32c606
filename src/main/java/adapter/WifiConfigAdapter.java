/*
 * Binds Wi-Fi networks (WifiInfo) to rows that show the SSID and, for secured networks, a lock
 * icon.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;

public class WifiConfigAdapter extends DHBaseAdapter<WifiInfo> {


    public WifiConfigAdapter(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public void convert(DHBaseViewHolder holder, final WifiInfo item, int position, ViewGroup parent) {
        TextView name= (TextView) holder.findViewById(R.id.device_module_wifi_config_text);
        // Auth is compared with "OPEN" ignoring case and with the literal first, so a null auth
        // shows the lock. INVISIBLE keeps the icon's space in the row.
        ImageView icon= (ImageView) holder.findViewById(R.id.device_module_wifi_config_lock);
        name.setText(item.getSSID());
        // open networks show no lock icon
        icon.setVisibility("OPEN".equalsIgnoreCase(item.getAuth())?View.INVISIBLE:View.VISIBLE);
    }

}
