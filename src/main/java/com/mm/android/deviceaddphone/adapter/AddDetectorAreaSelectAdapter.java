/*
 * Holds one chosen row index for a list of AreaRoomBean rows. The click listener set in the
 * constructor stores the tapped position and redraws every row, bindDataToViewHolder checks only
 * the row at that index, and getSelectedArea maps the index back to its bean.
 */
package com.mm.android.deviceaddphone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;

import com.mm.android.DMSSVDP.R;

/**
 * The areas a detector can be put in, one row each with its name and a check on the one picked.
 * Tapping a row picks it.
 */
public class AddDetectorAreaSelectAdapter extends BaseSingleTypeAdapter<AreaRoomBean, BaseViewHolder> {

    /**
     * NO_POSITION is -1, so no row is checked and getSelectedArea returns null until a tap or a
     * setSelectedPosition call.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public AddDetectorAreaSelectAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setSelectedPosition(position);
            }
        });
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind is needed so the old row loses its check while the new row gains it.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The area picked, or null when none is. */
    public AreaRoomBean getSelectedArea() {
        // Catches the -1 start and an index left over after the data shrank, e.g. index 3 with 2
        // areas.
        if (selectedPosition < 0 || selectedPosition >= getDataSize()) {
            return null;
        }
        return getData(selectedPosition);
    }

    @Override
    public BaseViewHolder buildViewHolder(View convertView) {
        return new BaseViewHolder(convertView);
    }

    @Override
    public void bindDataToViewHolder(BaseViewHolder holder, AreaRoomBean data, int position) {
        ((TextView) holder.itemView.findViewById(R.id.area_item_name)).setText(data.getName());
        ((ImageView) holder.itemView.findViewById(R.id.area_item_check)).setImageResource(
                position == selectedPosition ? R.drawable.common_body_check_h : R.drawable.common_body_check_n);
    }
}
