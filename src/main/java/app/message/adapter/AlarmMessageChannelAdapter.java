/*
 * Binds each channel's latest alarm message into a swipeable list row showing the time, the name,
 * a localized alarm-type text, an unread-count badge and a cover image. How the text is chosen
 * depends on a flag fixed at construction from the app type. The cover is a fixed drawable for two
 * device types, an image loaded from the thumbnail URL for other channel rows, and an alarm icon
 * for non-channel rows. Swipe is decided per row from the share state of the device or channel,
 * and falls back to enabled when the lookup gives nothing or fails.
 */
package app.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.UniChannelInfo;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageType;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.widget.BadgeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import helper.AlarmIconHelper;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;

public class AlarmMessageChannelAdapter extends CommonSwipeAdapter<UniChannelLatestMessageInfo> {
    /**
     * Built once in the constructor and shared by every thumbnail load this adapter starts.
     */
    private DisplayImageOptions displayOptions;
    /**
     * Read once at construction, so a later change of app type is not seen; when true, convert
     * folds known alarm types into fixed text keys itself instead of asking AlarmIconHelper.
     */
    private boolean useAlarmTypeNames;

    public AlarmMessageChannelAdapter(int resource, List<UniChannelLatestMessageInfo> dates, Context context, CommonSwipeAdapter.OnMenuItemClickListener listener) {
        super(resource, dates, context, listener);
        displayOptions = createDisplayOptions();
        useAlarmTypeNames = AppContext.getAppProvider().getAppType() == 1;
    }

    /**
     * The same small default cover is used while loading, for an empty URI and on failure, so a
     * recycled row shows the default rather than the previous row's picture until its own image
     * arrives; results are cached in memory and on disk.
     */
    private DisplayImageOptions createDisplayOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        int stub_id = R.drawable.message_module_common_defaultcover_small;
        return builder.showImageOnLoading(stub_id)
                .showImageForEmptyUri(stub_id)
                .showImageOnFail(stub_id)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public void convert(ViewHolder holder, UniChannelLatestMessageInfo _item, int position, ViewGroup group) {
        // The row is read again by position rather than taken from the _item argument.
        UniChannelLatestMessageInfo item = getItem(position);
        String alarmMessageType = item.getAlarmMessageType();
        ImageView imageView = (ImageView) holder.findViewById(R.id.icon_badge_view);
        TextView title = (TextView) holder.findViewById(R.id.channel_name_tv);
        TextView message = (TextView) holder.findViewById(R.id.message_tv);
        TextView time = (TextView) holder.findViewById(R.id.time_tv);
        // Three patterns are passed to TimeUtils.displayTime: a time-only one and two that include
        // the date.
        time.setText(TimeUtils.displayTime(mContext, item.getTime(), "HH:mm:ss", "yy/MM/dd HH:mm:ss", "yy/MM/dd HH:mm:ss"));
        title.setText(item.getName());
        String messageTextType = item.getAlarmMessageType();
        // Without the flag, AlarmIconHelper derives the key from the whole item. With it, the raw
        // type is compared case-insensitively against enum names and folded, for example
        // "mobileDetect" becomes "VideoMotion" and any of the three call types becomes
        // "DoorbellCall". A type that matches no branch passes through unchanged.
        if (!useAlarmTypeNames) {
            messageTextType = AlarmIconHelper.getAlarmMessageType(mContext, item);
        } else if (UniAlarmMessageType.videoMotion.name().equalsIgnoreCase(messageTextType)
                || UniAlarmMessageType.mobileDetect.name().equalsIgnoreCase(messageTextType)) {
            messageTextType = "VideoMotion";
        } else if (UniAlarmMessageType.human.name().equalsIgnoreCase(messageTextType)) {
            messageTextType = "HumanDetection";
        } else if (UniAlarmMessageType.callBellEvent.name().equalsIgnoreCase(messageTextType)
                || UniAlarmMessageType.callEvent.name().equalsIgnoreCase(messageTextType)
                || UniAlarmMessageType.callNoAnswered.name().equalsIgnoreCase(messageTextType)) {
            messageTextType = "DoorbellCall";
        } else if (UniAlarmMessageType.electricity.name().equalsIgnoreCase(messageTextType)) {
            messageTextType = "LowBattery";
        } else if (UniAlarmMessageType.magnetomerAlarm.name().equalsIgnoreCase(item.getAlarmMessageType())) {
            messageTextType = "IntrusionAlarm";
        } else if (UniAlarmMessageType.videoBlind.name().equalsIgnoreCase(item.getAlarmMessageType())) {
            messageTextType = "VideoBlind";
        } else if (UniAlarmMessageType.alarmPIR.name().equalsIgnoreCase(item.getAlarmMessageType())) {
            messageTextType = "AlarmPIR";
        }
        // The folded or helper-derived key is turned into the displayed text here.
        message.setText(StringUtility.getAlarmStringByType(mContext, messageTextType));
        BadgeView badgeView = null;
        // The badge is created once per image view and kept in its tag, so rebinding a recycled
        // row reuses it instead of attaching another badge.
        if (imageView.getTag() == null) {
            badgeView = new BadgeView(mContext, imageView);
            imageView.setTag(badgeView);
            badgeView.setBadgeMargin(-20, -10);
            badgeView.show();
        } else {
            badgeView = (BadgeView) imageView.getTag();
        }
        // Counts above 99 are capped in the text, e.g. 150 shows "99+" and 7 shows "7"; a count of
        // 0 or less hides the badge.
        badgeView.setText(item.getUnReadCount() > 99 ? "99+" : String.valueOf(item.getUnReadCount()));
        if (item.getUnReadCount() > 0) {
            badgeView.show();
        } else {
            badgeView.hide();
        }
        if (UniChannelLatestMessageInfo.ChildType.Channel.ordinal() == item.getChildType()) {
            UniDeviceInfo deviceInfo = null;
            // A BusinessException only prints its stack trace and leaves deviceInfo null, which
            // sends the row to the thumbnail branch below.
            try {
                deviceInfo = (UniDeviceInfo) AppContext.getDeviceManager().getDeviceInfoBySnCode(item.getDeviceId());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (deviceInfo != null && deviceInfo.getType() == UniDeviceInfo.DeviceType.SAM1000) {
                imageView.setImageResource(R.drawable.message_module_message_cover_alarmsystem);
            } else if (deviceInfo != null && deviceInfo.getType() == UniDeviceInfo.DeviceType.AD2) {
                imageView.setImageResource(R.drawable.message_cover_ad2);
            } else {
                // The device key falls back to the device id when empty; both values go to the
                // loading listener from the image service.
                String deviceUuid = AppContext.getDeviceKeyService().getDeviceKey(item.getDeviceId());
                if (TextUtils.isEmpty(deviceUuid)) {
                    deviceUuid = item.getDeviceId();
                }
                ImageLoader.getInstance().displayImage(item.getThumbUrl(), imageView, displayOptions, AppContext.getImageService().createImageLoadingListener(deviceUuid, item.getDeviceId()));
            }
        } else {
            // Non-channel rows use the raw alarm type captured before any folding, together with
            // the ap type, to pick a local icon.
            int resId = AlarmIconHelper.getAlarmIconResId(alarmMessageType, item.getApType());
            imageView.setImageResource(resId);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Rows of the Ap child type check the share state of the device found by serial; other rows
     * check the channel found by device id and child id. Swipe is enabled only when that share
     * state is 4, while a null item, a missing record or a caught exception falls through to the
     * final true.
     */
    @Override
    public boolean getSwipeLayoutEnable(int position) {
        UniChannelLatestMessageInfo item = getItem(position);
        if (item != null) {
            UniChannelInfo channelInfo;
            try {
                if (item.getChildType()==UniChannelLatestMessageInfo.ChildType.Ap.ordinal()){
                    UniDeviceInfo deviceInfo = (UniDeviceInfo) AppContext.getDeviceManager().getDeviceInfoBySnCode(item.getDeviceId());
                    if (deviceInfo != null)
                        return deviceInfo.getShareState() == 4;
                }else {
                    channelInfo = AppContext.getChannelService().getChannelInfo(item.getDeviceId(), item.getChildId());
                    if (channelInfo != null) {
                        return channelInfo.getShareState() == 4;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (BusinessException e) {
                LogUtil.d("LorreNo_AlarmMessageChannelAdapter", "deviceId:" + item.getDeviceId() + "  getChannelId:" + item.getChildId());
                e.printStackTrace();
            }
        }
        return true;
    }

}
