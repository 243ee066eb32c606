/*
 * Binds a RecyclerView of devices in which local devices show a check selector that mirrors
 * isCheck at full opacity, while cloud devices show a fixed check image at half opacity. The
 * adapter holds the caller's list and never changes a check flag itself. A click on a row only
 * reports its position to the ItemClickListener, so any change to the device and the refresh that
 * follows happen outside this adapter.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.StringHelper;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import provider.AppContext;

import java.util.List;

public class GenerateDevicecardAdapter extends RecyclerView.Adapter<GenerateDevicecardAdapter.ViewHolder> {
    private Context context;
    private List<Device> devices;
    private LayoutInflater inflater;

    private ItemClickListener itemClickListener;

    public GenerateDevicecardAdapter(Context context, List<Device> devices) {
        this.context  = context;
        // The caller's list is stored as given, so later changes to it show after a notify call.
        this.devices = devices;
        this.inflater = LayoutInflater.from(context);
    }

    public List<Device> getDevices() {
        return devices;
    }

    /**
     * Counts checked rows with ids above zero. Unlike getItemCount, it expects devices to be
     * non-null.
     */
    public int getCheckedCount() {
        int checkedCount = 0;
        for (Device device : devices) {
            if (device.getId() > 0 && device.isCheck()) {
                checkedCount += 1;
            }
        }

        return checkedCount;
    }

    @Override
    public void onBindViewHolder(@NonNull GenerateDevicecardAdapter.ViewHolder holder, int position) {
        Device device = devices.get(position);

        // Padding, background, arrow and sync visibility are reset on every bind, because a view
        // may be recycled between local and cloud rows.
        holder.rootView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dp12),
                context.getResources().getDimensionPixelSize(R.dimen.dp8),
                context.getResources().getDimensionPixelSize(R.dimen.dp4),
                context.getResources().getDimensionPixelSize(R.dimen.dp8));
        holder.rootView.setBackgroundResource(R.drawable.cameralist_list_bg_selector);
        holder.arrowView.setVisibility(View.VISIBLE);
        holder.syncView.setVisibility(View.GONE);

        if (!device.isFromCloud()) {
            holder.descriptionExView.setVisibility(View.GONE);
            holder.arrowView.setImageResource(R.drawable.common_body_check_selector);
            if (device.isCheck()) {
                holder.arrowView.setSelected(true);
            } else {
                holder.arrowView.setSelected(false);
            }

            holder.descriptionView.setText(device.getDeviceName());

            String loginPassword = AppContext.getInstance().getLoginPassword();
            // The badge shows only when fromCloudLocal is 1 and a login password is set; otherwise
            // it is hidden.
            if (device.getFromCloudLocal() == 1 && !TextUtils.isEmpty(loginPassword)) {
                holder.stateImageView.setVisibility(View.VISIBLE);
                holder.stateImageView.setBackgroundResource(R.drawable.devicemanager_synchro_list_localdevice_n);
            } else {
                holder.stateImageView.setVisibility(View.GONE);
            }
            // Alpha is set in both branches, so a recycled cloud row does not stay dimmed when it
            // is reused for a local device.
            holder.rootView.setAlpha(1.0f);
        } else {
            holder.descriptionExView.setVisibility(View.VISIBLE);
            String desc;
            if (device.getCloudDevice().getIsShared() == 1) {
                desc = context.getResources().getString(StringIds.device_moudle_clouddev_othershare);
            }else {
                desc = String.format(context.getResources().getString(StringIds.device_moudle_clouddev_prefiex),
                        StringHelper.getSecretEmail(AppContext.getInstance().getShowUsername()));
            }
            holder.descriptionExView.setText(desc);
            // Cloud rows get a fixed image and no selected state, so they never appear checked
            // whatever isCheck holds.
            holder.arrowView.setImageResource(R.drawable.common_body_check_d1);

            holder.descriptionView.setText(device.getCloudDevice().getDeviceName());
            holder.stateImageView.setVisibility(View.GONE);
            holder.rootView.setAlpha(0.5f);
        }
    }

    @Override
    @NonNull
    public GenerateDevicecardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GenerateDevicecardAdapter.ViewHolder(inflater.inflate(R.layout.device_module_device_generate_card_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return devices == null ? 0 : devices.size();
    }

    /**
     * The holder is an inner class, so its click handler reads the adapter's current
     * itemClickListener when the click happens; a listener set after the rows exist still receives
     * clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View       rootView;
        private final TextView   descriptionView;
        private final TextView   descriptionExView;
        private final ImageView  arrowView;
        private final ImageView  stateImageView;
        private final View       syncView;
        private final View       lineView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.root);
            descriptionView = (TextView) itemView.findViewById(R.id.device_item_desc);
            descriptionExView = (TextView) itemView.findViewById(R.id.device_item_desc_ex);
            arrowView = (ImageView) itemView.findViewById(R.id.device_arrow);
            stateImageView = (ImageView) itemView.findViewById(R.id.device_state_img);
            syncView = itemView.findViewById(R.id.device_item_local_synchronize);
            lineView = itemView.findViewById(R.id.line);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION while the row is
                        // being removed or a layout is pending, and that value is passed on
                        // unchanged.
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Passing null clears the listener, after which clicks are ignored.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
