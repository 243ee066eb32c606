/*
 * Queries, on a background thread, the on/off state of one named ability per channel of the device
 * identified by sn, and hands the caller a channel-to-boolean map through
 * GetChannelAbilityStatusListener. The constructor stores the inputs. doInBackground builds the
 * request and reduces the reply into resultMap. onPostExecute then delivers the result code, that
 * map and sn on the UI thread.
 */
package com.cloud.buss.ability;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;

import provider.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetChannelAbilityStatusTask extends AsyncTask<String, Integer, Integer> {

    private HashMap<Integer, String> abilityMap;
    private GetChannelAbilityStatusListener mListener;
    private HashMap<Integer, Boolean> resultMap;
    private String sn;

    public GetChannelAbilityStatusTask(GetChannelAbilityStatusListener listener, String sn, HashMap<Integer, String> abilityMap) {
        this.mListener = listener;
        this.sn = sn;
        this.abilityMap = abilityMap;
    }

    @Override
    protected Integer doInBackground(String... params) {
        int result = -1;
        // Created before any check, so the listener always gets a non-null map; it stays empty
        // when abilityMap is null, the call yields nothing or a BusinessException is caught, and
        // the code then stays -1.
        resultMap = new HashMap<>();
        if (abilityMap != null) {
            Map<String, List<String>> list = new HashMap<>();
            // Each channel number becomes a string key holding a one-item list, e.g. {1:"AlarmMD"}
            // becomes {"1":["AlarmMD"]}.
            for (int channelNum : abilityMap.keySet()) {
                String string = abilityMap.get(channelNum);
                List<String> tmpList = new ArrayList<>();
                tmpList.add(string);
                list.put(String.valueOf(channelNum), tmpList);
            }
            try {
                AbilityStatusInfo info = AppContext.getDeviceModule().getAbilityStatusByMap(sn, null, list, 15000);
                if (info != null) {
                    SparseArray<HashMap<String, String>> channelArray = info.getChannelArray();
                    // Trace: a reply with channel 1 holding {AlarmMD:"ON"} yields resultMap
                    // {1:true}, since the match ignores case; a channel whose map is empty yields
                    // false.
                    for (int i = 0; i < channelArray.size(); i++) {
                        int channelNum = channelArray.keyAt(i);
                        HashMap<String, String> channelMap = channelArray.valueAt(i);
                        Iterator<String> iterator = channelMap.keySet().iterator();
                        // A channel counts as on when any of its abilities is "on"
                        boolean isOn = false;
                        while (iterator.hasNext()) {
                            String ability = iterator.next();
                            String status = channelMap.get(ability);
                            if ("on".equalsIgnoreCase(status)) {
                                isOn = true;
                            }
                        }
                        resultMap.put(channelNum, isOn);
                    }
                    // 20000 is returned only when the service gave back a non-null info; exception
                    // types other than BusinessException are not caught here.
                    result = 20000;
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (mListener != null) {
            mListener.getChannelAbilityStatusResult(result, resultMap, sn);
        }
    }

    public interface GetChannelAbilityStatusListener {
        void getChannelAbilityStatusResult(int result, HashMap<Integer, Boolean> resultMap, String SN);
    }
}
