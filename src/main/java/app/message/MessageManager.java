/*
 * Keeps paged, in-memory copies of three cloud message lists (system, user push and video) and
 * fetches further pages through the message service from AppContext. It also offers
 * single-message, linkage and push-center lookups, which are not cached. Each list has its own
 * lock guarding its cache. The network call runs outside the lock; only reading the cursor and
 * merging the page happen inside it. A refresh clears the cache and asks for the first page with
 * cursor -1, while a load-more passes the id of the last cached message as the cursor and appends
 * the result. An empty page is reported as BusinessException(4003) rather than as an empty list,
 * and the single instance comes from getInstance.
 */
package app.message;

import android.text.TextUtils;

import com.mm.android.messagemodule.provider.AlarmMessageFactory;
import com.mm.android.messagemodule.provider.SystemMessageFactory;
import com.mm.android.messagemodule.provider.UserPushMessageFactory;
import com.mm.android.messagemodule.provider.VideoMessageFactory;
import com.mm.android.mobilecommon.entity.message.BreakMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniLinkageMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo;
import com.mm.android.mobilecommon.entity.message.VideoMessageInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import provider.AppContext;

public class MessageManager
{
    /**
     * Read without a lock in getInstance's first check; volatile makes a fully built instance
     * visible to threads that skip the synchronized block.
     */
    private static volatile MessageManager instance;

    /**
     * Timeout passed to every message-service call here and in MessageProvider's tasks, except the
     * break-message call in getPushCenterMessages, which passes the literal 15000. Being a
     * non-final static, a change made at run time reaches later calls but not sourceType, which
     * copied the value once at class load.
     */
    public static int REQUEST_TIMEOUT = 15000;
    /** The timeout the alarm lists' cloud calls pass, under the name they read it by. */
    public static int sourceType = REQUEST_TIMEOUT;
    private volatile Object alarmLock = new Object();
    /**
     * Monitor for systemMessages; a zero-length array serves only as a lock object.
     */
    private byte[] systemLock = new byte[0];
    private byte[] channelLock = new byte[0];
    /**
     * Monitor for userPushMessages, taken both when reading the cursor and when merging a page.
     */
    private byte[] userPushLock = new byte[0];
    private byte[] deviceLock = new byte[0];
    /**
     * Monitor for videoMessages in the load-more and refresh paths.
     */
    private volatile Object videoLock = new Object();
    /**
     * Number of messages asked for in every paged query; for example, a refresh followed by three
     * load-mores requests up to 4 × 20 = 80 messages in all.
     */
    private int pageSize = 20;
    private AlarmMessageFactory alarmMessages = new AlarmMessageFactory();
    /**
     * The system cache is itself the List returned by loadMoreSystemMessages and
     * refreshSystemMessages, so callers hold the live cache, not a copy of the page.
     */
    private SystemMessageFactory systemMessages = new SystemMessageFactory();
    private SystemMessageFactory systemMessagesBackup = new SystemMessageFactory();
    private UserPushMessageFactory userPushMessages = new UserPushMessageFactory();
    /**
     * Video cache; callers get its contents through getList() rather than the cache object itself.
     */
    private volatile VideoMessageFactory videoMessages = new VideoMessageFactory();

    private MessageManager() {

    }

    /**
     * Cursor -1 asks for the first page; any other value is the id of the last message already
     * cached.
     */
    private List<UniSystemMessageInfo> querySystemMessages(long param) throws BusinessException {
        return AppContext.getMessageService().getSystemMessages(param, pageSize, REQUEST_TIMEOUT);
    }

    /**
     * Deletes on the server first and changes the local video cache only when the service reports
     * success, so a false result leaves the cache as it was, and a BusinessException from the
     * service propagates before any local change.
     */
    public boolean deleteMessages(List<Long> list) throws BusinessException {
        boolean result = AppContext.getMessageService().deleteVideoMessages(list, REQUEST_TIMEOUT);
        if (result) {
            videoMessages.remove(list);
            return result;
        }
        return result;
    }

    /**
     * Fetches from the cached tail's id and appends. For example, with 20 cached messages whose
     * last id is 512, the service is asked with cursor 512 and page size 20; if it returns null or
     * nothing, 4003 is thrown and the cache is unchanged.
     */
    public List<UniSystemMessageInfo> loadMoreSystemMessages() throws BusinessException {
        List<UniSystemMessageInfo> list = loadLatestSystemMessages();
        if (list == null || list.isEmpty()) {
            throw new BusinessException(4003);
        }
        // The lock is taken again only for the merge; the fetch above ran without it, so the
        // network call does not block other users of the cache.
        synchronized (systemLock) {
            systemMessages.addAll(list);
            return systemMessages;
        }
    }

    private List<UniSystemMessageInfo> loadLatestSystemMessages() throws BusinessException {
        // -1 when nothing is cached yet, else the id of the last cached message
        long param = -1;
        synchronized (systemLock) {
            if (!systemMessages.isEmpty()) {
                // A non-empty cache is trusted to yield a last message here, unlike the video
                // path, which also checks for null.
                UniSystemMessageInfo message = systemMessages.getLastMessage();
                param = message.getId();
            }
        }
        return querySystemMessages(param);
    }

    /**
     * Same pattern as loadMoreSystemMessages for user push messages: fetch from the tail's id,
     * throw 4003 on a null or empty page, otherwise append under userPushLock and return the live
     * cache.
     */
    public List<UniUserPushMessageInfo> loadMoreUserPushMessages() throws BusinessException {
        List<UniUserPushMessageInfo> list = loadLatestUserPushMessages();
        if (list == null || list.isEmpty()) {
            throw new BusinessException(4003);
        }
        synchronized (userPushLock) {
            userPushMessages.addAll(list);
            return userPushMessages;
        }
    }

    private List<UniUserPushMessageInfo> loadLatestUserPushMessages() throws BusinessException {
        // -1 when the cache is empty, else the id of its last message.
        long param = -1;
        synchronized (userPushLock) {
            if (!userPushMessages.isEmpty()) {
                UniUserPushMessageInfo pushMessageInfo = userPushMessages.getLastMessage();
                param = pushMessageInfo.getId();
            }
        }
        return queryUserPushMessages(param);
    }

    private List<UniUserPushMessageInfo> queryUserPushMessages(long param) throws BusinessException {
        return AppContext.getMessageService().getUserPushMessages(param, pageSize, REQUEST_TIMEOUT);
    }

    /**
     * Same pattern for video messages, but entries are stored through add and the caller gets
     * getList(). One video cache serves every deviceSn and channelId, so the cursor is the last id
     * of whatever list was loaded last.
     */
    public List<VideoMessageInfo> loadMoreVideoMessages(String deviceSn, String channelId) throws BusinessException {
        List<VideoMessageInfo> list = loadLatestVideoMessages(deviceSn, channelId);
        if (list == null || list.isEmpty()) {
            throw new BusinessException(4003);
        }
        synchronized (videoLock) {
            videoMessages.add(list);
            return videoMessages.getList();
        }
    }

    public void onMessageRead(long param) {
        return;
    }

    private List<VideoMessageInfo> loadLatestVideoMessages(String deviceSn, String channelId) throws BusinessException {
        UniMessageInfo message;
        long param = -1;
        synchronized (videoLock) {
            // The cache may be non-empty yet give no last message; the cursor then stays -1, which
            // requests the first page again.
            if (!videoMessages.isEmpty()) {
                message = videoMessages.getLastMsg();
                if (message != null) {
                    param = message.getId();
                }
            }
        }
        return queryVideoMessages(param, deviceSn, channelId);
    }

    /**
     * Fetches the first page before clearing, so a failing request throws without touching the
     * cache. Once a page is back, the cache is always cleared: an empty page leaves it empty and
     * throws 4003, a null page returns the now-empty list, and a non-empty page becomes the whole
     * cache.
     */
    public List<VideoMessageInfo> refreshVideoMessages(String deviceSn, String channelId) throws BusinessException {
        List<VideoMessageInfo> list = queryVideoMessages(-1, deviceSn, channelId);
        synchronized (videoLock) {
            videoMessages.clear();
            if (list != null && list.isEmpty()) {
                throw new BusinessException(4003);
            } else if (list != null) {
                videoMessages.add(list);
                return videoMessages.getList();
            } else {
                return videoMessages.getList();
            }
        }
    }

    private List<VideoMessageInfo> queryVideoMessages(long param, String deviceSn, String channelId) throws BusinessException {
        return AppContext.getMessageService().getVideoMessages(param, deviceSn, channelId, pageSize, REQUEST_TIMEOUT);
    }

    /**
     * Like refreshVideoMessages, except there is no separate null branch, so a null page also
     * reaches addAll after the clear.
     */
    public List<UniSystemMessageInfo> refreshSystemMessages() throws BusinessException {
        List<UniSystemMessageInfo> list = querySystemMessages(-1);
        synchronized (systemLock) {
            systemMessages.clear();
            if (list != null && list.isEmpty()) {
                throw new BusinessException(4003);
            }
            systemMessages.addAll(list);
            return systemMessages;
        }
    }

    /**
     * Fetched straight from the service on each call; the result is neither looked up in nor added
     * to the system cache.
     */
    public UniSystemMessageInfo getSystemMessage(long id) throws BusinessException {
        return AppContext.getMessageService().getSystemMessage(id, REQUEST_TIMEOUT);
    }

    public List<UniUserPushMessageInfo> refreshUserPushMessages() throws BusinessException {
        List<UniUserPushMessageInfo> list = queryUserPushMessages(-1);
        synchronized (userPushLock) {
            userPushMessages.clear();
            if (list != null && list.isEmpty()) {
                throw new BusinessException(4003);
            }
            userPushMessages.addAll(list);
            return userPushMessages;
        }
    }

    public UniUserPushMessageInfo getUserPushMessage(long id) throws BusinessException {
        return AppContext.getMessageService().getUserPushMessage(id, REQUEST_TIMEOUT);
    }

    /**
     * Builds the message-type names to ask for: four types when a user is logged in, only
     * SystemMessage otherwise. The map that comes back is keyed by those type names.
     */
    public HashMap<String, UniPushCenterMessageInfo> queryPushCenterMessages() throws BusinessException {
        List<String> types = new ArrayList<>();
        if (AppContext.getUserService().isLogin()) {
            types.add(UniMessageInfo.MsgType.SystemMessage.name());
            types.add(UniMessageInfo.MsgType.UserPushMessage.name());
            types.add(UniMessageInfo.MsgType.VideoMessage.name());
            types.add(UniMessageInfo.MsgType.FaultOperateMessage.name());
        } else {
            types.add(UniMessageInfo.MsgType.SystemMessage.name());
        }
        return AppContext.getMessageService().getPushCenterMessages(types, REQUEST_TIMEOUT);
    }

    public List<UniLinkageMessageInfo> getLinkageMessages(String deviceSn, String channelId, long time) throws BusinessException {
        return AppContext.getMessageService().getApLinkageMessages(deviceSn, channelId, time, REQUEST_TIMEOUT);
    }

    /**
     * Adds a fault-operate entry when getAppType returns 101 and the break-message query returns
     * at least one entry. The account sent is the user's email, or the phone number when the email
     * is null or empty. The entry is a new UniPushCenterMessageInfo with only its type set, and
     * put replaces any FaultOperateMessage entry the service already returned.
     */
    public HashMap<String, UniPushCenterMessageInfo> getPushCenterMessages() throws BusinessException {
        HashMap<String, UniPushCenterMessageInfo> list = queryPushCenterMessages();
        if(AppContext.getAppService().getAppType() == 101){
            UniUserInfo userInfo = AppContext.getUserService().getUserInfo();
            String account;
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                account = userInfo.getEmail();
            } else {
                account = userInfo.getPhone();
            }
            BreakMessageInfo data = AppContext.getMessageService().getBreakMessageInfo("2", "1", account, 15000);
            if (data.getBreakMsgBeans() != null && data.getBreakMsgBeans().size() > 0) {
                UniPushCenterMessageInfo info = new UniPushCenterMessageInfo();
                info.mMsgType = UniMessageInfo.MsgType.FaultOperateMessage;
                list.put(UniMessageInfo.MsgType.FaultOperateMessage.name(), info);
                LogHelper.d("blue", "add first FaultOperateMessage id = ", null);
            }
        }
        return list;
    }

    /**
     * Null or empty gives Channel, "BoxChild" in any letter case gives BoxChild, and every other
     * string gives Ap. For example, "boxchild" gives BoxChild, "abc" gives Ap and "" gives
     * Channel.
     */
    public static UniChannelLatestMessageInfo.ChildType getChildType(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase(UniChannelLatestMessageInfo.ChildType.BoxChild.name())) {
                return UniChannelLatestMessageInfo.ChildType.BoxChild;
            } else {
                return UniChannelLatestMessageInfo.ChildType.Ap;
            }
        } else {
            return UniChannelLatestMessageInfo.ChildType.Channel;
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two instances.
     */
    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }
}
