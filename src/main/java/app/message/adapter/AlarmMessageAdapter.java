/*
 * Binds alarm messages into a swipeable list with one sticky header per day, and tracks which rows
 * are ticked for deletion in edit mode. Selection is kept in selectedMap by message id.
 * allSelected lets convert tick every row it binds, and checkbox changes update the map and clear
 * the flag once fewer rows are ticked than shown. messageList follows the base adapter's list
 * through replaceData, so getSelectedMessages and deleteSelected act on the rows on screen.
 * refreshDeviceId sets currentDeviceId, which convert uses to tag thumbnails and to ask for image
 * options.
 */
package app.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import provider.AppContext;
import app.message.MessageManager;
import helper.AlarmIconHelper;
import helper.AlarmMessageHelper;
import com.mm.android.DMSSVDP.R;
import app.view.render.RoundedBitmapDisplayer;

import com.mm.android.messagemodule.ui.activity.AlarmMessageActivity;
import com.mm.android.messagemodulephone.p_detail.GateMessageDetailActivity;
import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.common.AppNotificationBean;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageType;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.sticky.stickylistheaders.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AlarmMessageAdapter extends CommonSwipeAdapter<UniAlarmMessageInfo> implements StickyListHeadersAdapter {

    /**
     * View-tag keys that record which thumbnail URL and which currentDeviceId an ImageView was
     * last bound with.
     */
    private final int imageUrlTagKey = R.id.message_module_image_url;
    private final int passwordTagKey = R.id.message_module_password;
    private Context context;
    private String sourceId;
    private DisplayImageOptions imageOptions;
    public boolean editMode = false;
    private boolean allSelected = false;
    /**
     * Maps a message id to a checked flag. Only true is ever stored, because unchecking removes
     * the key.
     */
    private HashMap<Long, Boolean> selectedMap = new HashMap<>();
    /**
     * Points at the base adapter's mList rather than a copy, so removing from it removes rows from
     * the adapter.
     */
    private List<UniAlarmMessageInfo> messageList;
    private boolean swipeEnabled = true;
    private AlarmMessageActivity alarmActivity;
    /**
     * Set by refreshDeviceId from the first row's device id, mapped to a display name when there
     * is one, and null while the list is empty.
     */
    private String currentDeviceId;

    public AlarmMessageAdapter(int layoutId, List<UniAlarmMessageInfo> list, String sourceId, Context context, OnMenuItemClickListener listener) {
        super(layoutId, list, context, listener);
        // Assigned after super so it points at the list the base adapter now holds.
        messageList = mList;
        this.sourceId = sourceId;
        this.context = context;
        imageOptions = buildImageOptions();
        // alarmActivity is set only when the context is an AlarmMessageActivity and stays null
        // otherwise.
        if (context instanceof AlarmMessageActivity) {
            alarmActivity = (AlarmMessageActivity) context;
        }
    }

    /** The alias follows the new rows, so selections are found among the rows shown. */
    @Override
    public void replaceData(List<UniAlarmMessageInfo> data) {
        super.replaceData(data);
        messageList = mList;
    }

    public void setEditMode(boolean editMode) {
        // Calls that would not change the mode return early, so no redundant refresh runs.
        if (editMode && this.editMode) {
            return;
        }
        if (!editMode && !this.editMode) {
            return;
        }
        if (editMode) {
            this.editMode = true;
        } else {
            // Leaving edit mode drops every selection, so the next edit session starts empty.
            this.editMode = false;
            selectedMap.clear();
            allSelected = false;//重置全选
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(final ViewHolder holder, final UniAlarmMessageInfo item, int position, ViewGroup parent) {
        final UniAlarmMessageInfo alarmInfo = getItem(position);
        String messageType = alarmInfo.getAlarmMessageType();
        TextView messageView = (TextView) holder.findViewById(R.id.message_tv);
        TextView timeTv = (TextView) holder.findViewById(R.id.time_tv);
        final CheckBox deleteCheckBox = (CheckBox) holder.findViewById(R.id.delete_checkbox);
        ImageView messageImg = (ImageView) holder.findViewById(R.id.icon_view);
        ImageView markImg = (ImageView) holder.findViewById(R.id.mark_img);//未读消息显示的标记
        ImageView arrowImg = (ImageView) holder.findViewById(R.id.arrow_img);
        TextView msgDetail = (TextView) holder.findViewById(R.id.msg_detail);
        TextView talkTimeText = (TextView) holder.findViewById(R.id.call_duration);
        arrowImg.setVisibility(View.INVISIBLE);
        messageImg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // A new listener is set on each bind and before setChecked below. Restoring a recycled
        // box's state can fire it, and it then updates selectedMap and the background for this
        // row's id, not for the row the view showed before.
        deleteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedMap.put(alarmInfo.getId(), isChecked);
                    holder.getView().setBackgroundResource(R.drawable.message_module_message_list_item_select_bg);
                } else {
                    selectedMap.remove(alarmInfo.getId());
                    holder.getView().setBackgroundResource(R.drawable.message_module_list_bg);
                }
                // Runs on every change. For example, with 5 rows and 4 ids in the map, allSelected
                // is cleared.
                if (selectedMap.size() < getCount()) {
                    allSelected = false;
                }
            }
        });
        // While allSelected is set, each row that is bound is added to the map and shown ticked,
        // so rows that scroll into view after select-all are also selected.
        if (allSelected) {
            selectedMap.put(alarmInfo.getId(), true);
            deleteCheckBox.setChecked(true);
            holder.getView().setBackgroundResource(R.drawable.message_module_message_list_item_select_bg);
        } else {
            if (selectedMap != null && selectedMap.containsKey(alarmInfo.getId())) {
                deleteCheckBox.setChecked(selectedMap.get(alarmInfo.getId()));
                holder.getView().setBackgroundResource(R.drawable.message_module_message_list_item_select_bg);
            } else {
                deleteCheckBox.setChecked(false);
                holder.getView().setBackgroundResource(R.drawable.message_module_list_bg);
            }
        }
        // Message time is in seconds; the 1000L factor turns it into milliseconds in long
        // arithmetic.
        timeTv.setText(TimeUtils.long2String(alarmInfo.getTime() * 1000L, "HH:mm:ss"));
        // When the app type is not 1, AlarmIconHelper resolves the type. Otherwise known types are
        // mapped onto fixed keys; for example, both videoMotion and mobileDetect become
        // VideoMotion. Unmatched types keep their raw name.
        if (AppContext.getAppSettings().getAppType() != 1) {
            messageType = AlarmIconHelper.resolveMessageType(context, alarmInfo);
        } else {
            if (UniAlarmMessageType.videoMotion.name().equalsIgnoreCase(messageType)) {
                messageType = "VideoMotion";
            } else if ((UniAlarmMessageType.mobileDetect.name().equalsIgnoreCase(messageType))) {
                messageType = "VideoMotion";
            } else if ((UniAlarmMessageType.human.name().equalsIgnoreCase(messageType))) {
                messageType = "HumanDetection";
            } else if (UniAlarmMessageType.callBellEvent.name().equalsIgnoreCase(messageType)
                    || UniAlarmMessageType.callEvent.name().equalsIgnoreCase(messageType)
                    || UniAlarmMessageType.callNoAnswered.name().equalsIgnoreCase(messageType)) {
                messageType = "DoorbellCall";
            } else if (UniAlarmMessageType.electricity.name().equalsIgnoreCase(messageType)) {
                messageType = "LowBattery";
            } else if (UniAlarmMessageType.magnetomerAlarm.name().equalsIgnoreCase(alarmInfo.getAlarmMessageType())) {
                messageType = "IntrusionAlarm";
            } else if (UniAlarmMessageType.videoBlind.name().equalsIgnoreCase(alarmInfo.getAlarmMessageType())) {
                messageType = "VideoBlind";
            } else if (UniAlarmMessageType.alarmPIR.name().equalsIgnoreCase(alarmInfo.getAlarmMessageType())) {
                messageType = "AlarmPIR";
            }
        }
        // When the device found by serial has type 11, the text is built from its name and the
        // message's nick, sensor and area names, and a detail link is shown. A missing device or
        // any other type gets the text for messageType, with the link hidden.
        DeviceEntity entity = DeviceDao.getInstance(context, AppContext.getUserManager().getUsername(3)).getDeviceBySN(alarmInfo.getDeviceId());
        if (entity != null && entity.getDeviceType() == 11) {
            AppNotificationBean bean = new AppNotificationBean();
            bean.setMsgDeviceName(entity.getDeviceName());
            bean.setMsgType(alarmInfo.getAlarmMessageType());
            bean.setMsgNickName(alarmInfo.getNickName());
            bean.setMsgSensorName(alarmInfo.getSensorName());
            bean.setMsgAreaName(alarmInfo.getAreaName());
            messageView.setText(StringUtility.arcMsgStr(context, bean, false));
            msgDetail.setVisibility(View.VISIBLE);
            msgDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, GateMessageDetailActivity.class);
                    // The whole message travels in the intent under cloudMessage, so
                    // UniAlarmMessageInfo has to be storable as an intent extra.
                    intent.putExtra("cloudMessage", alarmInfo);
                    context.startActivity(intent);
                }
            });
        } else {
            messageView.setText(StringUtility.getAlarmStringByType(context, messageType));
            msgDetail.setVisibility(View.GONE);
        }
        // Talk log rows override the text set above. Received shows the ended state and the
        // duration from getTalkTime; any other end state hides the duration.
        if ("transfer_VideoTalkLog".equalsIgnoreCase(messageType)) {

            if ("Received".equalsIgnoreCase(alarmInfo.getEndState())) {
                messageView.setText(R.string.talk_end_state1);
                talkTimeText.setVisibility(View.VISIBLE);
                talkTimeText.setText(TimeUtils.changeTimeToStr(context, Integer.valueOf(alarmInfo.getTalkTime()).intValue()));
            } else {  //没有接听或者拒绝访问结束则不显示通话时间
                messageView.setText(R.string.talk_end_state2);
                talkTimeText.setVisibility(View.GONE);
            }
        } else {
            // Hidden for every other type, because a recycled row may still be showing a duration.
            talkTimeText.setVisibility(View.GONE);
        }
        String url = alarmInfo.getThumbUrl();

        LogHelper.d("blue", "url = " + url, null);
        if (!TextUtils.isEmpty(url)) {
            // The tags are refreshed when either the URL or currentDeviceId differs from what this
            // ImageView last showed. Both branches load the image with options from the provider
            // for currentDeviceId and the row's device.
            if (isImageUrlChanged(messageImg, url) || isPasswordChanged(messageImg, currentDeviceId)) {
                messageImg.setTag(imageUrlTagKey, url);
                messageImg.setTag(passwordTagKey, currentDeviceId);
                ImageLoader.getInstance().displayImage(url, messageImg, imageOptions, AppContext.getImageOptionsProvider().getImageOptions(currentDeviceId, alarmInfo.getDeviceId()));
            } else {
                ImageLoader.getInstance().displayImage(url, messageImg, imageOptions, AppContext.getImageOptionsProvider().getImageOptions(currentDeviceId, alarmInfo.getDeviceId()));
            }
        } else {
            // An empty URI makes the loader show the locked cover set by showImageForEmptyUri.
            ImageLoader.getInstance().displayImage("", messageImg, imageOptions);
        }
        deleteCheckBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (!editMode) {
            alarmInfo.hasLinkage();
            if (MessageManager.getChildType(sourceId) == UniChannelLatestMessageInfo.ChildType.Ap ||
                    MessageManager.getChildType(sourceId) == UniChannelLatestMessageInfo.ChildType.BoxChild) {
            }
            // Outside edit mode, rows under a Channel source have their type recorded through
            // AlarmMessageHelper each time they are bound.
            if (MessageManager.getChildType(sourceId) == UniChannelLatestMessageInfo.ChildType.Channel) {
                AlarmMessageHelper.recordAlarmMessageType(alarmInfo.getAlarmMessageType());
            }
        }
        // The unread mark shows for any read type other than Readed.
        if (alarmInfo.getReadType() == UniMessageInfo.ReadType.Readed) {
            markImg.setVisibility(View.GONE);
        } else {
            markImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Rows from the same local calendar day share one header: the id is that day's midnight in
        // milliseconds, so 08:00 and 23:59 on the same day give the same id. A missing item gives
        // 0.
        UniAlarmMessageInfo info = getItem(position);
        if (info == null) {
            return 0;
        }
        Calendar calendarWithoutTime = Calendar.getInstance();
        calendarWithoutTime.setTimeInMillis(info.getTime() * 1000L);
        calendarWithoutTime.set(Calendar.HOUR_OF_DAY, 0);
        calendarWithoutTime.set(Calendar.MINUTE, 0);
        calendarWithoutTime.set(Calendar.SECOND, 0);
        calendarWithoutTime.set(Calendar.MILLISECOND, 0);
        return calendarWithoutTime.getTime().getTime();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_module_list_header_item, null);
            holder = new HeaderViewHolder();
            holder.headerText = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        String text = getStickyHeaderText(position);
        holder.headerText.setText(text);
        return convertView;
    }

    @Override
    public boolean getSwipeLayoutEnable(int position) {
        // Swiping is off while editing, whatever setSwipeEnabled last set.
        return !editMode && swipeEnabled;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    static class HeaderViewHolder {

        TextView headerText;
    }

    /**
     * Rebuilds the messages from the selected ids with a linear search per id, so the cost grows
     * with the number of ids times the list size. Ids not found in the list are skipped, and the
     * result follows the HashMap's key order, not the list order.
     */
    public ArrayList<UniAlarmMessageInfo> getSelectedMessages() {
        ArrayList<UniAlarmMessageInfo> list = new ArrayList<>();
        Set<Long> set = selectedMap.keySet();
        for (Long pos : set) {
            long id = pos.longValue();
            for (UniAlarmMessageInfo info : messageList) {
                UniAlarmMessageInfo item = info;
                if (item.getId() == id) {
                    list.add(item);
                    break;
                }
            }
        }
        return list;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void deleteSelected() {
        // The selected messages are taken from messageList itself, so removeAll finds them even
        // when equals is identity.
        messageList.removeAll(getSelectedMessages());
        notifyDataSetChanged();
    }

    public void selectAll(boolean selectAll) {
        if (selectAll) {
            // Select-all puts every row now in the list into the map and sets allSelected, so rows
            // bound later are ticked too. Deselecting clears both.
            for (Iterator it = messageList.iterator(); it.hasNext(); ) {
                UniAlarmMessageInfo item = (UniAlarmMessageInfo) it.next();
                selectedMap.put(item.getId(), true);
            }
        } else {
            selectedMap.clear();
        }
        allSelected = selectAll;
        notifyDataSetChanged();
    }

    public void refreshDeviceId() {
        // A null or empty list leaves no device id. Otherwise only the first row's device decides
        // the value, which is passed through resolveDeviceName.
        if (messageList == null || messageList.size() == 0) {
            currentDeviceId = null;
            return;
        }
        String deviceId = messageList.get(0).getDeviceId();
        currentDeviceId = resolveDeviceName(deviceId);
    }

    private String resolveDeviceName(String input) {
        // Falls back to the raw input when the provider returns no display name, so an unnamed
        // device keeps its id.
        String displayName = AppContext.getDeviceNameProvider().getDisplayName(input);
        return TextUtils.isEmpty(displayName) ? input : displayName;
    }

    private String getStickyHeaderText(int position) {
        UniAlarmMessageInfo info = getItem(position);
        if (info == null) {
            return "";
        }
        // Converts seconds to milliseconds as getHeaderId does, so the header text and the header
        // id describe the same day.
        long time = info.getTime() * 1000L;
        return TimeUtils.getStickyHeader(context, time);
    }

    private DisplayImageOptions buildImageOptions() {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.message_module_common_cover_locked_small);
        // The placeholder drawable and the displayer get the same 8dp radius and the same second
        // argument of 15, so placeholders and loaded thumbnails have the same shape.
        RoundedBitmapDisplayer.RoundedDrawable default_pic = new RoundedBitmapDisplayer.RoundedDrawable(bitmap, UIUtils.dip2px(context, 8), 15);
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(default_pic)
                .showImageForEmptyUri(default_pic)
                .showImageOnFail(default_pic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(UIUtils.dip2px(context, 8), 15))
                .build();
    }

    private boolean isImageUrlChanged(ImageView imageView, String imageUrl) {
        // True when no URL tag has been stored yet or the stored URL differs.
        return ((imageView.getTag(imageUrlTagKey) == null) || !imageUrl.equals(imageView.getTag(imageUrlTagKey)));
    }

    private boolean isPasswordChanged(ImageView imageView, String currentDeviceId) {
        // The same check against the currentDeviceId tag. The argument must be non-null whenever a
        // tag is already stored.
        return ((imageView.getTag(passwordTagKey) == null) || !currentDeviceId.equals(imageView.getTag(passwordTagKey)));
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
