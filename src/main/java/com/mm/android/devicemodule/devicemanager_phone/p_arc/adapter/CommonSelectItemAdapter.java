/*
 * Renders a list of spinner items as rows in either multi-select or single-select style, chosen
 * once in the constructor. Each bind reads the item's title and isChecked flag. refreshDatas swaps
 * in a new list and redraws.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem;

import com.mm.android.DMSSVDP.R;

import java.util.List;

public class CommonSelectItemAdapter extends RecyclerView.Adapter<CommonSelectItemAdapter.SelectItemViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<CommonSpinnerItem> items;
    /**
     * Fixed at construction; decides which drawable and visibility rules onBindViewHolder applies.
     */
    private boolean multiSelect = false;

    public CommonSelectItemAdapter(List<CommonSpinnerItem> items, boolean multiSelect, Context context) {
        this.context = context;
        this.items = items;
        this.multiSelect = multiSelect;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectItemViewHolder holder, int position) {
        final CommonSpinnerItem spinnerItem = items.get(position);
        // Reset to invisible first so a holder recycled from a checked row does not keep its icon
        // in single-select mode.
        holder.checkIcon.setVisibility(View.INVISIBLE);
        // Only the last row hides its divider; with five items, only position 4 does.
        if (position == getItemCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        if (multiSelect) {
            // In multi-select mode the box is always shown and its selected state carries the
            // check, so unchecked rows show an empty box.
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setBackgroundResource(R.drawable.common_checkbox);
            if (spinnerItem.isChecked) {
                holder.checkIcon.setSelected(true);
            } else {
                holder.checkIcon.setSelected(false);
            }
        } else {
            // In single-select mode only checked rows show the mark; unchecked rows keep the
            // invisible icon from the reset above, which still takes up its space.
            if (spinnerItem.isChecked) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.checkIcon.setBackgroundResource(R.drawable.common_list_choice_n);
            }
        }
        holder.titleView.setText(spinnerItem.title);
    }

    @NonNull
    @Override
    public SelectItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectItemViewHolder(inflater.inflate(R.layout.common_select_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return null == items ? 0 : items.size();
    }

    class SelectItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        ImageView checkIcon;
        View lineView;
        public SelectItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_root);
            titleView = (TextView) itemView.findViewById(R.id.item_name_tv);
            checkIcon = (ImageView) itemView.findViewById(R.id.item_select_iv);
            lineView = itemView.findViewById(R.id.item_line);
        }

    }

    public synchronized void refreshDatas(List<CommonSpinnerItem> datas) {
        // A null argument is ignored and the current list stays on screen; otherwise the given
        // list is kept by reference.
        if (null != datas) {
            this.items = datas;
            notifyDataSetChanged();
        }
    }
}
