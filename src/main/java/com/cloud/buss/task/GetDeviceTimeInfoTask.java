package com.cloud.buss.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;

import provider.AppContext;

/**
 * Reads a cloud device's time zone and summer time from the cloud. The listener gets 20000 and a
 * device entity holding the area index, time zone and summer time begin and end (empty when
 * there is none), or the error code and null.
 */
public class GetDeviceTimeInfoTask extends AsyncTask<String, Integer, Integer> {
    private static final int TIME_OUT = 15 * 1000;

    private final String sn;
    private final GetDeviceTimeInfoListener listener;
    private DeviceEntity info;

    public GetDeviceTimeInfoTask(String sn, GetDeviceTimeInfoListener listener) {
        this.sn = sn;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        try {
            SummerTimeInfo timeInfo = AppContext.getCloudServiceApi().getSummerTimeInfo(sn, TIME_OUT);
            info = new DeviceEntity();
            info.setSN(sn);
            if (!TextUtils.isEmpty(timeInfo.getAreaIndex())) {
                info.setAreaIndex(Integer.parseInt(timeInfo.getAreaIndex()));
            }
            info.setTimeZone(timeInfo.getTimeZone());
            info.setBeginSunTime(timeInfo.getBeginSumTime());
            info.setEndSumTime(timeInfo.getEndSumTime());
            return 20000;
        } catch (BusinessException e) {
            e.printStackTrace();
            return e.errorCode;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onGetDeviceTimeInfoResult(result, result == 20000 ? info : null);
        }
    }

    public interface GetDeviceTimeInfoListener {
        void onGetDeviceTimeInfoResult(int result, DeviceEntity info);
    }
}
