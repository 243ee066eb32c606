/*
 * Shows a list of menu entries as rows of a RecyclerView and tracks which entry is selected. Each
 * row takes one of two forms, chosen by the app-wide tablet flag: an icon-only row 70dp high with
 * the icon centered, or a 50dp row with a title and the icon aligned left. The selection is kept
 * two ways, as a position used while binding and as the item's id that other code compares
 * against, and setSelectedPosition keeps the two in step. setMenuItems swaps the list without
 * touching either.
 */
package com.mm.android.base.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.entity.MenuItem;

import provider.AppContext;

import java.util.List;

import app.common.util.ActivityHelper;

public class MenuListSwipeRecyclerAdapter extends RecyclerView.Adapter<MenuListSwipeRecyclerAdapter.ViewHolder> {

    private List<MenuItem> menuItems;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Defaults to 0, so the first row is drawn as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    /**
     * Holds -1 when nothing is selected. Like the position, it starts at 0.
     */
    private int selectedItemId;

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public MenuListSwipeRecyclerAdapter(List<MenuItem> menuItems, Context context) {
        this.menuItems = menuItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both param objects are changed in place and then set back onto their views. A recycled
        // holder keeps the rules from its last bind, so the phone branch removes CENTER_IN_PARENT
        // explicitly.
        ViewGroup.LayoutParams rowParams = holder.layout.getLayoutParams();
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
        int bgColorId = R.color.color_common_all_list_bg_h;
        if (AppContext.instance().isTabletMode()) {
            holder.title.setVisibility(View.GONE);
            rowParams.height = ActivityHelper.dp2px(context, 70);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            bgColorId = R.color.color_common_btn_main_bg_h;
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(menuItems.get(position).getTitle());
            rowParams.height = ActivityHelper.dp2px(context, 50);
            iconParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        holder.icon.setLayoutParams(iconParams);
        holder.layout.setLayoutParams(rowParams);
        // The normal image is always set first, and only the selected row in tablet mode overrides
        // it. A recycled holder therefore never carries over the selected image.
        holder.icon.setImageResource(menuItems.get(position).getImageID());
        if(selectedPosition==position){
            holder.layout.setBackgroundResource(bgColorId);
            holder.icon.setSelected(true);
            // The selected marker is hidden in both branches here. It is only made visible by the
            // activity's drag callback while a row is being dragged.
            holder.selectedIcon.setVisibility(View.GONE);
            if (AppContext.instance().isTabletMode()){
                holder.icon.setImageResource(menuItems.get(position).getSelectedImageId());
            }
        }else{
            holder.layout.setBackgroundResource(R.color.color_transParent);
            holder.icon.setSelected(false);
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.slidingmenu_menu_child_item, parent, false));
    }

    public void setMenuItems(List<MenuItem> menuItems){
        this.menuItems = menuItems;
        // Every row is rebound, but selectedPosition is not checked against the new list size.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // -1 clears the selection. Any other value must index into menuItems. This method does not
        // redraw anything, so the caller must notify the adapter, as refreshMenuSelection does.
        if (position == -1) {
            setSelectedItemId(-1);
        } else {
            setSelectedItemId(menuItems.get(position).getId());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty menu with no rows.
        return menuItems == null ? 0 : menuItems.size();
    }

    public void setSelectedItemId(int selectedItemId) {
        this.selectedItemId = selectedItemId;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public ImageView icon;
        public View layout;
        public ImageView selectedIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.menu_child_name);
            icon = (ImageView) itemView.findViewById(R.id.menu_child_icon);
            layout =  itemView.findViewById(R.id.slidemenu_menu_child_item_layout);
            selectedIcon = (ImageView) itemView.findViewById(R.id.menu_child_selected_icon);
        }
    }
}
