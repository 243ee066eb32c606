/*
 * Refreshes one device's alarm settings from the cloud and then tells a callback whether the cloud
 * query went through. The device is looked up by serial, and only platform value 2 is queried.
 * Enabled switches are collected per channel number from two places: the device-level map, used
 * only for single-channel devices, and the per-channel array. The resulting lists are stored on
 * each ChannelEntity and in the channel table, and the device's subscription flag is set to "1" or
 * "0". onPostExecute then passes the boolean ret to the Callback on the UI thread.
 */
package com.cloud.buss.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogUtil;

import provider.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetSingeDeviceAlarmConfigsWithBackTask extends AsyncTask <String,Integer,Integer> {
    private Callback mCallback;
    private Context mContext;
    private String mUserName;
    private DeviceEntity mDevice;
    private String sn;
    public GetSingeDeviceAlarmConfigsWithBackTask(Context context, String username, String sn, Callback cb) {
        this.mContext = context;
        this.mUserName = username;
        this.sn = sn;
        this.mCallback = cb;
    }

    /**
     * Written on the background thread and read in onPostExecute. It stays false when the device
     * is absent or not platform 2, or when the cloud call throws.
     */
    private boolean ret = false;
    private void getPaaSDevAlarmConfig(List<DeviceEntity> paasDevices){
        if(paasDevices == null || paasDevices.size() == 0){
            return;
        }
        for(DeviceEntity device : paasDevices){
            List<ChannelEntity> channels = ChannelDao.getInstance(mContext, mUserName).getChannelListBySN(device.getSN());
            // Collects every channel's option names into one flat list. With two channels and no
            // header ability it holds "motionDetect" twice. It is sent as the device-level option
            // list alongside the per-channel map.
            List<String> optionsList = new ArrayList<>();
            Map<String, List<String>> channelMap = new HashMap<String, List<String>>();
            for(ChannelEntity item : channels){
                List<String> channelOpt = new ArrayList<>();
                int channelId = item.getNum();
                if(device.getAbility() != null && device.getAbility().contains("MobileDetect"))
                {
                    optionsList.add("mobileDetect");
                    channelOpt.add("mobileDetect");
                }
                else
                {
                    optionsList.add("motionDetect");
                    channelOpt.add("motionDetect");
                }
                if(device.getAbility() != null && device.getAbility().contains("HeaderDetect")) {
                    optionsList.add("headerDetect");
                    channelOpt.add("headerDetect");
                }
                channelMap.put(String.valueOf(channelId),channelOpt);
            }
            try {
                final AbilityStatusInfo abilityInfo = AppContext.getCloudApi().getAbilityStatusByMap(device.getSN(), optionsList, channelMap, 15 * 1000);
                SparseArray<List<String>> channelConfigs = new SparseArray<>();
                // Set right after the call returns. Any exception caught later, while parsing or
                // saving, still leaves the result true.
                ret= true;
                HashMap<String, String> deviceAbilityMap = abilityInfo.getDeviceMap();
                // Device-level values must equal "on" exactly, case-sensitively. They are kept
                // only when the device has exactly one channel and are otherwise ignored.
                for(String ability : deviceAbilityMap.keySet()) {
                    String value = deviceAbilityMap.get(ability);
                    // a single-channel device's switches are set at device level
                    // (SetChannelListAbilityStatusTask): they are its channel's
                    if(channels.size() == 1 && "on".equals(value)) {
                        if(channelConfigs.get(channels.get(0).getNum()) == null){
                            channelConfigs.put(channels.get(0).getNum(), new ArrayList());
                        }
                        channelConfigs.get(channels.get(0).getNum()).add(ability);
                    }
                }
                SparseArray<HashMap<String,String>> channelArray = abilityInfo.getChannelArray();
                // When the reply has no channel array, only the device-level switches found above
                // are applied.
                if(channelArray != null) {
                    for(int i=0;i<channelArray.size();i++) {
                        int key = channelArray.keyAt(i);
                        HashMap<String,String> channelAbilities = channelArray.valueAt(i);
                        for(String ability : channelAbilities.keySet()) {
                            String value = channelAbilities.get(ability);
                            if(value != null && value.equals("on")) {
                                if(channelConfigs.get(key) == null){
                                    channelConfigs.put(key, new ArrayList());

                                }
                                // An empty ability name still creates the channel's list above but
                                // is not added to it, so that channel can end up with an empty
                                // list.
                                if(!"".equals(ability)) {
                                    List<String> alarmConfigs = channelConfigs.get(key);
                                    alarmConfigs.add(ability);
                                    channelConfigs.put(key, alarmConfigs);
                                }
                            }
                            LogUtil.d("lyw","channelArray1 i:" + i + "--key:" +ability + "--value" + value);
                        }
                    }
                }
                String id = device.getSN();
                int size = channels.size();
                boolean isSubed =false;
                LogUtil.d("lyw","sn:" + id + "--channels size:" + size + "--"+channelConfigs.size());
                for(int i=0;i<size;i++){
                    ChannelEntity ch = channels.get(i);
                    //保存布防状态到数据库
                    List<String> strList = channelConfigs.get(ch.getNum());
                    List<String> temp = strList;

                    if (strList!=null){
                        for (int j=0;j<strList.size();j++){
                            LogUtil.d("lyw","alarmConfigs:" + strList.get(j));
                        }
                    }
                    ch.setAlarmTypes(temp);
                    ChannelDao.getInstance(mContext, mUserName).updateChannelAlarm(id, ch.getNum(), temp);
                    // The first channel with alarm types writes "1" once. If the last channel is
                    // reached with none found, "0" is written. No channels means no write.
                    if(channels.get(i).getAlarmTypes() != null  && channels.get(i).getAlarmTypes().size() != 0 && !isSubed) {
                        device.setAlarmSunscription("1");
                        DeviceDao.getInstance(mContext, mUserName).updateDevice(device);
                        isSubed = true;

                    }
                    if(i==channels.size()-1 && !isSubed){
                        device.setAlarmSunscription("0");
                        DeviceDao.getInstance(mContext, mUserName).updateDevice(device);

                    }
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            } catch(Exception e) {
                 e.printStackTrace();
            }
        }
    }


    @Override
    protected Integer doInBackground(String... strings) {

        mDevice = DeviceDao.getInstance(mContext,mUserName).getDeviceBySN(sn);
        //如果是paas设备，还需要查询告警属性
        if(mDevice!= null && mDevice.getDevPlatform() == 2){
            List<DeviceEntity> paasDevices = new ArrayList<>();
            paasDevices.add(mDevice);
            getPaaSDevAlarmConfig(paasDevices);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // The result is delivered only when a callback was given; the Integer from doInBackground
        // is not used.
        if (mCallback!= null){
            mCallback.result(ret);
        }
    }

    /**
     * Receives true when the cloud query returned without throwing, false otherwise.
     */
    public interface Callback {
        public void result(boolean result);
    }
}
