package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.message.MultiDepositBean;

import app.resources4.DrawableRes2;
import app.resources4.IdRes;

public class MultiDepositAdapter2 extends DHBaseAdapter<MultiDepositBean>{
    public MultiDepositAdapter2(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(DHBaseViewHolder holder, MultiDepositBean data, int p, ViewGroup parent) {
        TextView tv = (TextView) holder.findViewById(IdRes.deposit_device_name);
        tv.setText(data.getDeviceName());
        View lineView = holder.findViewById(IdRes.line);
        // Hides the divider under the last row only, so the list has no trailing line.
        if (p == getCount() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        ImageView imageView = (ImageView) holder.findViewById(IdRes.device_icon);
        // Catalog matching is exact and case-sensitive. Any other value, including null, falls
        // back to the IPC icon.
        if ("NVR".equals(data.getDeviceCatalog())) {
            imageView.setImageResource(DrawableRes2.message_trusteeship_nvr);
        } else if ("VTO".equals(data.getDeviceCatalog())) {
            imageView.setImageResource(DrawableRes2.message_trusteeship_vto);
        } else {
            imageView.setImageResource(DrawableRes2.message_trusteeship_ipc);
        }
    }

}
