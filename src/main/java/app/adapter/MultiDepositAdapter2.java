/*
 * Binds each MultiDepositBean to a list row through the base adapter's convert callback. Each row
 * gets the device name, a divider line and an icon picked from the device catalog.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.message.MultiDepositBean;

import com.mm.android.DMSSVDP.R;

public class MultiDepositAdapter2 extends DHBaseAdapter<MultiDepositBean>{
    public MultiDepositAdapter2(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(DHBaseViewHolder holder, MultiDepositBean data, int p, ViewGroup parent) {
        TextView tv = (TextView) holder.findViewById(R.id.deposit_device_name);
        tv.setText(data.getDeviceName());
        View lineView = holder.findViewById(R.id.line);
        // The divider is hidden only on the final row. Both branches set visibility explicitly, so
        // the result never depends on the row's earlier state.
        if (p == getCount() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        ImageView imageView = (ImageView) holder.findViewById(R.id.device_icon);
        // Catalog matching is exact and case-sensitive. "NVR" and "VTO" get their own icons, and
        // anything else, including null, falls back to the IPC icon.
        if ("NVR".equals(data.getDeviceCatalog())) {
            imageView.setImageResource(R.drawable.message_trusteeship_nvr);
        } else if ("VTO".equals(data.getDeviceCatalog())) {
            imageView.setImageResource(R.drawable.message_trusteeship_vto);
        } else {
            imageView.setImageResource(R.drawable.message_trusteeship_ipc);
        }
    }

}
