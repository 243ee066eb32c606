package com.mm.buss.door;

import android.util.SparseBooleanArray;

import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;

import java.util.concurrent.Callable;

import provider.AppContext;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads and writes a door station's PIR zones and radius through the cloud, off the main thread;
 * each subscriber gets the outcome on the main thread, 20000 for success or the business error.
 */
public class DeviceInterfaceManager {
    private static final int SUCCESS = 20000;
    private static final int TIMEOUT = 15000;

    /** The zones and radius of {@code device}'s PIR; the info's result says whether they were read. */
    public void getPirAreaInfo(final DeviceEntity device, int channel, Subscriber<PIRAreaInfo> subscriber) {
        run(new Callable<PIRAreaInfo>() {
            @Override
            public PIRAreaInfo call() {
                try {
                    PIRAreaInfo info = AppContext.getDeviceService().getPirAreaInfo(device.getSN(), TIMEOUT);
                    info.setResult(SUCCESS);
                    return info;
                } catch (BusinessException e) {
                    PIRAreaInfo info = new PIRAreaInfo();
                    info.setResult(e.errorCode);
                    return info;
                }
            }
        }, subscriber);
    }

    /** Sets the zones and radius of {@code device}'s PIR; the subscriber gets 20000 or the error. */
    public void setPirAreaInfo(final DeviceEntity device, int channel, final SparseBooleanArray zones, final int radius,
                               Subscriber<Integer> subscriber) {
        run(new Callable<Integer>() {
            @Override
            public Integer call() {
                try {
                    return AppContext.getDeviceService().setPirArea(device.getSN(), radius, zones, TIMEOUT) ? SUCCESS : 1;
                } catch (BusinessException e) {
                    return e.errorCode;
                }
            }
        }, subscriber);
    }

    private static <T> void run(Callable<T> work, Subscriber<T> subscriber) {
        Observable.fromCallable(work).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
