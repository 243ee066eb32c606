/*
 * Adapter for a device's alarm areas, where each row shows the area name, a status chip for its
 * mode, an icon chosen from the name and mode, and either a "more" control or a selection marker.
 * The selectionMode flag is shared by binding and every click handler: while it is on, any tap
 * toggles the room's allowance-select flag and redraws that row, and while it is off, taps go to
 * the AreaItemListener. setSelectionMode rebinds every row, and binding with selection off clears
 * each room's allowance-select flag. Long press reaches the listener only when the device record
 * for the stored serial number shows defence is not all zero.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundRelativeLayout;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

public class DeviceArcAreaAdapter extends BaseSingleTypeAdapter<AreaRoomBean, DeviceArcAreaAdapter.DeviceArcAreaViewHolder> {

    /**
     * Serial number used to look up the device record in isDeviceDisarmed; if it is null or empty,
     * long press is never passed on.
     */
    private String serialNumber;
    
    /**
     * When 1, the "more" area on every row is disabled and dimmed to half opacity; any other value
     * leaves it enabled.
     */
    private int itemMode;
    
    /**
     * Read at bind time and inside click handlers, so it only changes through setSelectionMode,
     * which also triggers a full rebind.
     */
    private boolean selectionMode;

    /**
     * Optional; every call on it is null-checked, so clicks outside selection mode do nothing
     * until one is set.
     */
    private AreaItemListener listener;

    public DeviceArcAreaAdapter(int itemLayoutId, String serialNumber, int itemMode) {
        super(itemLayoutId);
        this.serialNumber = serialNumber;
        this.itemMode = itemMode;
    }

    /**
     * The enabled state and alpha are reset on each bind so that recycled holders do not keep a
     * previous setting.
     */
    @Override
    public void bindDataToViewHolder(final DeviceArcAreaViewHolder holder, final AreaRoomBean room, final int position) {
        if(itemMode == 1) {
            holder.moreView.setEnabled(false);
            holder.moreView.setAlpha(0.5f);
        } else {
            holder.moreView.setEnabled(true);
            holder.moreView.setAlpha(1.0f);
        }
        if(StringUtils.notNullNorEmpty(room.getName())) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(room.getName());
        } else {
            holder.nameText.setVisibility(View.GONE);
        }
        // Mode codes are compared without regard to case. An empty or unknown mode leaves the
        // status chip and name colour as they were on the recycled holder.
        if(StringUtils.notNullNorEmpty(room.getMode())) {
            if("p1".equalsIgnoreCase(room.getMode())) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                holder.statusView.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                holder.statusView.getDelegate().setBackgroundColorPressed(mContext.getResources().getColor(R.color.color_common_btn_main_bg_h));
                holder.statusView.setText(mContext.getText(StringIds.telrilor_state_indoor));
                holder.nameText.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            } else if("T".equalsIgnoreCase(room.getMode())) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                holder.statusView.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                holder.statusView.getDelegate().setBackgroundColorPressed(mContext.getResources().getColor(R.color.color_common_btn_main_bg_h));
                holder.statusView.setText(mContext.getText(StringIds.telrilor_state_outdoor));
                holder.nameText.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            } else if("D".equalsIgnoreCase(room.getMode())) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.color_common_menu_playall_bg_n));
                holder.statusView.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_common_menu_playall_bg_n));
                holder.statusView.getDelegate().setBackgroundColorPressed(mContext.getResources().getColor(R.color.color_common_all_list_line_bg));
                holder.statusView.setText(mContext.getText(StringIds.telrilor_state_disarm));
                holder.nameText.setTextColor(mContext.getResources().getColor(R.color.color_common_main_text_30));
            }
        }
        setAreaIcon(holder.iconView, room.getName(), room.getMode());
        // Passes moreIcon as the view to hide in selection mode, while the clickable moreView
        // stays in place.
        updateSelectionState(holder.rootLayout, holder.moreIcon, holder.selectorView, room);
        // In selection mode, each of the three tap targets toggles the same flag on the bound
        // room. Outside it, the "more" area reports onAreaClick, the status chip reports
        // onStatusClick, and the root layout reports onMoreClick. The position is the one captured
        // at bind time.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionMode) {
                    room.setAllowanceSelect(!room.isAllowanceSelect());
                    notifyItemChanged(position);
                } else {
                    if (listener != null) {
                        listener.onAreaClick(position, getData(position));
                    }
                }
            }
        });
        holder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionMode) {
                    room.setAllowanceSelect(!room.isAllowanceSelect());
                    notifyItemChanged(position);
                } else {
                    if (listener != null) {
                        listener.onStatusClick(position, getData(position));
                    }
                }
            }
        });
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionMode) {
                    room.setAllowanceSelect(!room.isAllowanceSelect());
                    notifyItemChanged(position);
                } else {
                    if (listener != null) {
                        listener.onMoreClick(position);
                    }
                }
            }
        });
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed when the device counts as
                // disarmed, so the listener is not told.
                if(isDeviceDisarmed()) {
                    return false;
                }
                if (listener != null ) {
                    listener.onAreaLongClick(position, getData(position));
                }
                return true;
            }
        });
    }

    @Override
    public DeviceArcAreaViewHolder buildViewHolder(View contentView) {
        return new DeviceArcAreaViewHolder(contentView);
    }

    // A missing dao or serial number counts as disarmed; a missing device does not
    private boolean isDeviceDisarmed() {
        // The dao is fetched with getUsername(3) on every long press. A null dao or missing serial
        // number falls through to the final branch and counts as disarmed.
        DeviceDao dao = DeviceDao.getInstance(mContext, AppContext.getInstance().getUsername(3));
        if (null != dao && StringUtils.notNullNorEmpty(serialNumber)) {
            DeviceEntity entity = dao.getDeviceBySN(serialNumber);
            if (null != entity) {
                // Only an all-defence value of exactly 0 counts as disarmed; any other value,
                // including negatives, does not.
                if (0 == entity.getAllDefence()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * True for "p1" or "T" in any case; null and every other value give false, which selects the
     * non-highlighted icon set.
     */
    private boolean isIndoorOrOutdoorMode(String mode) {
        if("p1".equalsIgnoreCase(mode) || "T".equalsIgnoreCase(mode)) {
            return true;
        }
        return false;
    }

    /**
     * Known names are matched without regard to case. An empty, null or unmatched name uses the
     * "other" pair. Within each pair the _h image is used for indoor or outdoor modes and _n for
     * any other mode.
     */
    private void setAreaIcon(ImageView imageView, String name, String mode) {
        if(StringUtils.notNullNorEmpty(name)) {
            if("LivingRoom".equalsIgnoreCase(name)) {
                imageView.setImageResource(isIndoorOrOutdoorMode(mode)? R.drawable.telrilor_body_livingroom_h: R.drawable.telrilor_body_livingroom_n);
            } else if("Basement".equalsIgnoreCase(name)) {
                imageView.setImageResource(isIndoorOrOutdoorMode(mode)? R.drawable.telrilor_body_basement_h: R.drawable.telrilor_body_basement_n);
            } else if("Garage".equalsIgnoreCase(name)) {
                imageView.setImageResource(isIndoorOrOutdoorMode(mode)? R.drawable.telrilor_body_garage_h: R.drawable.telrilor_body_garage_n);
            } else if("Frontdoor".equalsIgnoreCase(name)) {
                imageView.setImageResource(isIndoorOrOutdoorMode(mode)? R.drawable.telrilor_body_frontdoor_h: R.drawable.telrilor_body_frontdoor_n);
            } else if("Kitchen".equalsIgnoreCase(name)) {
                imageView.setImageResource(isIndoorOrOutdoorMode(mode)? R.drawable.telrilor_body_kitchen_h: R.drawable.telrilor_body_kitchen_n);
            } else {
                imageView.setImageResource(isIndoorOrOutdoorMode(mode)? R.drawable.telrilor_body_other_h: R.drawable.telrilor_body_other_n);
            }
        } else {
            imageView.setImageResource(isIndoorOrOutdoorMode(mode)? R.drawable.telrilor_body_other_h: R.drawable.telrilor_body_other_n);
        }
    }

    /**
     * In selection mode the stroke colour follows the room's flag. Outside it, the flag is cleared
     * as a side effect, so turning selection off and rebinding drops every earlier selection.
     */
    private void updateSelectionState(RoundRelativeLayout rootLayout, View moreView, View selectorView, AreaRoomBean data) {
        if (selectionMode) {
            moreView.setVisibility(View.GONE);
            selectorView.setVisibility(View.VISIBLE);
            selectorView.setSelected(data.isAllowanceSelect());
            if (data.isAllowanceSelect()) {
                rootLayout.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                rootLayout.getDelegate().setStrokeColorPressed(mContext.getResources().getColor(R.color.color_common_btn_main_bg_h));
            } else {
                rootLayout.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.color_common_all_page_bg));
                rootLayout.getDelegate().setStrokeColorPressed(mContext.getResources().getColor(R.color.color_common_all_page_bg));
            }
        } else {
            rootLayout.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.color_common_all_page_bg));
            rootLayout.getDelegate().setStrokeColorPressed(mContext.getResources().getColor(R.color.color_common_all_page_bg));
            data.setAllowanceSelect(false);
            moreView.setVisibility(View.VISIBLE);
            selectorView.setVisibility(View.GONE);
        }
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Rebinds all rows so their markers, strokes and flags match the new mode. Turning it off
     * resets each room's selection as its row is rebound.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void setListener(AreaItemListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views from the item layout. The casts assume root_view is a
     * RoundRelativeLayout and rtv_area_status is a RoundTextView.
     */
    public static class DeviceArcAreaViewHolder extends BaseViewHolder {

        private RoundRelativeLayout rootLayout;

        private ImageView iconView;

        private TextView nameText;

        private View moreView;

        private View moreIcon;

        private View selectorView;

        private RoundTextView statusView;

        public DeviceArcAreaViewHolder(View root) {
            super(root);
            rootLayout = (RoundRelativeLayout) root.findViewById(R.id.root_view);
            iconView = (ImageView) root.findViewById(R.id.iv_area_icon);
            nameText = (TextView) root.findViewById(R.id.tv_area_name);
            moreView = root.findViewById(R.id.rl_area_more);
            moreIcon = root.findViewById(R.id.iv_area_more);
            selectorView = root.findViewById(R.id.iv_allowance_selector);
            statusView = (RoundTextView) root.findViewById(R.id.rtv_area_status);
        }
    }

    /**
     * Callbacks for taps made outside selection mode and for long presses allowed by
     * isDeviceDisarmed. onMoreClick is the one fired by the root layout, and it carries only the
     * position.
     */
    public interface AreaItemListener {

        void onAreaClick(int position, AreaRoomBean roomBean);

        void onStatusClick(int position, AreaRoomBean roomBean);

        void onAreaLongClick(int position, AreaRoomBean roomBean);

        void onMoreClick(int position);
    }
}
