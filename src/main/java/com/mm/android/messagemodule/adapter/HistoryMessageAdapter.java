package com.mm.android.messagemodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.messagemodulephone.p_detail.GateMessageDetailActivity;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.common.AppNotificationBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageType;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.db.PushMsgHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import provider.AppContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import alarm.AlarmPartManager;
import displayer.CornerBitmapDisplayer;
import helper.AlarmIconHelper;
import com.mm.android.DMSSVDP.R;

public class HistoryMessageAdapter extends BaseSingleTypeAdapter<Object, HistoryMessageAdapter.HistoryViewHolder>{

    private Context context;
    private DisplayImageOptions arrowDisplayOptions;
    private boolean locked;
    private final int imageUrlTagKey = R.id.message_module_image_url;
    private final int passwordTagKey = R.id.message_module_password;
    private String deviceName;

    class HistoryViewHolder extends BaseViewHolder {

        private TextView messageText;
        private TextView timeText;
        private ImageView iconView;
        private ImageView markImage;
        private ImageView arrowImage;
        private TextView detailText;

        HistoryViewHolder(View parent) {
            super(parent);
            this.messageText = (TextView) parent.findViewById(R.id.message_tv);
            this.timeText = (TextView) parent.findViewById(R.id.time_tv);
            this.iconView = (ImageView) parent.findViewById(R.id.icon_view);
            this.markImage = (ImageView) parent.findViewById(R.id.mark_img);
            this.arrowImage = (ImageView) parent.findViewById(R.id.arrow_img);
            this.detailText = (TextView) parent.findViewById(R.id.msg_detail);
        }

    }

    public HistoryMessageAdapter(Context context, int layoutRes, boolean locked) {
        super(layoutRes);
        this.context = context;
        this.locked = locked;
        arrowDisplayOptions = buildDisplayOptions();
    }

    private DisplayImageOptions buildDisplayOptions() {
        if(locked) {
            Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.message_module_common_cover_locked_small);
            CornerBitmapDisplayer.CornerDrawable roundedDrawable = new CornerBitmapDisplayer.CornerDrawable(src, UIUtils.dip2px(context, 8.0F), 15);
            return new DisplayImageOptions.Builder()
                    .showImageOnLoading(roundedDrawable)
                    .showImageForEmptyUri(roundedDrawable)
                    .showImageOnFail(roundedDrawable)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .displayer(new CornerBitmapDisplayer(UIUtils.dip2px(context, 8.0F), 15))
                .build();
        } else {
            return new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.menu_list_default_small_bg)
                    .showImageForEmptyUri(R.drawable.menu_list_default_small_bg)
                    .showImageOnFail(R.drawable.menu_list_default_small_bg)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .displayer(new CornerBitmapDisplayer(UIUtils.dip2px(context, 8.0F), 15))
                    .build();
        }
    }

    private String resolveDeviceName(String deviceId) {
        String name = AppContext.getDeviceNameProvider().getDisplayName(deviceId);
        if (!TextUtils.isEmpty(name)) {
            deviceId = name;
        }
        return deviceId;
    }

    private String buildAlarmDescription(PushMsgHolder msgInfo) {
        String description = "";
        if (msgInfo.mPartName != null && !msgInfo.mPartName.equals("")) {
            description = description + StringUtility.getPartByType(context, msgInfo.mPartName);
        }
        if (msgInfo.objectType != null && !msgInfo.objectType.equals("")) {
            description = description + StringUtility.getObjectStringByType(context, msgInfo.objectType) ;
        }
        if (msgInfo.value != null && !msgInfo.value.equals("")) {
            description = description + " " + msgInfo.value;
        }
        if (msgInfo.mAlarmType != null && !msgInfo.mAlarmType.equals("")) {
            description = description + StringUtility.getAlarmTypeStringByType(context, msgInfo.mAlarmType);
        }
        return description;
    }

    private boolean isImageUrlTagStale(ImageView imageView, String url) {
        return imageView.getTag(imageUrlTagKey) == null || !url.equals(imageView.getTag(imageUrlTagKey));
    }

    private boolean isPasswordTagStale(ImageView imageView, String password) {
        return imageView.getTag(passwordTagKey) == null || !password.equals(imageView.getTag(passwordTagKey));
    }

    @Override
    public HistoryViewHolder buildViewHolder(View convertView) {
        return new HistoryViewHolder(convertView);
    }

    @Override
    public void bindDataToViewHolder(HistoryViewHolder holder, Object data, int position) {
        if(data instanceof UniAlarmMessageInfo) {
            final UniAlarmMessageInfo alarmInfo = (UniAlarmMessageInfo)getData(position);

            holder.arrowImage.setVisibility(View.INVISIBLE);
            holder.iconView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            holder.timeText.setText(TimeUtils.long2String(alarmInfo.getTime(), "HH:mm:ss"));
            String type = alarmInfo.getAlarmMessageType();
            if (AppContext.getAppProvider().getAppType() != 1) {
                type = AlarmIconHelper.getAlarmType(context, alarmInfo);
            } else if (UniAlarmMessageType.videoMotion.name().equalsIgnoreCase(type) || UniAlarmMessageType.mobileDetect.name().equalsIgnoreCase(type)) {
                type = "VideoMotion";
            } else if(UniAlarmMessageType.human.name().equalsIgnoreCase(type)) {
                type = "HumanDetection";
            } else if(UniAlarmMessageType.callBellEvent.name().equalsIgnoreCase(type)
                    || UniAlarmMessageType.callEvent.name().equalsIgnoreCase(type)
                    || UniAlarmMessageType.callNoAnswered.name().equalsIgnoreCase(type)) {
                type = "DoorbellCall";
            } else if(UniAlarmMessageType.electricity.name().equalsIgnoreCase(type)) {
                type = "LowBattery";
            } else if(UniAlarmMessageType.magnetomerAlarm.name().equalsIgnoreCase(alarmInfo.getAlarmMessageType())) {
                type = "IntrusionAlarm";
            } else if(UniAlarmMessageType.videoBlind.name().equalsIgnoreCase(alarmInfo.getAlarmMessageType())) {
                type = "VideoBlind";
            } else if(UniAlarmMessageType.alarmPIR.name().equalsIgnoreCase(alarmInfo.getAlarmMessageType())) {
                type = "AlarmPIR";
            }

            DeviceEntity device = DeviceDao.getInstance(context, AppContext.accountModule().getUsername(3)).getDeviceBySN(alarmInfo.getDeviceId());
            if(device != null && device.getDeviceType() == 11) {
                AppNotificationBean bean = new AppNotificationBean();
                bean.setMsgDeviceName(device.getDeviceName());
                bean.setMsgType(alarmInfo.getAlarmMessageType());
                bean.setMsgNickName(alarmInfo.getNickName());
                bean.setMsgSensorName(alarmInfo.getSensorName());
                bean.setMsgAreaName(alarmInfo.getAreaName());

                holder.messageText.setText(StringUtility.arcMsgStr(context, bean, false));
                holder.detailText.setVisibility(View.VISIBLE);

                holder.detailText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, GateMessageDetailActivity.class);
                        intent.putExtra("cloudMessage", alarmInfo);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.messageText.setText(StringUtility.getAlarmStringByType(context, type));
                holder.detailText.setVisibility(View.GONE);
            }

            String url = alarmInfo.getThumbUrl();
            LogHelper.d("blue", "url = " + url, null);
            if(!TextUtils.isEmpty(url)) {
                if(isImageUrlTagStale(holder.iconView, url) || isPasswordTagStale(holder.iconView, deviceName)) {
                    holder.iconView.setTag(imageUrlTagKey, url);
                    holder.iconView.setTag(passwordTagKey, deviceName);
                    ImageLoader.getInstance()
                            .displayImage(url, holder.iconView, arrowDisplayOptions, AppContext.imageModule().createImageListener(deviceName, alarmInfo.getDeviceId()));
                } else {
                    ImageLoader.getInstance()
                            .displayImage(url, holder.iconView, arrowDisplayOptions, AppContext.imageModule().createImageListener(deviceName, alarmInfo.getDeviceId()));
                }
            } else {
                ImageLoader.getInstance().displayImage("", holder.iconView, arrowDisplayOptions);
            }

            if(alarmInfo.getReadType() == UniMessageInfo.ReadType.Readed) {
                holder.markImage.setVisibility(View.GONE);
            } else {
                holder.markImage.setVisibility(View.VISIBLE);
            }
        } else {
            boolean hasImage = false;
            PushMsgHolder msgInfo = (PushMsgHolder)getData(position);
            holder.arrowImage.setVisibility(View.GONE);
            holder.iconView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            long time = 0;
            try {
                String date = msgInfo.getmStrDateTime();
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.timeText.setText(TimeUtils.long2String(time, "HH:mm:ss"));

            String alarmType = StringUtility.getAlarmStringByType(context, msgInfo.mStrAlarmType);
            if ("FaceComparision".equals(msgInfo.mStrAlarmType)) {
                if ("1".equals(msgInfo.getmMode())) {
                    alarmType = context.getString(R.string.push_stranger);
                }
                else if ("null".equals(msgInfo.getmCandidates())) {
                    alarmType = context.getString(R.string.push_face);
                }
                else {
                    String name = msgInfo.mName;
                    if (name.equals("null")) name = context.getString(R.string.common_no_name);
                    alarmType = String.format(context.getString(R.string.push_check),
                            msgInfo.mDataBaseName + "-" + name);
                }
            }
            else if (msgInfo.mStrAlarmType.equals("FaceComparision&FaceDetection")) {
                alarmType = context.getString(R.string.push_face);
            }
            else if (msgInfo.mPartName != null) {
                alarmType = context.getString(R.string.push_type_part_switch);
            }

            String message = alarmType + buildAlarmDescription(msgInfo);
            if (msgInfo.mStrAlarmType.contains("BatteryLowPower")
                    || msgInfo.mStrAlarmType.equals("StorageNotExist")
                    || msgInfo.mStrAlarmType.equals("StorageLowSpace")
                    || msgInfo.mStrAlarmType.equals("StorageFailure"))
            {
                message = StringUtility.getAlarmStringByType(context, msgInfo.mStrAlarmType);
                String type = msgInfo.objectType;
                type = (type != null && !type.equals("")) ? StringUtility.getObjectStringByType(context, msgInfo.objectType) : "";
                String value = msgInfo.value;
                value = (value != null && !value.equals("")) ? " " + msgInfo.value : "";
                message += type + value;
            }
            else if (alarmType.contains("SCADADevAlarm"))
            {
                message = StringUtility.getSolarAlarmByType(context, msgInfo.mSolarDesc) + " " + msgInfo.mSolarName + "-"
                        + msgInfo.mSolarDeviceId;
            }
            else if (alarmType.contains("ProfileAlarmTransmit"))
            {
                message = StringUtility.getAlarmStringByType(context, msgInfo.getmSenseMethod());
            }
            else
            {
                if (msgInfo.getmBelongType() == 2)
                {
                    if (msgInfo.mMeans != null)
                    {
                        message = StringUtility.getAlarmStringByType(context, msgInfo.mStrAlarmType) + "    Area"
                                + msgInfo.mAreaNo + "    Zone" + msgInfo.mZoneNo;
                    }
                    else
                    {
                        String desc = "";
                        if ("AlarmLocal".equals(msgInfo.mStrAlarmType))
                        {
                            desc = this.context.getResources().getString(R.string.push_type_telrilor_invade);
                        }
                        else
                        {
                            desc = StringUtility.getAlarmStringByType(context, msgInfo.mStrAlarmType);
                        }

                        int alarmInput = msgInfo.getmRealChannelNum();
                        String sn = DeviceManager.instance().getDeviceSN(
                                msgInfo.getmStrUID());
                        AlarmPart part = AlarmPartManager.instance().getAlarmPart(
                                sn, alarmInput);
                        if (part != null && part.getName() != null)
                        {
                            message = desc + "-" + part.getName();
                        }
                        else
                        {
                            message = desc + "-"
                                    + this.context.getResources().getString(
                                    R.string.remote_chn_num) + (alarmInput + 1);
                        }

                    }
                }
                else if (msgInfo.getmBelongType() == 3)
                {
                    if (msgInfo.mMeans != null)
                    {
                        message = StringUtility.getAlarmStringByType(context, msgInfo.mStrAlarmType) + "    Area"
                                + msgInfo.mAreaNo + "    Zone" + msgInfo.mZoneNo;
                    }
                }
                else if (msgInfo.mStrAlarmType.contains("AlarmLocal") && msgInfo.mPartName == null)
                {
                    int alarmInput = msgInfo.getmRealChannelNum() + 1;
                    message = StringUtility.getAlarmStringByType(context, msgInfo.mStrAlarmType) + "-"
                            + this.context.getString(R.string.remote_alarm_in) + alarmInput;
                }
                else if (msgInfo.mStrAlarmType.contains("TelriLorAlarm"))
                {
                    int telriLor = msgInfo.getmRealChannelNum() + 1;
                    message = StringUtility.getAlarmStringByType(context, msgInfo.mStrAlarmType) + "-"
                            + this.context.getString(R.string.push_type_alarm_box) + telriLor;
                }
            }

            holder.messageText.setText(message);
            if (msgInfo.ismMsgRead())
            {
                holder.markImage.setVisibility(View.GONE);
            }
            else
            {
                holder.markImage.setVisibility(View.VISIBLE);
            }

            String port = "";
            String password = "";
            int channelNum = 0;
            boolean isIp = false;
            if (msgInfo.getmBelongType() == 0) {
                if (msgInfo.getmStrChnNum().equals("-10000")) {
                    // the thumbnail comes from the channel linked to this alarm
                    Device device = DeviceManager.instance().getDeviceByUID(msgInfo.getmStrUID());
                    if (null != device) {
                        if (CommonHelper.isIPType(device)) {
                            port = device.getPort();
                            isIp = true;
                        }
                        String alarmJson = DeviceManager.instance().getLinkAlarmChannel(device.getId());
                        if (!TextUtils.isEmpty(alarmJson)) {
                            try {
                                JSONObject object = new JSONObject(alarmJson);
                                if (object.has(msgInfo.getmStrAlarmType())) {
                                    object = object.getJSONObject(msgInfo.getmStrAlarmType());
                                    if (object.has(String.valueOf(msgInfo.getmRealChannelNum()))) {
                                        password = device.getIp();
                                        hasImage = true;
                                        channelNum = object.getJSONArray(String.valueOf(msgInfo.getmRealChannelNum())).getInt(0);
                                        LogHelper.d("blue", "array channelNum = " + channelNum, null);
                                    }
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                } else {
                    Channel channel = ChannelManager.instance().getChannelByDIDAndNum(msgInfo.getmDeviceId(),
                            Integer.valueOf(msgInfo.getmStrChnNum()));
                    if (null != channel) {
                        Device device = DeviceManager.instance().getDeviceByChannelID(channel.getId());
                        if (null != device) {
                            hasImage = true;
                            if (CommonHelper.isIPType(device)) {
                                port = device.getPort();
                                isIp = true;
                            }
                            password = device.getIp();
                            channelNum = channel.getNum();
                        }
                    }
                }
            } else if (msgInfo.getmBelongType() == 1) {
                Channel channel = ChannelManager.instance().getChannelByDIDAndNum(msgInfo.getmDeviceId(), 0);
                if (null != channel) {
                    Device device = DeviceManager.instance().getDeviceByChannelID(channel.getId());
                    if (null != device) {
                        hasImage = true;
                        if (CommonHelper.isIPType(device)) {
                            port = device.getPort();
                            isIp = true;
                        }
                        password = device.getIp();
                        channelNum = channel.getNum();
                    }
                }
            } else if (msgInfo.getmBelongType() == 2) {
                if (msgInfo.mMeans == null) {
                    int alarmInput = msgInfo.getmRealChannelNum();
                    String sn = DeviceManager.instance().getDeviceSN(msgInfo.getmStrUID());
                    AlarmPart part = AlarmPartManager.instance().getAlarmPart(sn, alarmInput);
                    if (part != null) {
                        hasImage = true;
                        Device device = DeviceManager.instance().getDeviceByChannelID(
                                part.getAssDeviceChannelId());
                        if (null != device) {
                            password = device.getIp();
                        }
                        Channel ch = ChannelManager.instance().getChannelByID(
                                part.getAssDeviceChannelId());
                        if (null != ch) channelNum = ch.getNum();
                    }
                }
            } else if (msgInfo.getmBelongType() == 4) {
                Channel channel = ChannelManager.instance().getChannelByDIDAndNum(msgInfo.getmDeviceId(), 0);
                if (null != channel) {
                    Device device = DeviceManager.instance().getDeviceByChannelID(channel.getId());
                    if (null != device) {
                        hasImage = true;
                        if (CommonHelper.isIPType(device)) {
                            port = device.getPort();
                            isIp = true;
                        }
                        password = device.getIp();
                        channelNum = channel.getNum();
                    }
                }
            }

            if (!hasImage) {
                ImageLoader.getInstance().displayImage("", holder.iconView, arrowDisplayOptions);
                return;
            }

            String bigImgPath = AppContext.mediaModule().getThumbnailPath(password, channelNum, false, isIp, port);
            LogHelper.d("blue", "path = " + bigImgPath, null);
            ImageLoader.getInstance().displayImage("file://" + bigImgPath, holder.iconView, arrowDisplayOptions);
        }
    }

    public void refreshDeviceName() {
        if(getDatas() != null && getDataSize() > 0) {
            deviceName = ((UniAlarmMessageInfo)getData(0)).getDeviceId();
            deviceName = resolveDeviceName(deviceName);
        } else {
            deviceName = null;
        }
    }

}
