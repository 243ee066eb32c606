/*
 * Shows areas as single-choice rows whose check icon follows each bean's own selected flag. A tap
 * clears the flag on every bean, sets it on the tapped one and redraws the list. If a listener was
 * registered through setSelectListener, it is then told the tapped position.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;

import com.mm.android.DMSSVDP.R;

public class ArcAreaAdapter extends BaseSingleTypeAdapter<AreaRoomBean, ArcAreaAdapter.ArcAreaViewHolder> {
    public ArcAreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    public static class ArcAreaViewHolder extends BaseViewHolder {
        private View rootView;
        private TextView nameView;
        private ImageView selectedIcon;

        public ArcAreaViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            nameView = (TextView) itemView.findViewById(R.id.tv_area_name);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }

    @Override
    public void bindDataToViewHolder(ArcAreaViewHolder arcAreaViewHolder, final AreaRoomBean areaRoom, final int position) {
        arcAreaViewHolder.nameView.setText(areaRoom.getName());
        // The icon is set both ways on every bind because a recycled holder keeps the visibility
        // of the row it showed before.
        if (areaRoom.isSelected()) {
            arcAreaViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            arcAreaViewHolder.selectedIcon.setVisibility(View.GONE);
        }
        arcAreaViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing all beans first keeps at most one selected; the loop variable shadows
                // the bound bean, which is then set after the loop.
                for (AreaRoomBean areaRoom : getDatas()) {
                    areaRoom.setSelected(false);
                }
                areaRoom.setSelected(true);
                notifyDataSetChanged();
                // The listener is optional; it receives the position bound to this row, after the
                // list has already been redrawn.
                if (selectListener != null) {
                    selectListener.onAreaSelected(position);
                }
            }
        });
    }

    @Override
    public ArcAreaViewHolder buildViewHolder(View itemView) {
        return new ArcAreaViewHolder(itemView);
    }

    public interface OnAreaSelectListener {
        void onAreaSelected(int position);
    }

    private OnAreaSelectListener selectListener;

    public void setSelectListener(OnAreaSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
