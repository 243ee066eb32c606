/*
 * Lists GatewayInfo entries as channel tiles, each showing the icon resource given to the
 * constructor with the gateway's name underneath. A tap on a tile's image root goes to a listener
 * set through setItemClickListener, with the holder's adapter position read at tap time. A null
 * gateway list counts as empty.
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

import com.mm.android.mobilecommon.entity.telrilor.GatewayInfo;

import com.mm.android.DMSSVDP.R;

import java.util.List;

public class XVRPartAdapter extends RecyclerView.Adapter<XVRPartAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<GatewayInfo> gateways;
    /**
     * Drawable resource id shown on every tile, whatever the gateway.
     */
    private int iconResId;
    private XVRPartItemClickListener itemClickListener;

    public XVRPartAdapter(Context context, List<GatewayInfo> gateways, int iconResId) {
        this.context = context;
        this.gateways = gateways;
        this.inflater = LayoutInflater.from(context);
        this.iconResId = iconResId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.device_module_item_channel_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The drawable is loaded from resources again on each bind rather than held by the
        // adapter, and the name view is made visible every time.
        holder.channelImage.setImageDrawable(context.getResources().getDrawable(iconResId));
        holder.channelName.setVisibility(View.VISIBLE);
        holder.channelName.setText(gateways.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return gateways == null ? 0 : gateways.size();
    }

    public interface XVRPartItemClickListener {
        void onPartClick(int position);
    }

    public void setItemClickListener(XVRPartItemClickListener listener) {
        itemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView channelImage;
        View channelImageRoot;
        TextView channelName;

        public ViewHolder(View itemView) {
            super(itemView);
            channelImage = itemView.findViewById(R.id.item_channel_img);
            channelImageRoot = itemView.findViewById(R.id.item_channel_img_root);
            channelName = itemView.findViewById(R.id.item_tv_channel_name);
            // Taps fire only if a listener is set; getAdapterPosition can be NO_POSITION (-1)
            // while the holder's position is pending.
            channelImageRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        itemClickListener.onPartClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
