package com.cloud.buss.task;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

/**
 * Reads the time zone and summer time of a device of the second cloud platform: the same cloud
 * read as {@link GetDeviceTimeInfoTask}, reported to its own listener.
 */
public class GetDeviceTimeZoneTask extends GetDeviceTimeInfoTask {

    public GetDeviceTimeZoneTask(String sn, final GetDeviceTimeZoneListener listener) {
        super(sn, new GetDeviceTimeInfoListener() {
            @Override
            public void onGetDeviceTimeInfoResult(int result, DeviceEntity info) {
                if (listener != null) {
                    listener.onGetDeviceTimeZoneResult(result, info);
                }
            }
        });
    }

    public interface GetDeviceTimeZoneListener {
        void onGetDeviceTimeZoneResult(int result, DeviceEntity info);
    }
}
