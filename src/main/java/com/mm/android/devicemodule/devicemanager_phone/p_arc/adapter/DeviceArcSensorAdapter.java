/*
 * Renders one alarm part per list row. bindDataToViewHolder passes each entity through a chain of
 * update helpers: the online state enables or disables the row, the type picks the left icon, and
 * the name is set. Battery percent and signal intensity are mapped to level icons, and door and
 * defence icons are added for door-contact and infrared parts. The nested view holder looks up the
 * row's child views once in its constructor, and the helpers reach them through static accessors.
 * Because rows are reused, most helpers set every view they own on each branch, so an earlier
 * entity's icons do not carry over.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter;

import android.view.View;
import android.widget.ImageView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import com.mm.android.DMSSVDP.R;

public class DeviceArcSensorAdapter extends BaseSingleTypeAdapter<AlarmPartEntity,DeviceArcSensorAdapter.DeviceArcAreaViewHolder>{

    /**
     * The layout id goes to the base adapter, which inflates each row and hands the view to
     * buildViewHolder.
     */
    public DeviceArcSensorAdapter(int layoutResourceId) {
        super(layoutResourceId);
    }

    @Override
    public void bindDataToViewHolder(DeviceArcAreaViewHolder holder, AlarmPartEntity entity, final int position) {
        // The online state is applied before the name is written. Both only touch the same name
        // view, so the order does not change the result.
        updateOnlineState(holder,entity.getOnline());
        updateTypeIcon(holder,entity);
        // A null or empty name becomes "", so a reused row never keeps the previous entity's text.
        DeviceArcAreaViewHolder.getNameText(holder).setText(StringUtils.notNullNorEmpty(entity.getName())?entity.getName():"");
        updateBatteryIcon(holder,entity);
        updateSignalIcon(holder,entity);
        updateDoorIcons(holder,entity);
    }


    /**
     * The icon is chosen from the bands 81–100, 61–80, 41–60 and 21–40, each with its own icon.
     * Anything else falls to level 1. For example, 85 gives level 5 and 40 gives level 2. 20, 0,
     * negative values and anything above 100 (such as 120) all give level 1.
     */
    private void updateBatteryIcon(DeviceArcAreaViewHolder holder, AlarmPartEntity entity) {
        int battery = entity.getBatteryPercent();
        if(battery > 80 && battery <= 100)
            DeviceArcAreaViewHolder.getIconRight1(holder).setImageResource(R.drawable.telrilor_body_electricity_5_n);
        else if(battery > 60 && battery <= 80)
            DeviceArcAreaViewHolder.getIconRight1(holder).setImageResource(R.drawable.telrilor_body_electricity_4_n);
        else if(battery > 40 && battery <= 60)
            DeviceArcAreaViewHolder.getIconRight1(holder).setImageResource(R.drawable.telrilor_body_electricity_3_n);
        else if(battery > 20 && battery <= 40)
            DeviceArcAreaViewHolder.getIconRight1(holder).setImageResource(R.drawable.telrilor_body_electricity_2_n);
        else
            DeviceArcAreaViewHolder.getIconRight1(holder).setImageResource(R.drawable.telrilor_body_electricity_1_n);
    }

    private void updateSignalIcon(DeviceArcAreaViewHolder holder, AlarmPartEntity entity) {
        // Remote-control parts show no signal icon. The check ignores case, so "remotecontrol"
        // also hides it.
        if("RemoteControl".equalsIgnoreCase(entity.getType())){
            DeviceArcAreaViewHolder.getIconRight2(holder).setVisibility(View.GONE);
            return;
        }
        // This is made visible again on every other path, because a reused row may last have shown
        // a remote control with the icon hidden.
        DeviceArcAreaViewHolder.getIconRight2(holder).setVisibility(View.VISIBLE);
        int signal = entity.getIntensity();
        // Intensity 1 and 2 share the lowest bar, and 3, 4 and 5 step up one icon each. Any other
        // value, including 0 and values above 5, shows the failure icon.
        switch (signal){
            case 1:
            case 2:
                DeviceArcAreaViewHolder.getIconRight2(holder).setImageResource(R.drawable.telrilor_body_signal_1_n);
                break;
            case 3:
                DeviceArcAreaViewHolder.getIconRight2(holder).setImageResource(R.drawable.telrilor_body_signal_2_n);
                break;
            case 4:
                DeviceArcAreaViewHolder.getIconRight2(holder).setImageResource(R.drawable.telrilor_body_signal_3_n);
                break;
            case 5:
                DeviceArcAreaViewHolder.getIconRight2(holder).setImageResource(R.drawable.telrilor_body_signal_4_n);
                break;
            default:
                DeviceArcAreaViewHolder.getIconRight2(holder).setImageResource(R.drawable.telrilor_body_signal_fail_n);
                break;
        }
    }

    /**
     * Only 0, 1 and 2 are handled. 0 and 1 disable the name and row, and 2 enables them. Any other
     * value leaves whatever enabled state the reused row already had.
     */
    private void updateOnlineState(DeviceArcAreaViewHolder holder, int state) {
        switch (state){
            case 0:
            case 1:
                DeviceArcAreaViewHolder.getNameText(holder).setEnabled(false);
                DeviceArcAreaViewHolder.getRootView(holder).setEnabled(false);
                break;
            case 2:
                DeviceArcAreaViewHolder.getNameText(holder).setEnabled(true);
                DeviceArcAreaViewHolder.getRootView(holder).setEnabled(true);
                break;
        }
    }

    /**
     * The type is matched without regard to case. An unknown or null type clears the drawable, so
     * the row shows no stale icon.
     */
    private void updateTypeIcon(DeviceArcAreaViewHolder holder, AlarmPartEntity entity) {
        if("DoorMagnetism".equalsIgnoreCase(entity.getType())){
            DeviceArcAreaViewHolder.getIconLeft(holder).setImageResource(R.drawable.devicemanager_gateway_list_magnetomer_n);
        }else if("PassiveInfrared".equalsIgnoreCase(entity.getType())){
            DeviceArcAreaViewHolder.getIconLeft(holder).setImageResource(R.drawable.devicemanager_gateway_list_infrared_n);
        }else if("AlarmBell".equalsIgnoreCase(entity.getType())){
            DeviceArcAreaViewHolder.getIconLeft(holder).setImageResource(R.drawable.devicemanager_gateway_list_acousto_n);
        }else if("RemoteControl".equalsIgnoreCase(entity.getType())){
            DeviceArcAreaViewHolder.getIconLeft(holder).setImageResource(R.drawable.devicemanager_gateway_list_remote_n);
        }else{
            DeviceArcAreaViewHolder.getIconLeft(holder).setImageDrawable(null);
        }
    }

    @Override
    public DeviceArcAreaViewHolder buildViewHolder(View convertView) {
        return new DeviceArcAreaViewHolder(convertView);
    }

    /**
     * Holds the row's child views, which are looked up once per row view. The casts assume the
     * layout uses those view classes for these ids.
     */
    public static class DeviceArcAreaViewHolder extends BaseViewHolder {
        private ImageView iconLeft;
        private RoundTextView nameText;
        private ImageView iconRight1;
        private ImageView iconRight2;
        private ImageView iconRight3;
        private ImageView iconRight4;
        private View rootView;

        public DeviceArcAreaViewHolder(View contentView) {
            super(contentView);
            rootView = contentView.findViewById(R.id.root_view);
            iconLeft = (ImageView)contentView.findViewById(R.id.iv_icon_left);
            nameText = (RoundTextView)contentView.findViewById(R.id.tv_name);
            iconRight1 = (ImageView)contentView.findViewById(R.id.iv_icon_right_1);
            iconRight2 = (ImageView)contentView.findViewById(R.id.iv_icon_right_2);
            iconRight3 = (ImageView)contentView.findViewById(R.id.iv_icon_right_3);
            iconRight4 = (ImageView)contentView.findViewById(R.id.iv_icon_right_4);
        }

        static ImageView getIconLeft(DeviceArcAreaViewHolder holder){
            return holder.iconLeft;
        }
        static ImageView getIconRight1(DeviceArcAreaViewHolder holder){
            return holder.iconRight1;
        }
        static ImageView getIconRight2(DeviceArcAreaViewHolder holder){
            return holder.iconRight2;
        }
        static ImageView getIconRight3(DeviceArcAreaViewHolder holder){
            return holder.iconRight3;
        }
        static ImageView getIconRight4(DeviceArcAreaViewHolder holder){
            return holder.iconRight4;
        }
        static View getRootView(DeviceArcAreaViewHolder holder){
            return holder.rootView;
        }
        static RoundTextView getNameText(DeviceArcAreaViewHolder holder){
            return holder.nameText;
        }
    }


    /**
     * Door-contact parts show the door icon and the defence icon, and infrared parts show only the
     * defence icon. Every other type hides both, so a reused row cannot keep them.
     */
    private void updateDoorIcons(DeviceArcAreaViewHolder holder, AlarmPartEntity entity) {
        if("DoorMagnetism".equalsIgnoreCase(entity.getType())){
            // An empty or null door state hides the door icon. Otherwise a state equal to "on"
            // (any case) shows the open icon, and any other text shows the closed icon.
            if(StringUtils.notNullNorEmpty(entity.getDoorState())){
                DeviceArcAreaViewHolder.getIconRight3(holder).setVisibility(View.VISIBLE);
                DeviceArcAreaViewHolder.getIconRight3(holder).setImageResource("on".equalsIgnoreCase(entity.getDoorState())?
                        R.drawable.telrilor_body_door_open_n
                        :R.drawable.telrilor_body_door_close_n);
            }else{
                DeviceArcAreaViewHolder.getIconRight3(holder).setVisibility(View.GONE);
            }
            updateDefenceIcon(holder,entity);
        }else if("PassiveInfrared".equalsIgnoreCase(entity.getType())){
            updateDefenceIcon(holder,entity);
            DeviceArcAreaViewHolder.getIconRight3(holder).setVisibility(View.GONE);
        }else{
            DeviceArcAreaViewHolder.getIconRight3(holder).setVisibility(View.GONE);
            DeviceArcAreaViewHolder.getIconRight4(holder).setVisibility(View.GONE);
        }
    }

    /**
     * The defence icon is made visible on both branches. The flag only picks between the
     * protection icon and the removal icon.
     */
    private void updateDefenceIcon(DeviceArcAreaViewHolder holder, AlarmPartEntity entity) {
        if(entity.isFullDayAlarm()){
            DeviceArcAreaViewHolder.getIconRight4(holder).setVisibility(View.VISIBLE);
            DeviceArcAreaViewHolder.getIconRight4(holder).setImageResource(R.drawable.telrilor_body_defance_protection_n);
        }else{
            DeviceArcAreaViewHolder.getIconRight4(holder).setVisibility(View.VISIBLE);
            DeviceArcAreaViewHolder.getIconRight4(holder).setImageResource(R.drawable.telrilor_body_defance_removal_n);
        }
    }
}
