/*
 * Looks up one device by serial in the local database. If its platform value is 2, it asks the
 * cloud which alarm detection switches are on for each of the device's channels. The request
 * names, per channel number, either mobile or motion detection, plus header detection when the
 * device's ability string has it. Each channel's enabled keys from the reply become its alarm
 * types, set on the ChannelEntity and written to the channel table. The device's alarm
 * subscription flag is then stored as "1" if a channel has alarm types, otherwise "0".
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

import provider.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetSingeDeviceAlarmConfigsTask extends AsyncTask <String,Integer,Integer> {
    private Context mContext;
    private String mUserName;
    private DeviceEntity mDevice;
    private String sn;
    public GetSingeDeviceAlarmConfigsTask(Context context, String username, String sn) {
        this.mContext = context;
        this.mUserName = username;
        this.sn = sn;
    }

    /**
     * Each device is handled on its own. A null or empty list does nothing. A BusinessException
     * from one device's cloud call is printed, and the loop moves on to the next device.
     */
    private void getPaaSDevAlarmConfig(List<DeviceEntity> paasDevices){
        if(paasDevices == null || paasDevices.size() == 0){
            return;
        }
        for(DeviceEntity device : paasDevices){
            List<ChannelEntity> channels = ChannelDao.getInstance(mContext, mUserName).getChannelListBySN(device.getSN());
            Map<String, List<String>> channelMap = new HashMap<String, List<String>>();
            for(ChannelEntity item : channels){
                String channel = String.valueOf(item.getNum());
                List<String> channelOpt = new ArrayList<String>();
                // Mobile and motion detection exclude each other: "mobileDetect" is used only when
                // the ability string contains MobileDetect, otherwise "motionDetect". Header
                // detection is added on top. For example, an ability of
                // "MobileDetect,HeaderDetect" gives the list ["mobileDetect", "headerDetect"] for
                // every channel. The checks are substring matches on the whole ability string.
                if(device.getAbility() != null && device.getAbility().contains("MobileDetect"))
                {
                    channelOpt.add("mobileDetect");
                }
                else
                {
                    channelOpt.add("motionDetect");
                }
                if(device.getAbility() != null && device.getAbility().contains("HeaderDetect")) {
                    channelOpt.add("headerDetect");
                }
                channelMap.put(channel, channelOpt);
            }
            try {
                int timeout = 15 * 1000;
                // The device-level option list is passed as null, so only the per-channel map is
                // queried, with a 15 000 ms timeout. A null reply skips all database writes for
                // this device.
                AbilityStatusInfo abilityInfo = AppContext.getCloudApi().getAbilityStatusByMap(device.getSN(), null, channelMap, timeout);
                SparseArray<List<String>> channelConfigs = new SparseArray<>();
                if(null != abilityInfo) {
                    SparseArray<HashMap<String,String>> channelArray = abilityInfo.getChannelArray();
                    // Entries are read by position under their own channel keys, and the result
                    // is later looked up by ch.getNum().
                    for(int i=0;i<channelArray.size();i++){
                        int channelKey = channelArray.keyAt(i);
                        HashMap<String,String> map = channelArray.valueAt(i);
                        Iterator<String> iterator = map.keySet().iterator();
                        List<String> configs = new ArrayList<>();
                        while(iterator.hasNext()){
                            String key = iterator.next();
                            String value = map.get(key);
                            // A key counts as enabled only when its value equals "on" in any
                            // letter case. Any other value, including null, is dropped.
                            if("on".equalsIgnoreCase(value)){
                                configs.add(key);
                            }
                        }
                        channelConfigs.put(channelKey, configs);
                    }
                    String id = device.getSN();
                    int size = channels.size();
                    // isSubed makes the device row get "1" written at most once, at the first
                    // channel that has alarm types. If the last channel is reached without one,
                    // "0" is written instead. With no channels the loop does not run and the flag
                    // is left unchanged.
                    boolean isSubed = false;
                    for(int i=0;i<size;i++){
                        ChannelEntity ch = channels.get(i);
                        //保存布防状态到数据库
                        List<String> strList = channelConfigs.get(ch.getNum());
                        ch.setAlarmTypes(strList);
                        ChannelDao.getInstance(mContext, mUserName).updateChannelAlarm(id, ch.getNum(), strList);
                        if(channels.get(i).getAlarmTypes().size() != 0 && !isSubed) {
                            device.setAlarmSunscription("1");
                            DeviceDao.getInstance(mContext, mUserName).updateDevice(device);
                            isSubed= true;
                        }
                        if (i==(size-1) && !isSubed){
                            device.setAlarmSunscription("0");
                            DeviceDao.getInstance(mContext, mUserName).updateDevice(device);
                        }
                    }

                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected Integer doInBackground(String... strings) {

        // The task's Integer result is always null, so callers see the outcome only through the
        // database.
        mDevice = DeviceDao.getInstance(mContext,mUserName).getDeviceBySN(sn);
        //如果是paas设备，还需要查询告警属性
        if(mDevice!= null && mDevice.getDevPlatform() == 2){
            List<DeviceEntity> paasDevices = new ArrayList<>();
            paasDevices.add(mDevice);
            getPaaSDevAlarmConfig(paasDevices);
        }

        return null;
    }
}
