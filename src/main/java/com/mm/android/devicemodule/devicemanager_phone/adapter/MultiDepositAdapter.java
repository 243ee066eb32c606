/*
 * Lists Device entries as rows whose arrow icon acts as a check mark that follows each device's
 * isCheck flag. Each bind resets padding, background, visibility and alpha, so a recycled row
 * never keeps settings from another device. Row taps go to a listener set through
 * setItemClickListener, along with the holder's current adapter position. getCheckedCount counts
 * the checked devices that have a positive id.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.entity.db.Device;

import com.mm.android.DMSSVDP.R;

import java.util.List;

public class MultiDepositAdapter extends RecyclerView.Adapter<MultiDepositAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<Device> devices;
    private MultiDepositItemClickListener itemClickListener;

    public MultiDepositAdapter(Context context, List<Device> devices) {
        this.context = context;
        this.devices = devices;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(
                R.layout.device_module_device_generate_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Expects devices to be non-null here; getItemCount returns 0 for a null list, so no bind
        // happens in that case.
        Device device = devices.get(position);
        holder.getRootView(holder).setPadding(
                context.getResources().getDimensionPixelSize(R.dimen.dp12),
                context.getResources().getDimensionPixelSize(R.dimen.dp8),
                context.getResources().getDimensionPixelSize(R.dimen.dp4),
                context.getResources().getDimensionPixelSize(R.dimen.dp8)
        );
        holder.getRootView(holder).setBackgroundResource(
                R.drawable.cameralist_list_bg_selector);
        holder.getArrowView(holder).setVisibility(View.VISIBLE);
        holder.getSynchronizeView(holder).setVisibility(View.GONE);
        holder.getDescExView(holder).setVisibility(View.GONE);
        // The arrow image is swapped for a check selector, and its look follows the selected state
        // set just below.
        holder.getArrowView(holder).setImageResource(
                R.drawable.common_body_check_selector);
        // Both branches set the selected state, so a recycled holder never keeps another device's
        // check.
        if (device.isCheck()) {
            holder.getArrowView(holder).setSelected(true);
        } else {
            holder.getArrowView(holder).setSelected(false);
        }
        holder.getDescView(holder).setText(device.getDeviceName());
        // 初始化设备状态图标显示
        holder.getStateImage(holder).setVisibility(View.GONE);
        // Alpha is reset to fully opaque on every bind.
        holder.getRootView(holder).setAlpha(1);
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    public interface MultiDepositItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(MultiDepositItemClickListener listener) {
        itemClickListener = listener;
    }

    public List<Device> getDevices() {
        // Returns the list object the adapter holds, so changes made through it affect what the
        // adapter binds.
        return devices;
    }

    /**
     * Counts devices that are both checked and have an id above zero, so checked entries with id 0
     * or below are left out; for example ids 5 (checked), 0 (checked) and 7 (unchecked) give 1.
     * Unlike getItemCount, this needs a non-null list.
     */
    public int getCheckedCount() {
        int count = 0;
        for (Device device : devices) {
            if (device.getId() > 0 && device.isCheck()) {
                count++;
            }
        }
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView descView;
        private final TextView descExView;
        private final ImageView arrowView;
        private final ImageView stateImage;
        private final View synchronizeView;
        private final View lineView;

        public ViewHolder(final @NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
            descView = itemView.findViewById(R.id.device_item_desc);
            descExView = itemView.findViewById(R.id.device_item_desc_ex);
            arrowView = itemView.findViewById(R.id.device_arrow);
            // 设备状态图标
            stateImage = itemView.findViewById(R.id.device_state_img);
            synchronizeView = itemView.findViewById(R.id.device_item_local_synchronize);
            lineView = itemView.findViewById(R.id.line);

            // The listener is attached once per holder, and getAdapterPosition is read at tap
            // time, so it reflects moves; RecyclerView gives NO_POSITION (-1) while the holder's
            // position is pending.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Each accessor returns the field of the holder passed in; binding calls them with the
         * same holder they are invoked on.
         */
        ImageView getArrowView(ViewHolder holder) {
            return holder.arrowView;
        }

        TextView getDescExView(ViewHolder holder) {
            return holder.descExView;
        }

        TextView getDescView(ViewHolder holder) {
            return holder.descView;
        }

        ImageView getStateImage(ViewHolder holder) {
            return holder.stateImage;
        }

        View getSynchronizeView(ViewHolder holder) {
            return holder.synchronizeView;
        }

        View getRootView(ViewHolder holder) {
            return holder.rootView;
        }
    }
}
