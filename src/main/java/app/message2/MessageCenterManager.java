package app.message2;

import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.eventbus.event.message.UniMessageEvent;
import com.mm.db.PushMsgHolder;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.message.AlarmMessageManager;
import provider.AppContext;
import push.PushMessageStore;

/**
 * The message center's list: the latest cloud message of each channel (UniChannelLatestMessageInfo)
 * merged with the latest local push of each device channel (PushMsgHolder), newest first, and the
 * red points of the message tab and of the personal, system and break message entries. A change of
 * a red point is told with "event_message_pushcenter_unread_change", of the list's unread state
 * with "event_message_unread_change".
 */
public class MessageCenterManager {
    private static final MessageCenterManager INSTANCE = new MessageCenterManager();

    private final List<Object> messages = new ArrayList<>();
    private HashMap<String, UniPushCenterMessageInfo> pushCenterInfos = new HashMap<>();
    private boolean tabRedPoint;
    private boolean personalRedPoint;
    private boolean systemRedPoint;
    private boolean breakRedPoint;
    private boolean refreshing;

    public static MessageCenterManager getInstance() {
        return INSTANCE;
    }

    /** A message's time in milliseconds (a local push's time is its "yyyy-MM-dd HH:mm:ss" text). */
    private static long timeOf(Object message) {
        if (message instanceof UniChannelLatestMessageInfo) {
            return ((UniChannelLatestMessageInfo) message).getTime();
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(((PushMsgHolder) message).mStrDateTime).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static boolean isUnread(Object message) {
        if (message instanceof UniChannelLatestMessageInfo) {
            return ((UniChannelLatestMessageInfo) message).getUnReadCount() > 0;
        }
        return !((PushMsgHolder) message).mMsgRead;
    }

    private static String deviceOf(Object message) {
        return message instanceof UniChannelLatestMessageInfo ? ((UniChannelLatestMessageInfo) message).getDeviceId()
                : ((PushMsgHolder) message).mStrUID;
    }

    /** Newest first. */
    public void sortMessages(List<Object> list) {
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return Long.compare(timeOf(b), timeOf(a));
            }
        });
    }

    public synchronized void setMessageList(List<Object> list) {
        messages.clear();
        messages.addAll(list);
    }

    /**
     * The messages of a kind of device: 0 all, 1 cameras, 2 door stations, 3 alarm boxes. A local
     * push's kind is its store type (0 camera, 1 door, 2 and 3 alarm box), a cloud message's is
     * its device's kind in the device cache.
     */
    public synchronized List<Object> getMessagesByType(int type) {
        if (type == 0) {
            return new ArrayList<>(messages);
        }
        Set<String> devices = new HashSet<>();
        List<UniDeviceInfo> cloudDevices = type == 1 ? AppContext.getDeviceManager().getCCTVDevices(true, true)
                : type == 2 ? AppContext.getDeviceManager().getDBDevices(true, true)
                : AppContext.getDeviceManager().getBoxDevices(true, true);
        for (UniDeviceInfo device : cloudDevices) {
            devices.add(device.getSnCode());
        }
        List<Object> out = new ArrayList<>();
        for (Object message : messages) {
            if (message instanceof UniChannelLatestMessageInfo) {
                if (devices.contains(deviceOf(message))) {
                    out.add(message);
                }
            } else {
                int belong = ((PushMsgHolder) message).mBelongType;
                if (type == 1 && belong == 0 || type == 2 && belong == 1 || type == 3 && (belong == 2 || belong == 3)) {
                    out.add(message);
                }
            }
        }
        return out;
    }

    /** The tab shows its red point while any of the messages is unread. */
    public void updateTabRedPoint(List<Object> list) {
        boolean unread = false;
        for (Object message : list) {
            unread |= isUnread(message);
        }
        tabRedPoint = unread;
        EventBus.getDefault().post(new UniMessageEvent("event_message_unread_change"));
    }

    /** Also lit while a latest message of the cloud list (the alarm cache it keeps them in) is unread. */
    public boolean isTabRedPoint() {
        boolean cloudUnread = false;
        for (UniChannelLatestMessageInfo latest : AlarmMessageManager.getInstance().getLatestList(false, true)) {
            cloudUnread |= latest.getUnReadCount() > 0;
        }
        return tabRedPoint || cloudUnread || personalRedPoint || systemRedPoint || breakRedPoint;
    }

    public boolean isPersonalRedPoint() {
        return personalRedPoint;
    }

    public boolean isSystemRedPoint() {
        return systemRedPoint;
    }

    public boolean isBreakRedPoint() {
        return breakRedPoint;
    }

    public void setPersonalRedPoint(boolean on) {
        personalRedPoint = on;
    }

    public void setSystemRedPoint(boolean on) {
        systemRedPoint = on;
    }

    public void setBreakRedPoint(boolean on) {
        breakRedPoint = on;
    }

    public void setPersonalRedPointAndNotify(boolean on) {
        personalRedPoint = on;
        notifyRedPoints();
    }

    public void setSystemRedPointAndNotify(boolean on) {
        systemRedPoint = on;
        notifyRedPoints();
    }

    public void setBreakRedPointAndNotify(boolean on) {
        breakRedPoint = on;
        notifyRedPoints();
    }

    private void notifyRedPoints() {
        EventBus.getDefault().post(new UniMessageEvent("event_message_pushcenter_unread_change"));
    }

    /** The personal, system and break entries' latest messages, by MsgType name. */
    public HashMap<String, UniPushCenterMessageInfo> getPushCenterInfos() {
        return pushCenterInfos;
    }

    public void setPushCenterInfos(HashMap<String, UniPushCenterMessageInfo> infos) {
        pushCenterInfos = infos;
    }

    /** Forgets the list and every red point (a new account). */
    public synchronized void initLatestMessages() {
        messages.clear();
        pushCenterInfos = new HashMap<>();
        tabRedPoint = personalRedPoint = systemRedPoint = breakRedPoint = false;
    }

    public synchronized void clearAllMessages() {
        messages.clear();
        tabRedPoint = false;
    }

    /** Asks the message center's list to load its latest messages again. */
    public void loadLatestMessages() {
        EventBus.getDefault().post(new UniMessageEvent("event_message_alarm_message_result"));
    }

    /** Drops the cloud messages of the device with this serial number. */
    public synchronized void removeDeviceMessages(String deviceSn) {
        removeOf(deviceSn, true);
    }

    /** Drops the local pushes of the device with this uid. */
    public synchronized void removeUidMessages(String uid) {
        removeOf(uid, false);
    }

    private void removeOf(String device, boolean cloud) {
        for (Iterator<Object> it = messages.iterator(); it.hasNext(); ) {
            Object message = it.next();
            if ((message instanceof UniChannelLatestMessageInfo) == cloud && device != null && device.equals(deviceOf(message))) {
                it.remove();
            }
        }
    }

    public synchronized void removeChannelMessage(UniChannelLatestMessageInfo info) {
        messages.remove(info);
    }

    public synchronized void clearChannelUnread(UniChannelLatestMessageInfo info) {
        info.setUnReadCount(0);
        updateTabRedPoint(messages);
    }

    /** Takes the local pushes anew from the push message store (the latest of each device channel). */
    public synchronized void reloadLocalMessages() {
        for (Iterator<Object> it = messages.iterator(); it.hasNext(); ) {
            if (it.next() instanceof PushMsgHolder) {
                it.remove();
            }
        }
        for (int type = 0; type <= 3; type++) {
            messages.addAll(PushMessageStore.getInstance().getHolders(type));
        }
        sortMessages(messages);
        updateTabRedPoint(messages);
    }

    /** A local device's push arrived: it is the channel's latest now. */
    public void onLocalNewMessage(PushMsgHolder holder) {
        reloadLocalMessages();
    }

    /** A cloud push arrived (its "::" record): the list asks for the channel's latest message. */
    public void onNewMessage(String message) {
        tabRedPoint = true;
        EventBus.getDefault().post(new UniMessageEvent("event_message_new_alarm_message", message));
    }

    /** The message list is on screen while it is not refreshing. */
    public boolean isVisible() {
        return !refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
