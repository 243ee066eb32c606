/*
 * Shows a grid or list of channel thumbnails, loaded with Picasso from local file paths, each with
 * an optional offline overlay. Every row's overlay follows a single adapter-wide flag that
 * setOfflineHidden changes, and that change rebinds all rows. A tap on a row goes to the listener,
 * if one is set, with the row's position and its thumbnail view.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.mm.android.DMSSVDP.R;

import java.io.File;
import java.util.List;

public class ChannelImgAdapter extends RecyclerView.Adapter<ChannelImgAdapter.ViewHolder> {
    /**
     * Held by reference; when null the adapter reports zero items and skips image loading.
     */
    private List<String> imagePaths;
    private OnItemClickListener listener;
    private Context context;
    private LayoutInflater inflater;

    //默认隐藏，不显示
    private boolean isOfflineHidden = true;

    public ChannelImgAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Not static, so it can read the adapter's isOfflineHidden flag when it is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView thumbnail;
        View root,offlineContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.item_channel_img);
            root = itemView.findViewById(R.id.item_channel_img_root);
            offlineContainer = itemView.findViewById(R.id.item_rl_device_offline_container);

            // The offline overlay is set when a holder is created and on each bind, from this adapter's
            // flag.
            if(isOfflineHidden){
                offlineContainer.setVisibility(View.GONE);
            }else{
                offlineContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Applied again on each bind, so a recycled holder picks up the current flag.
        holder.offlineContainer.setVisibility(isOfflineHidden ? View.GONE : View.VISIBLE);
        if (imagePaths != null) {
            // The same default background drawable is passed to both placeholder and error. RGB_565 uses 2 bytes
            // per pixel instead of 4 for ARGB_8888.
            Picasso.with(context)
                    .load(new File(imagePaths.get(position)))
                    .placeholder(R.drawable.menu_list_default_bg).error(R.drawable.menu_list_default_bg)
                    .fit().config(Bitmap.Config.RGB_565)
                    .into(holder.thumbnail);
        }

        // The listener is read at click time, so setListener may be called after binding; with no
        // listener, taps are ignored.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, holder.thumbnail);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        return new ViewHolder(inflater.inflate(R.layout.device_module_item_channel_img, parent, false));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    /**
     * Receives the adapter position and the thumbnail view that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * notifyDataSetChanged rebinds every row so that the new overlay state shows at once.
     */
    public void setOfflineHidden(boolean offlineHidden) {
        isOfflineHidden = offlineHidden;
        notifyDataSetChanged();
    }
}
