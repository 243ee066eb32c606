/*
 * Writes on/off ability states for a single channel of device sn on a background thread and
 * reports the outcome through SetChannelAbilityStatusByPaasListener. The constructor turns the
 * Boolean map into the "on"/"off" strings the request carries. doInBackground sends them, and
 * onPostExecute returns the code together with the caller's original map.
 */
package com.cloud.buss.ability;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;

import provider.AppContext;

import java.util.HashMap;
import java.util.Iterator;

public class SetChannelAbilityStatusByPaasTask extends AsyncTask<String, Integer, Integer> {

    private int channelId;
    private HashMap<String, Boolean> map;
    private SetChannelAbilityStatusByPaasListener mListener;
    private HashMap<String, String> realMap = new HashMap<>();
    private String sn;

    public SetChannelAbilityStatusByPaasTask(SetChannelAbilityStatusByPaasListener listener, String sn, int channelId, HashMap<String, Boolean> map) {
        this.mListener = listener;
        this.sn = sn;
        this.channelId = channelId;
        this.map = map;

        // map and every value in it must be non-null, since the map is iterated here and each
        // Boolean is unboxed; e.g. {AlarmMD:true} becomes {AlarmMD:"on"}.
        Iterator<String> iterator = map.keySet().iterator();
        String key;
        String value;
        while (iterator.hasNext()) {
            key = iterator.next();
            boolean isOpen = map.get(key);
            value = isOpen ? "on" : "off";
            realMap.put(key, value);
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Stays 60001 unless setAbilityStatus returns true, in which case 20000 is reported; a
        // BusinessException also leaves it at 60001.
        int result = 60001;
        try {
            AbilityStatusInfo info = new AbilityStatusInfo();
            SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
            channelArray.put(channelId, realMap);
            info.setChannelArray(channelArray);
            // The states are keyed by channelId in the channel array and sent with "-1" as the
            // second argument.
            boolean isSuccess = AppContext.getDeviceModule().setAbilityStatus(sn, String.valueOf(-1), info, 15000);
            if (isSuccess) {
                result = 20000;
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
            mListener.setChannelAbilityStatusResult(result, sn, channelId, map);
        }
    }

    public interface SetChannelAbilityStatusByPaasListener {
        void setChannelAbilityStatusResult(int result, String sn, int channelId, HashMap<String, Boolean> map);
    }
}
