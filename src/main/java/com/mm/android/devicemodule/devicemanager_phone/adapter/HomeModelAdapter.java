/*
 * Binds DeviceSummary entries to icon-and-title tiles and supports drag reordering and removal
 * through ItemTouchListener. Unlike HomeMenuAdapter, it keeps the new order only in the in-memory
 * list and writes nothing to preferences.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.utils.UIUtils;

import com.mm.android.DMSSVDP.R;
import app.channel.model.DeviceSummary;

import java.util.Collections;

import recycler.ItemTouchListener;

public class HomeModelAdapter extends BaseSingleTypeAdapter<DeviceSummary, HomeModelAdapter.HomeModelOprationViewHolder> implements ItemTouchListener {

    @Override
    public void removeItem(int position) {
        getDatas().remove(position);
        notifyItemRemoved(position);
    }
    @Override
    public boolean moveItem(int fromPosition,int toPosition) {
        // Swaps only the two given entries, so moving an item across several slots relies on a
        // series of one-step moves.
        Collections.swap(getDatas(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;

    }

    @Override
    public void bindDataToViewHolder(HomeModelOprationViewHolder holder, DeviceSummary data, int position) {
        // The first tile gets a 19dp leading margin. Every other position resets the margin to 0,
        // so a recycled holder does not carry the inset over.
        if(position == 0){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getRootLayout().getLayoutParams();

            params.leftMargin = UIUtils.dp2px(mContext,19);

            holder.getRootLayout().setLayoutParams(params);

        }
        else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getRootLayout().getLayoutParams();
            params.leftMargin = 0;
            holder.getRootLayout().setLayoutParams(params);
        }
        // getCount is passed straight to setImageResource, so it must hold a drawable resource id,
        // not a number to display.
        holder.iconView.setImageResource(data.getCount());
        holder.titleView.setText(data.getTitle());
    }

    @Override
    public HomeModelOprationViewHolder buildViewHolder(View itemView) {
        return new HomeModelOprationViewHolder(itemView);
    }

    protected HomeModelAdapter() {
        super(0);
    }

    /**
     * Holds the title, the icon found under the handle id, and the ll_root container whose left
     * margin is set per position.
     */
    public static class HomeModelOprationViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final ImageView iconView;
        private LinearLayout rootLayout;
        public HomeModelOprationViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);
            iconView = itemView.findViewById(R.id.handle);
            rootLayout = itemView.findViewById(R.id.ll_root);
        }

        LinearLayout getRootLayout() {
            return rootLayout;
        }

    }
}
