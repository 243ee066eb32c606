/*
 * Writes on/off ability states for several channels of device sn in one request on a background
 * thread and reports the outcome through SetChannelAbilityStatusListener. The constructor converts
 * the per-channel Boolean maps into "on"/"off" strings held in realMap. doInBackground reads the
 * device's channel count and stored channel records from the local DAOs to decide what to send.
 * onPostExecute then hands back the code with the caller's unfiltered map.
 */
package com.cloud.buss.ability;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;

import provider.AppContext;

import java.util.HashMap;
import java.util.Iterator;

public class SetChannelListAbilityStatusTask extends AsyncTask<String, Integer, Integer> {

    private HashMap<Integer, HashMap<String, Boolean>> map;
    private SetChannelAbilityStatusListener mListener;
    private HashMap<Integer, HashMap<String, String>> realMap = new HashMap<>();
    private String sn;

    public SetChannelListAbilityStatusTask(SetChannelAbilityStatusListener listener, String sn, HashMap<Integer, HashMap<String, Boolean>> map) {
        this.mListener = listener;
        this.sn = sn;
        this.map = map;

        // Every inner map and Boolean must be non-null because each is iterated or unboxed; e.g.
        // {2:{AlarmMD:true, MobileDetect:false}} becomes {2:{AlarmMD:"on", MobileDetect:"off"}}.
        Iterator<Integer> iterator = map.keySet().iterator();
        int channelNum;
        while (iterator.hasNext()) {
            channelNum = iterator.next();
            HashMap<String, Boolean> abilityMap = map.get(channelNum);
            Iterator<String> iterator1 = abilityMap.keySet().iterator();
            String ability;
            HashMap<String, String> tmpMap = new HashMap<>();
            while (iterator1.hasNext()) {
                ability = iterator1.next();
                boolean open = abilityMap.get(ability);
                tmpMap.put(ability, open ? "on" : "off");
            }
            realMap.put(channelNum, tmpMap);
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        int result = 60001;
        try {
            AbilityStatusInfo info = new AbilityStatusInfo();
            // The channel count comes from the locally stored device record for sn, looked up
            // under the current user name, not from the request map.
            int count = DeviceDao.getInstance(AppContext.getAppModule().getContext(), AppContext.getUserModule().getUsername(3)).getDeviceBySN(sn).getChannelCount();
            boolean isSuccess;
            // With a count of 1, only realMap's entry for channel 0 goes into the device map and
            // the request uses "" as its second argument; any other channels in the map are not
            // sent.
            if (count == 1) {
                // Single-channel devices are configured at device level
                info.setDeviceMap(realMap.get(0));
                isSuccess = AppContext.getDeviceModule().setAbilityStatus(sn, "", info, 15000);
                if (isSuccess) {
                    result = 20000;
                }
            } else {
                ChannelDao channelDao = ChannelDao.getInstance(AppContext.getAppModule().getContext(), AppContext.getUserModule().getUsername(3));
                SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
                Iterator<Integer> iterator1 = realMap.keySet().iterator();
                ChannelEntity channelEntity;
                // A channel is sent only if its stored record has online status 0 and reports the
                // AlarmMD or MobileDetect ability; other channels are dropped without notice, and
                // if none qualify an empty array is still sent.
                while (iterator1.hasNext()) {
                    int channelNum = iterator1.next();
                    channelEntity = channelDao.getChannelBySNAndNum(sn, channelNum);
                    if (channelEntity.getOnlineStatus() == 0) {
                        if (channelEntity.hasAbility("AlarmMD") || channelEntity.hasAbility("MobileDetect")) {
                            channelArray.put(channelNum, realMap.get(channelNum));
                        }
                    }
                }
                info.setChannelArray(channelArray);
                // Either branch reports 20000 only when setAbilityStatus returns true; the default
                // 60001 also covers a caught BusinessException.
                isSuccess = AppContext.getDeviceModule().setAbilityStatus(sn, String.valueOf(-1), info, 15000);
                if (isSuccess) {
                    result = 20000;
                }
            }

        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (mListener != null) {
            // The listener receives the caller's original map, including channels that were left
            // out of the request.
            mListener.setChannelAbilityStatusResult(result, sn, map);
        }
    }

    public interface SetChannelAbilityStatusListener {
        void setChannelAbilityStatusResult(int result, String sn, HashMap<Integer, HashMap<String, Boolean>> map);
    }
}
