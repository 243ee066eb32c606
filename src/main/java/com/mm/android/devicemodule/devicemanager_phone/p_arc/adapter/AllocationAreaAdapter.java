/*
 * Shows areas as single-choice rows and remembers which row was tapped. The choice is kept twice:
 * as an index in selectedPosition, which alone decides the check icon, and as each bean's selected
 * flag, which a tap rewrites for the whole list. Callers can preset the index with
 * setSelectedPosition and read the chosen bean with getSelectedItem.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;

import com.mm.android.DMSSVDP.R;

public class AllocationAreaAdapter extends BaseSingleTypeAdapter<AreaRoomBean, AllocationAreaAdapter.AddDetectorAreaSelectViewHolder> {
    /**
     * Index of the chosen row; -1 means nothing is chosen yet, so no row's icon matches it.
     */
    private int selectedPosition = -1;

    public AllocationAreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void bindDataToViewHolder(AddDetectorAreaSelectViewHolder addDetectorAreaViewHolder, AreaRoomBean areaRoom, final int position) {
        addDetectorAreaViewHolder.nameView.setText(areaRoom.getName());
        addDetectorAreaViewHolder.areaItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // Clearing every other bean's flag keeps at most one bean marked, matching the
                // single index stored just above.
                for (int i = 0; i < getDatas().size(); i ++) {
                    if (i == position) {
                        getDatas().get(i).setSelected(true);
                    } else {
                        getDatas().get(i).setSelected(false);
                    }
                }
                // Rebinding every row moves the check icon from the old row to the new one.
                notifyDataSetChanged();
            }
        });
        if (selectedPosition == position) {
            addDetectorAreaViewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            addDetectorAreaViewHolder.selectIcon.setVisibility(View.GONE);
        }
        // Only the last row hides its divider; with three areas, position 2 hides it while 0 and 1
        // show it.
        if (position == (getDataSize() - 1)) {
            addDetectorAreaViewHolder.lineView.setVisibility(View.GONE);
        } else {
            addDetectorAreaViewHolder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public AddDetectorAreaSelectViewHolder buildViewHolder(View itemView) {
        return new AddDetectorAreaSelectViewHolder(itemView);
    }

    public static class AddDetectorAreaSelectViewHolder extends BaseViewHolder {
        public AddDetectorAreaSelectViewHolder(View itemView) {
            super(itemView);
            areaItemView = itemView.findViewById(R.id.gate_area_item);
            nameView = (TextView) itemView.findViewById(R.id.gate_area_name);
            selectIcon = (ImageView) itemView.findViewById(R.id.gate_area_select);
            lineView = itemView.findViewById(R.id.gate_area_line);
        }

        private TextView nameView;
        private ImageView selectIcon;
        private View areaItemView;
        private View lineView;
    }

    public AreaRoomBean getSelectedItem() {
        // Reads the bean at the stored index, which stays -1 until a row is tapped or
        // setSelectedPosition is called.
        return getData(selectedPosition);
    }

    /**
     * Changes only the index, not the beans' selected flags, then redraws.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
