package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;

import com.mm.android.DMSSVDP.R;

/**
 * The parts of a cloud alarm hub, one card each with the part's name, in the hub's row of the
 * home device list; the cards show the hub's offline cover while the hub is offline. The card's
 * foot opens the hub's part details.
 */
public class ArcAlarmPartAdapter extends BaseSingleTypeAdapter<AlarmPartEntity, BaseViewHolder> {
    private final boolean deviceOnline;
    private OnAddPartListener onAddPartListener;

    public ArcAlarmPartAdapter(int layoutResId, boolean deviceOnline) {
        super(layoutResId);
        this.deviceOnline = deviceOnline;
    }

    public interface OnAddPartListener {
        void onPartDetailClick();
    }

    public void setOnAddPartListener(OnAddPartListener listener) {
        this.onAddPartListener = listener;
    }

    @Override
    public BaseViewHolder buildViewHolder(View convertView) {
        return new BaseViewHolder(convertView);
    }

    @Override
    public void bindDataToViewHolder(BaseViewHolder holder, AlarmPartEntity data, int position) {
        ((TextView) holder.itemView.findViewById(R.id.item_tv_device_name)).setText(data.getName());
        holder.itemView.findViewById(R.id.item_rl_device_offline_container).setVisibility(deviceOnline ? View.GONE : View.VISIBLE);
        holder.itemView.findViewById(R.id.foot_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddPartListener != null) {
                    onAddPartListener.onPartDetailClick();
                }
            }
        });
    }
}
