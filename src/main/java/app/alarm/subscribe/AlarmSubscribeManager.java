/*
 * Holds, in one shared instance, the alarm subscription choices for a single device: a list of
 * beans pairing an alarm type id with channel numbers, where -1 stands for the device as a whole.
 * A caller sets the device and the current channel, initDefaultSubscribes fills default beans from
 * the stored channels, and updateChannelAlarm and updateDeviceAlarm then add or remove the current
 * channel or -1 per type. Type ids 0 to 19 are also turned into display names, keys and category
 * checks. Setting face DB cloud info pulls the face DB map from the type 6 bean.
 */
package app.alarm.subscribe;

import android.content.Context;

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;

import provider.AppContext;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmSubscribeManager {

    /**
     * Created lazily by getInstance; volatile so the unlocked first check sees a fully built
     * object. initDefaultSubscribes and setFaceDBCloudInfo read the device and subscription list
     * from this shared instance, not from the object they are called on.
     */
    private static volatile AlarmSubscribeManager instance = null;
    /**
     * Each bean pairs an alarm type id with channel numbers, -1 meaning the whole device. Ids are
     * not kept unique by setSubscribeBeans, so lookups differ: getAlarmNums uses the first match,
     * while setAlarmNums and updateChannelAlarm touch every match.
     */
    private List<SubscribeBean> subscribeBeans = new ArrayList<>();

    /**
     * Set only by setEnabledChannel and reset to false by clearAll.
     */
    private boolean enabled = false;

    /**
     * Must be set before initDefaultSubscribes, which reads its serial number to find the
     * channels.
     */
    private DeviceEntity deviceEntity;
    //当前需要订阅的通道
    private int channelNum = -1;

    //当前需要订阅人脸库
    private Map<Integer, List<String>> faceDBs = new HashMap<>();
    /**
     * Never null once setFaceDBCloudInfo has run, since a null argument is replaced by an empty
     * object.
     */
    private FaceDBCloudInfo faceDBCloudInfo;

    public AlarmSubscribeManager() {
    }

    /**
     * 获取manager
     *
     * @return AlarmSubscribeManager
     */
    public static AlarmSubscribeManager getInstance() {
        // The unsynchronized first check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (null == instance) {
            synchronized (AlarmSubscribeManager.class) {
                if (null == instance) {
                    instance = new AlarmSubscribeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds or removes the current channelNum for alarmId. Example: channelNum 2 and a bean for id
     * 3 holding [0, 1] gives [0, 1, 2]; a second call leaves it unchanged. With no bean for the
     * id, a new one holding [2] is appended through setAlarmNums. Until setEnabledChannel runs,
     * channelNum is -1, so this acts on the device marker.
     */
    public void updateChannelAlarm(int alarmId, boolean isSubscribe) {
        if (isSubscribe) { // 订阅
            boolean isExist = false;
            for (SubscribeBean subscribeBean : subscribeBeans) {
                if (subscribeBean.getAlarmId() == alarmId) {
                    // A null or empty list is replaced by a fresh one-element list rather than
                    // appended to.
                    if (subscribeBean.getNums() != null && subscribeBean.getNums().size() > 0) {
                        boolean isChannelExist = false;
                        for (Integer num : subscribeBean.getNums()) {
                            // The Integer is unboxed here, so values are compared, not references.
                            if (num == channelNum) {
                                isChannelExist = true;
                            }
                        }
                        if (!isChannelExist) {
                            subscribeBean.getNums().add(channelNum);
                        }
                    } else {
                        List<Integer> channelNums = new ArrayList<>();
                        channelNums.add(channelNum);
                        subscribeBean.setNums(channelNums);
                    }
                    // Every bean with this id is updated, not just the first.
                    isExist = true;
                }
            }
            if (!isExist) {
                List<Integer> channelNums = new ArrayList<>();
                channelNums.add(channelNum);
                setAlarmNums(alarmId, channelNums);
            }
        } else {
            for (SubscribeBean subscribeBean : subscribeBeans) {
                if (subscribeBean.getAlarmId() == alarmId) {
                    // The cast picks List.remove(Object), removing the value; without it
                    // remove(int) would treat the channel number as an index. Removing an absent
                    // number leaves the list unchanged.
                    subscribeBean.getNums().remove((Integer) channelNum);
                }
            }
        }
    }

    /**
     * Same steps as updateChannelAlarm but with -1 in place of channelNum, so it subscribes or
     * unsubscribes the device as a whole for alarmId.
     */
    public void updateDeviceAlarm(int alarmId, boolean isSubscribe) {
        if (isSubscribe) {
            boolean isExist = false;
            for (SubscribeBean subscribeBean : subscribeBeans) {
                if (subscribeBean.getAlarmId() == alarmId) {
                    if (subscribeBean.getNums() != null && subscribeBean.getNums().size() > 0) {
                        boolean isChannelExist = false;
                        for (Integer num : subscribeBean.getNums()) {
                            if (num == -1) {
                                isChannelExist = true;
                            }
                        }
                        if (!isChannelExist) {
                            subscribeBean.getNums().add(-1);
                        }
                    } else {
                        List<Integer> channelNums = new ArrayList<>();
                        channelNums.add(-1);
                        subscribeBean.setNums(channelNums);
                    }
                    isExist = true;
                }
            }
            if (!isExist) {
                List<Integer> channelNums = new ArrayList<>();
                channelNums.add(-1);
                setAlarmNums(alarmId, channelNums);
            }
        } else {
            // only the first matching entry is cleared
            for (SubscribeBean subscribeBean : subscribeBeans) {
                if (subscribeBean.getAlarmId() == alarmId) {
                    // The whole list is replaced, so every channel number for this alarm is
                    // dropped, not only -1.
                    subscribeBean.setNums(new ArrayList<Integer>());
                    break;
                }
            }
        }
    }

    /**
     * Empties the current list in place, so a list handed to setSubscribeBeans is emptied too;
     * enabled, channel, device and face data stay as they are.
     */
    public void clearSubscribes() {
        subscribeBeans.clear();
    }

    /**
     * Maps type ids 0 to 19 to localized names; any other id gives an empty string. The same ids
     * drive getAlarmTypeKey and the three category checks.
     */
    public String getAlarmTypeName(Context context, int type) {
        String name = "";
        switch (type) {
            case 0:
                name = context.getString(StringIds.push_type_vedio_motion);
                break;
            case 1:
                name = context.getString(StringIds.smart_detection);
                break;
            case 2:
                name = context.getString(StringIds.push_type_crossregion_detection);
                break;
            case 3:
                name = context.getString(StringIds.push_type_crossLine_detection);
                break;
            case 4:
                name = context.getString(StringIds.push_type_scenechange);
                break;
            case 5:
                name = context.getString(StringIds.VideoBlind);
                break;
            case 6:
                name = context.getString(StringIds.push_type_face_alarm);
                break;
            case 7:
                name = context.getString(StringIds.push_type_disk_alarm);
                break;
            case 8:
                name = context.getString(StringIds.other_alarm);
                break;
            case 9:
                name = context.getString(StringIds.push_type_unfocus_detection);
                break;
            case 10:
                name = context.getString(StringIds.vehicle_license_recognition);
                break;
            case 11:
                name = context.getString(StringIds.push_type_pic_outline);
                break;
            case 12:
                name = context.getString(StringIds.push_type_left_detection);
                break;
            case 13:
                name = context.getString(StringIds.push_type_takenaway_detection);
                break;
            case 14:
                name = context.getString(StringIds.StorageNotExist);
                break;
            case 15:
                name = context.getString(StringIds.StorageLowSpace);
                break;
            case 16:
                name = context.getString(StringIds.StorageFailure);
                break;
            case 17:
                name = context.getString(StringIds.push_type_smartmotionhuman);
                break;
            case 18:
                name = context.getString(StringIds.push_type_smartmotionvehicle);
                break;
            case 19:
                name = context.getString(StringIds.push_type_pic_outside);
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Returns a key for only part of the ids: 1, 7, 8 and 19 have a name in getAlarmTypeName but
     * fall to the default here and give an empty string, as does any id outside 0 to 19.
     */
    public String getAlarmTypeKey(int type) {
        String key = "";
        switch (type) {
            case 0:
                key = "videoMotion";
                break;
            case 2:
                key = "crossRegionDetection";
                break;
            case 3:
                key = "crossLineDetection";
                break;
            case 4:
                key = "transfer_SceneChange";
                break;
            case 5:
                key = "videoBlind";
                break;
            case 6:
                key = "aiFaceDetect";
                break;
            case 9:
                key = "transfer_VideoUnFocus";
                break;
            case 10:
                key = "transfer_TrafficJunction";
                break;
            case 11:
                key = "transfer_NetMonitorAbort";
                break;
            case 12:
                key = "transfer_LeftDetection";
                break;
            case 13:
                key = "transfer_TakenAwayDetection";
                break;
            case 14:
                key = "transfer_StorageNotExist";
                break;
            case 15:
                key = "transfer_StorageLowSpace";
                break;
            case 16:
                key = "transfer_StorageFailure";
                break;
            case 17:
                key = "smdHuman";
                break;
            case 18:
                key = "smdVehicle";
                break;
            default:
                break;
        }
        return key;
    }

    /**
     * Video ids are 0 and 2 to 5.
     */
    public boolean isVideoAlarm(int type) {
        return type == 0 || type == 2 || type == 3 || type == 4 || type == 5;
    }

    /**
     * Storage ids 14 to 16, which initDefaultSubscribes subscribes at device level with -1.
     */
    public boolean isStorageAlarm(int type) {
        return type == 14 || type == 15 || type == 16;
    }

    /**
     * Ids 9 to 13 and 17 to 19. Ids 1, 6, 7 and 8 belong to none of the three groups.
     */
    public boolean isSmartAlarm(int type) {
        return type == 9 || type == 10 || type == 12 || type == 13 || type == 11 || type == 17 || type == 18 || type == 19;
    }

    /**
     * Rebuilds the whole subscription list from the channel store for the shared instance's
     * device, which must be set first. The local list shadows the field, which is replaced only by
     * the final setSubscribeBeans call.
     */
    public void initDefaultSubscribes() {
        List<SubscribeBean> subscribeBeans = new ArrayList<>();
        List<Integer> channelNums = new ArrayList<>();
        ChannelDao channelDao = ChannelDao.getInstance(
                AppContext.getAppProvider().getAppContext(),
                AppContext.getAccountProvider().getUsername(3));
        // 获取当前设备通道
        List<ChannelEntity> channelEntities = channelDao.getChannelListBySN(AlarmSubscribeManager.getInstance().getDeviceEntity().getSN());
        // An empty channel list still yields the per-type beans, each holding an empty list.
        for (ChannelEntity channelEntity : channelEntities) {
            channelNums.add(channelEntity.getNum());
        }
        // Of ids 0 to 19 this keeps 14: 0, 2 to 6, 9 to 13 and 17 to 19.
        for (int i = 0; i < 20; i++) {
            // skip disk, other, storage and smart detection types
            if (i != 7 &&
                    i != 8 &&
                    i != 14 &&
                    i != 15 &&
                    i != 16 &&
                    i != 1) {
                SubscribeBean subscribeBean = new SubscribeBean();
                subscribeBean.setAlarmId(i);
                // Every bean from this loop holds its own copy of the channel list, so a channel
                // added through one bean does not show up in the others.
                subscribeBean.setNums(new ArrayList<>(channelNums));
                subscribeBeans.add(subscribeBean);
            }
        }
        // 存储报警订阅设备信息
        List<Integer> channelNums14 = new ArrayList<>();
        // The storage beans 14, 15 and 16 all get this one list instance, so adding or removing a
        // number through one of them changes all three. With the loop's 14 beans the result holds
        // 17.
        channelNums14.add(-1);
        SubscribeBean subscribeBean14 = new SubscribeBean();
        subscribeBean14.setAlarmId(14);
        subscribeBean14.setNums(channelNums14);
        subscribeBeans.add(subscribeBean14);
        SubscribeBean subscribeBean15 = new SubscribeBean();
        subscribeBean15.setAlarmId(15);
        subscribeBean15.setNums(channelNums14);
        subscribeBeans.add(subscribeBean15);
        SubscribeBean subscribeBean16 = new SubscribeBean();
        subscribeBean16.setAlarmId(16);
        subscribeBean16.setNums(channelNums14);
        subscribeBeans.add(subscribeBean16);
        setSubscribeBeans(subscribeBeans);
    }

    /**
     * Always returns false, whatever the state.
     */
    public boolean isSupportAlarmPush() {
        return false;
    }

    public FaceDBCloudInfo getFaceDBCloudInfo() {
        return faceDBCloudInfo;
    }

    /**
     * When group push is supported, a Stranger group is appended to the caller's own object, so
     * calling twice with the same object adds it twice. A null argument gives an empty info
     * object. The face DB map is then taken from the type 6 bean.
     */
    public void setFaceDBCloudInfo(FaceDBCloudInfo faceDBCloudInfo, Context context) {
        if (faceDBCloudInfo != null) {
            if (faceDBCloudInfo.isSupportPushByGroup()) {
                FaceDBInfo faceDBInfo = new FaceDBInfo();
                faceDBInfo.setGroupId("Stranger");
                faceDBInfo.setGroupName(context.getString(StringIds.common_stranger));
                faceDBCloudInfo.getFaceDBInfos().add(faceDBInfo);
            }
            this.faceDBCloudInfo = faceDBCloudInfo;
        } else {
            this.faceDBCloudInfo = new FaceDBCloudInfo();
        }
        // 获取设备人脸库订阅信息
        SubscribeBean subscribeBeanTemp = null;
        // The loop has no break, so with duplicate type 6 beans the last one wins; with none,
        // faceDBs keeps its previous value.
        for (SubscribeBean subscribeBean : AlarmSubscribeManager.getInstance().getSubscribeBeans()) {
            if (subscribeBean.getAlarmId() == 6) {
                subscribeBeanTemp = subscribeBean;
            }
        }
        if (subscribeBeanTemp != null) {
            faceDBs = subscribeBeanTemp.getFaceDBs();
        }
    }

    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    public void setDeviceEntity(DeviceEntity deviceEntity) {
        this.deviceEntity = deviceEntity;
    }

    public int getChannelNum() {
        return channelNum;
    }

    /**
     * Both values are stored together; channelNum is what updateChannelAlarm adds or removes.
     */
    public void setEnabledChannel(boolean enabled, int channelNum) {
        this.enabled = enabled;
        this.channelNum = channelNum;
    }

    /**
     * Returns the stored map itself, which after setFaceDBCloudInfo is whatever the type 6 bean
     * returned.
     */
    public Map<Integer, List<String>> getFaceDBs() {
        return faceDBs;
    }

    /**
     * Returns the held list itself, so changes made by the caller alter this state.
     */
    public List<SubscribeBean> getSubscribeBeans() {
        return subscribeBeans;
    }

    /**
     * Stores the given list itself; a later clearSubscribes or clearAll empties it in place.
     */
    public void setSubscribeBeans(List<SubscribeBean> subscribeBeans) {
        this.subscribeBeans = subscribeBeans;
    }

    /**
     * Returns the first matching bean's list; an unknown id gives a new empty list that is not
     * stored, so adding to it changes nothing here.
     */
    public List<Integer> getAlarmNums(int alarmId) {
        for (SubscribeBean subscribeBean : subscribeBeans) {
            if (subscribeBean.getAlarmId() == alarmId) {
                return subscribeBean.getNums();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Every bean with this id receives the same list instance; if none exists, a new bean is
     * appended.
     */
    public void setAlarmNums(int alarmId, List<Integer> nums) {
        boolean isExist = false;
        for (SubscribeBean subscribeBean : subscribeBeans) {
            if (subscribeBean.getAlarmId() == alarmId) {
                subscribeBean.setNums(nums);
                isExist = true;
            }
        }
        if (!isExist) {
            SubscribeBean subscribeBean = new SubscribeBean();
            subscribeBean.setAlarmId(alarmId);
            subscribeBean.setNums(nums);
            subscribeBeans.add(subscribeBean);
        }
    }

    /**
     * Like clearSubscribes but also turns enabled off; channelNum, the device and face data are
     * kept.
     */
    public void clearAll() {
        subscribeBeans.clear();
        this.enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
