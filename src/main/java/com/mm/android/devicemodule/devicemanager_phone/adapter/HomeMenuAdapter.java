/*
 * Binds NewMenuItem entries to icon-and-title tiles and lets the user reorder them by drag through
 * ItemTouchListener. Each item's index picks its icon and its title from menuNames, while its list
 * position picks the tint, so a tile takes the colour of whatever slot it lands in. moveItem swaps
 * two list entries, tells RecyclerView about the move and writes the whole reordered list to
 * DssConfigPreferencesUtils. removeItem changes only the in-memory list.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.NewMenuItem;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.utils.UIUtils;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;

import java.util.Collections;

import recycler.ItemTouchListener;

public class HomeMenuAdapter extends BaseSingleTypeAdapter<NewMenuItem, HomeMenuAdapter.HomeModelOprationViewHolder> implements ItemTouchListener {
    /**
     * Titles are looked up by NewMenuItem index, so the array needs an entry at every index from 0
     * to 7 that appears in the data.
     */
    private String[] menuNames;
    /**
     * The tablet layout reads this as a total pixel width and cuts seven tiles plus their margins
     * from it.
     */
    private int itemsPerRow;
    @Override
    public void removeItem(int position) {
        // Nothing is written to preferences here, unlike in moveItem.
        getDatas().remove(position);
        notifyItemRemoved(position);
    }
    @Override
    public boolean moveItem(int fromPosition, int toPosition) {
        // Swaps only the two entries and does not shift the ones between them, which fits a drag
        // that passes one neighbour per call. A jump of several positions would exchange only the
        // two ends.
        Collections.swap(getDatas(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // The full list is saved after each swap. A drag across three tiles therefore writes three
        // times, and after each move the stored order matches the displayed one.
        DssConfigPreferencesUtils.getInstance(mContext).seIndexMenu(getDatas());
        return true;

    }
    @Override
    public void bindDataToViewHolder(HomeModelOprationViewHolder holder, NewMenuItem data, int position) {

        // Both branches are needed because holders are recycled. Without the reset to 0, a holder
        // that once showed position 0 would keep the 7dp left margin at another position.
        if(position == 0){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getRootLayout().getLayoutParams();
            params.leftMargin = UIUtils.dp2px(mContext,7);
            holder.getRootLayout().setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getRootLayout().getLayoutParams();
            params.leftMargin = 0;
            holder.getRootLayout().setLayoutParams(params);
        }
        if(AppContext.getAppProvider().isTablet()){
            // Seven menu entries share the available row width
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getRootLayout().getLayoutParams();
            // Example: with itemsPerRow at 1000 px and 7dp equal to 14 px, (1000 - 28) / 7 gives
            // 138 by integer division, and subtracting 14 leaves a tile width of 124 px.
            params.width = (itemsPerRow - 2 * UIUtils.dp2px(mContext,7))/7-UIUtils.dp2px(mContext,7);
        }
        // Icon and title follow the item's own index, so they travel with the item when it is
        // reordered. Index -10 marks a placeholder tile with a blank title. Any other index
        // outside 0 to 7 leaves the icon and text from the holder's previous binding.
        switch (data.getIndex()){
            case 0:
                holder.iconView.setImageResource(R.drawable.menu_body_livepreview_n);
                holder.titleView.setText(menuNames[data.getIndex()]);
                break;
            case 1:
                holder.iconView.setImageResource(R.drawable.menu_body_video_playback_n);

                holder.titleView.setText(menuNames[data.getIndex()]);
                break;
            case 2:
                holder.iconView.setImageResource(R.drawable.menu_body_vto_n);
                holder.titleView.setText(menuNames[data.getIndex()]);
                break;
            case 3:
                holder.iconView.setImageResource(R.drawable.menu_body_favorite_n);
                holder.titleView.setText(menuNames[data.getIndex()]);
                break;
            case 4:
                holder.iconView.setImageResource(R.drawable.menu_body_cloud_n);
                holder.titleView.setText(menuNames[data.getIndex()]);
                break;
            case 5:
                holder.iconView.setImageResource(R.drawable.menu_body_localfile_n);
                holder.titleView.setText(menuNames[data.getIndex()]);
                break;
            case 6:
                holder.iconView.setImageResource(R.drawable.menu_body_alarm_n);
                holder.titleView.setText(menuNames[data.getIndex()]);
                break;
            case 7:
                holder.iconView.setImageResource(R.drawable.menu_body_video_access_n);
                holder.titleView.setText(menuNames[data.getIndex()]);
                break;
            case -10:
                holder.iconView.setImageResource(R.drawable.menu_more_empty_n);
                holder.titleView.setText("");
                break;
        }
        // Tint follows the adapter position rather than the index. After a swap the two tiles
        // exchange colours, so the colour sequence along the row stays fixed. Positions above 7
        // keep the filter from the holder's previous binding.
        switch (position){

            case 0:
                holder.iconView.setColorFilter(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                break;
            case 1:
                holder.iconView.setColorFilter(mContext.getResources().getColor(R.color.color_homepage_top_gradient_1));
                break;
            case 2:
                holder.iconView.setColorFilter(mContext.getResources().getColor(R.color.color_homepage_top_gradient_2));
                break;
            case 3:
                holder.iconView.setColorFilter(mContext.getResources().getColor(R.color.color_homepage_top_gradient_3));
                break;
            case 4:
                holder.iconView.setColorFilter(mContext.getResources().getColor(R.color.color_homepage_top_gradient_4));
                break;
            case 5:
                holder.iconView.setColorFilter(mContext.getResources().getColor(R.color.color_homepage_top_gradient_5));
                break;
            case 6:
                holder.iconView.setColorFilter(mContext.getResources().getColor(R.color.color_homepage_top_gradient_6));
                break;
            case 7:
                holder.iconView.setColorFilter(mContext.getResources().getColor(R.color.color_homepage_top_gradient_7));
                break;
        }

    }

    @Override
    public HomeModelOprationViewHolder buildViewHolder(View itemView) {
        return new HomeModelOprationViewHolder(itemView);
    }

    protected HomeMenuAdapter() {
        super(0);
    }

    /**
     * Caches three child views of a tile: the text view, the icon (found under the handle id) and
     * the ll_root container, whose layout params bindDataToViewHolder edits for margin and width.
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
