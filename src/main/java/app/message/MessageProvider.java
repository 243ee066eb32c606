/*
 * Serves the message features behind the UniMessageView interface by forwarding each call to one
 * of three places. MessageManager handles the paged cloud lists and lookups, AlarmMessageManager
 * handles per-device alarm and latest-message caches, and the MessageCenterManager singleton
 * handles push-center, red-point and unread state. init fills the manager and cache fields and
 * uninit sets them back to null, so calls that use those fields belong between the two. Cloud
 * calls run as BaseRxOnSubscribe tasks started through mRxThread. Each task throws 4002 when the
 * manager is gone (all but deleteChannelMessages check before doing any work) and otherwise sends
 * its result to a Handler as a message with what = 1.
 */
package app.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.message.store.UniMessageView;
import app.message2.MessageCenterManager;

import com.mm.android.messagemodulephone.p_local.MessageLocalChannelTimeFragment;
import com.mm.android.messagemodule.ui.activity.AlarmMessageFragment;
import com.mm.android.messagemodule.ui.activity.HistoryMessageFragment;
import com.mm.android.messagemodule.ui.activity.TransferInnerNotifyFragment;
import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageParams;
import com.mm.android.mobilecommon.entity.message.UniLinkageMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo;
import com.mm.android.mobilecommon.entity.message.VideoMessageInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.db.PushMsgHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import provider.AppContext;
import rx.Subscriber;
import rx.Subscription;

public class MessageProvider extends BaseProvider implements UniMessageView
{
    /**
     * Set in init and cleared in uninit; tasks read it through getManager when they run, not when
     * they are created.
     */
    private MessageManager manager;
    /**
     * Dereferenced without a null check by every method that forwards to it, so those methods must
     * only run between init and uninit.
     */
    private AlarmMessageManager channelCache;
    private LCBusinessHandler handler;
    /** Set when a message arrives, cleared once the main screen's message tab has played its animation. */
    private volatile boolean newMessageAnimPending;

    /**
     * The subscription is handed to mRxThread, which then holds it alongside the other
     * subscriptions made here.
     */
    @Override
    public void queryLocalAlarmMessages(int childType, String deviceId, String deviceSN, String channelId, String extra, Subscriber subscriber) {
        Subscription subscription = channelCache.queryAlarmsObservable(childType, deviceId, deviceSN, channelId, extra)
                .subscribe(subscriber);
        mRxThread.addSubscription(subscription);
    }

    @Override
    public Fragment createLocalChannelTimeFragment(Bundle savedInstanceState) {
        return MessageLocalChannelTimeFragment.newInstance(savedInstanceState);
    }

    /**
     * The arguments are packed under fixed keys: channelName is stored under "channelNum" and flag
     * under "bool_param", so HistoryMessageFragment must read those keys; the Date goes in as a
     * Serializable.
     */
    @Override
    public Fragment createHistoryMessageFragment(String deviceId, String devSN, String uid, String channelName, Date date, boolean flag) {
        Bundle params = new Bundle();
        params.putString("deviceId", deviceId);
        params.putString("devSN", devSN);
        params.putString("channelNum", channelName);
        params.putString("uid", uid);
        params.putBoolean("bool_param", flag);
        params.putSerializable("alarmTime", date);
        return HistoryMessageFragment.newInstance(params);
    }

    @Override
    public Fragment createAlarmMessageFragment(Bundle params) {
        return AlarmMessageFragment.newInstance(params);
    }

    @Override
    public DialogFragment createInnerNotifyDialog() {
        return new TransferInnerNotifyFragment();
    }

    @Override
    public void setChildState(String deviceSn, int status) {
        channelCache.setChildState(deviceSn, status);
    }

    /**
     * An empty list returns at once; a null list is not accepted, since size() is called on it.
     * Each serial is then removed from the cache in turn.
     */
    @Override
    public void removeDevices(List<String> deviceSns) {
        if (deviceSns.size() == 0) {
            return;
        }
        for (String deviceSn : deviceSns) {
            channelCache.removeChild(deviceSn);
        }
    }

    @Override
    public void clearChildMessages(String childId) {
        channelCache.clearChild(childId);
    }

    @Override
    public void removeCloudDevicePush(String deviceSn) {
        MessageCenterManager.getInstance().removeDeviceMessages(deviceSn);
    }

    @Override
    public void initLatestMessages() {
        MessageCenterManager.getInstance().initLatestMessages();
    }

    /**
     * Both flags reach the cache unchanged; how a refresh and a load-more combine is decided
     * there.
     */
    @Override
    public List<UniChannelLatestMessageInfo> getLatestMessages(boolean isRefresh, boolean isLoadMore) {
        return channelCache.getLatestList(isRefresh, isLoadMore);
    }

    @Override
    public void removeLatestMessage(UniChannelLatestMessageInfo latestMessageInfo) {
        channelCache.removeLatest(latestMessageInfo);
        channelCache.isExist(latestMessageInfo.getChildType(), latestMessageInfo.getDeviceId(), latestMessageInfo
                .getChildId());
    }

    @Override
    public void removeAlarmsById(int index, List<Long> ids) {
        channelCache.removeAlarmsById(index, ids);
    }

    @Override
    public boolean hasChild(int index, String deviceId) {
        return channelCache.hasChild(index, deviceId);
    }

    /**
     * A null subscriber is ignored; otherwise the subscription is kept by mRxThread, as in
     * queryLocalAlarmMessages.
     */
    @Override
    public void subscribeLatestMessages(Subscriber subscriber) {
        if (subscriber == null) {
            return;
        }
        Subscription subscription = channelCache.getLatestObservable().subscribe(subscriber);
        mRxThread.addSubscription(subscription);
    }

    @Override
    public boolean hasUnreadMessage() {
        return MessageCenterManager.getInstance().isTabRedPoint();
    }

    @Override
    public void loadLatestMessages() {
        MessageCenterManager.getInstance().loadLatestMessages();
    }

    @Override
    public void clearLatestCache(boolean isLoading) {
        channelCache.clearAllCache(isLoading);
    }

    /**
     * The device serial is passed to MessageCenterManager as the UID whose local pushes are
     * removed.
     */
    @Override
    public void removeLocalDevicePush(String deviceSn) {
        MessageCenterManager.getInstance().removeUidMessages(deviceSn);
    }

    @Override
    public void releaseAlarmCache() {
        channelCache.release();
    }

    @Override
    public boolean isMessageListVisible() {
        return MessageCenterManager.getInstance().isVisible();
    }

    @Override
    public void putLatestMessages(List<UniChannelLatestMessageInfo> latestMessageInfos) {
        channelCache.putLatest(latestMessageInfos);
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        MessageCenterManager.getInstance().setRefreshing(isRefresh);
    }

    /**
     * Tasks call this when they run, so a task queued before uninit sees the null it left.
     */
    private MessageManager getManager() {
        return manager;
    }

    /**
     * With an empty params list, no request is made and the handler still gets what = 1 carrying
     * null, so callers must accept a null list.
     */
    @Override
    public void getChannelLatestMessages(List<UniChannelLatestMessageParams> params, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (getManager() == null) {
                    throw new BusinessException(4002);
                }
                List<UniChannelLatestMessageInfo> infos = null;
                if (params.size() > 0) {
                    infos = AppContext.getMessageService().getChannelLatestMessages(params,
                            MessageManager.REQUEST_TIMEOUT);
                }
                handler.obtainMessage(1, infos).sendToTarget();
            }
        };
        mRxThread.createThread(task);
    }

    @Override
    public void deleteChannelMessages(final int type, final String deviceSN, final String channelId, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                final boolean result;
                if(UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == type){
                    result = AppContext.getMessageService().syncApMessages(deviceSN, channelId, new ArrayList<>(),
                            MessageManager.REQUEST_TIMEOUT);
                }else{
                    result = AppContext.getMessageService().syncChannelMessages(deviceSN, channelId, new ArrayList<>(),
                            MessageManager.REQUEST_TIMEOUT, "");
                }
                // the manager is only checked after the request has run
                if(getManager() == null){
                    throw new BusinessException(4002);
                }
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        mRxThread.createThread(task);
    }

    /**
     * Sends through getHander() instead of the handler argument and skips the send when it returns
     * null. The map comes from MessageManager.getPushCenterMessages, so it may include the added
     * fault-operate entry.
     */
    @Override
    public void getPushCenterMessages(Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (getManager() == null) {
                    throw new BusinessException(4002);
                }
                HashMap<String, UniPushCenterMessageInfo> messages = getManager().getPushCenterMessages();
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, messages).sendToTarget();
                }
            }
        };
        mRxThread.createThread(task);
    }

    /**
     * Refreshes the user push list from the first page; an empty page reaches this task as
     * BusinessException(4003) from the manager, not as an empty list for the handler.
     */
    @Override
    public void requestMessages(Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (getManager() == null) {
                    throw new BusinessException(4002);
                }
                List<UniUserPushMessageInfo> pushMessages = getManager().refreshUserPushMessages();
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, pushMessages).sendToTarget();
                }
            }
        };
        mRxThread.createThread(task);
    }

    /**
     * Appends the next user push page; the handler receives the whole cached list, not only the
     * new page.
     */
    @Override
    public void requestMoreMessages(Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (getManager() == null) {
                    throw new BusinessException(4002);
                }
                List<UniUserPushMessageInfo> pushMessages = getManager().loadMoreUserPushMessages();
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, pushMessages).sendToTarget();
                }
            }
        };
        mRxThread.createThread(task);
    }

    /**
     * Appends the next system-message page; the handler receives the whole cached system list.
     */
    @Override
    public void loadMoreMessages(Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (getManager() == null) {
                    throw new BusinessException(4002);
                }
                List<UniSystemMessageInfo> pushMessages = getManager().loadMoreSystemMessages();
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, pushMessages).sendToTarget();
                }
            }
        };
        mRxThread.createThread(task);
    }

    /**
     * Posts to the handler argument directly, without the null check the getHander() paths make;
     * the detail is fetched from the service each time, not taken from a cache.
     */
    @Override
    public void getUserPushMessageDetail(long id, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (getManager() == null) {
                    throw new BusinessException(4002);
                }
                UniUserPushMessageInfo messages = getManager().getUserPushMessage(id);
                handler.obtainMessage(1, messages).sendToTarget();
            }
        };
        mRxThread.createThread(task);
    }

    @Override
    public void getSystemMessageDetail(long id, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (getManager() == null) {
                    throw new BusinessException(4002);
                }
                UniSystemMessageInfo messages = getManager().getSystemMessage(id);
                handler.obtainMessage(1, messages).sendToTarget();
            }
        };
        mRxThread.createThread(task);
    }

    /**
     * Does nothing once uninit has run; otherwise forwards to the manager.
     */
    @Override
    public void onMessageRead(long id) {
        MessageManager manager = getManager();
        if (manager == null) {
            return;
        }
        manager.onMessageRead(id);
    }

    /**
     * Clears the personal, system and break red points on MessageCenterManager.
     */
    @Override
    public void clearRedPoints() {
        MessageCenterManager.getInstance().setPersonalRedPoint(false);
        MessageCenterManager.getInstance().setSystemRedPoint(false);
        MessageCenterManager.getInstance().setBreakRedPoint(false);
    }

    /**
     * Refresh and load-more for video both work on the manager's one video cache, whatever device
     * and channel are passed.
     */
    @Override
    public void refreshVideoMessages(String deviceSn, String channelId, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (getManager() == null) {
                    throw new BusinessException(4002);
                }
                List<VideoMessageInfo> messages = getManager().refreshVideoMessages(deviceSn, channelId);
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, messages).sendToTarget();
                }
            }
        };
        mRxThread.createThread(task);
    }

    @Override
    public void loadMoreVideoMessages(String deviceSn, String channelId, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (getManager() == null) {
                    throw new BusinessException(4002);
                }
                List<VideoMessageInfo> messages = getManager().loadMoreVideoMessages(deviceSn, channelId);
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, messages).sendToTarget();
                }
            }
        };
        mRxThread.createThread(task);
    }

    /**
     * The handler receives the service's boolean; local video entries are removed only when it is
     * true.
     */
    @Override
    public void deleteBatch(List<Long> ids, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler){
            @Override
            public void doTask() throws BusinessException {
                if (getManager() == null) {
                    throw new BusinessException(4002);
                }
                boolean result = getManager().deleteMessages(ids);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        mRxThread.createThread(task);
    }

    /**
     * Refreshes system messages from the first page and posts the result to the handler argument
     * without a null check.
     */
    @Override
    public void refreshMessages(Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler){
            @Override
            public void doTask() throws BusinessException {
                if (getManager() == null) {
                    throw new BusinessException(4002);
                }
                List<UniSystemMessageInfo> messages = getManager().refreshSystemMessages();
                handler.obtainMessage(1, messages).sendToTarget();
            }
        };
        mRxThread.createThread(task);
    }

    /**
     * Linkage messages for the given time are fetched fresh on each call and not cached.
     */
    @Override
    public void getLinkageMessages(String deviceSn, String channelId, long time, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (getManager() == null) {
                    throw new BusinessException(4002);
                }
                List<UniLinkageMessageInfo> messages = getManager().getLinkageMessages(deviceSn, channelId, time);
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, messages).sendToTarget();
                }
            }
        };
        mRxThread.createThread(task);
    }

    /**
     * super.init runs first, then both singletons are captured; every method that forwards to
     * manager or channelCache depends on this having run.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        manager = MessageManager.getInstance();
        channelCache = AlarmMessageManager.getInstance();
    }

    @Override
    public void clearPushCache() {
        MessageCenterManager.getInstance().clearAllMessages();
    }

    @Override
    public void uninit() {
        // After this, tasks already queued see a null manager and throw 4002. deleteChannelMessages checks
        // only after its request has run, so that request still goes out.
        super.uninit();
        manager = null;
        channelCache = null;
        // The handler field is cancelled and emptied only when set; passing null to
        // removeCallbacksAndMessages drops every pending callback and message on it.
        if (handler != null) {
            handler.cancle();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The flag is raised before routing, so it is set even when the cast below fails. A
     * PushMsgHolder goes to onLocalNewMessage; any other event is cast to String for onNewMessage,
     * so an object of another type throws ClassCastException.
     */
    @Override
    public void sendPush(Object event) {
        newMessageAnimPending = true;
        if(event instanceof PushMsgHolder){
            MessageCenterManager.getInstance().onLocalNewMessage((PushMsgHolder)event);
        }else{
            MessageCenterManager.getInstance().onNewMessage((String)event);
        }
    }

    /**
     * Can be read from any thread; volatile makes sendPush's write visible without a lock.
     */
    @Override
    public boolean isNewMessageAnimPending() {
        return newMessageAnimPending;
    }

    /**
     * Accepts either value; sendPush only ever sets it to true, so clearing it is left to the
     * caller.
     */
    @Override
    public void setNewMessageAnimPending(boolean pending) {
        newMessageAnimPending = pending;
    }

    /**
     * Unread state is kept by MessageCenterManager; this only asks it to reload its local
     * messages.
     */
    @Override
    public void refreshUnreadState() {
        MessageCenterManager.getInstance().reloadLocalMessages();
    }
}
