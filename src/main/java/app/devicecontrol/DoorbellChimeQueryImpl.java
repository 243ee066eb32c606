/*
 * Fetches, as a background task, a list of display strings for a device. Type 5 gives the bell
 * serial numbers of its related chimes, and type 6 gives the names of its doors. The list is
 * posted under what 20000 to the handler from getHander(). For any other type, doTask returns
 * without posting anything.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.doorbell.DoorInfo;
import com.mm.android.mobilecommon.entity.doorbell.RelateChimeInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import provider.AppContext;

import java.util.ArrayList;
import java.util.List;

public class DoorbellChimeQueryImpl implements ChannelQueryService {
    private RxThread rxThread = new RxThread();

    @Override
    public void queryChannel(final int type, final String deviceSN, final Handler h) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(h) {
            @Override
            public void doTask() throws BusinessException {
                if (type == 5) {
                    List<RelateChimeInfo> chimeInfos = AppContext.getDeviceApi().getRelatedChimes(deviceSN, 10000);
                    // The list is created before the null check, so a null reply from
                    // getRelatedChimes still yields an empty list rather than null.
                    List<String> chlItems = new ArrayList<>();
                    if (null != chimeInfos) {
                        for (RelateChimeInfo chimeInfo : chimeInfos) {
                            chlItems.add(chimeInfo.getBellSN());
                        }
                    }
                    Handler handler = getHander();
                    if (handler != null) {
                        handler.obtainMessage(20000, chlItems).sendToTarget();
                    }
                } else if (type == 6) {
                    List<DoorInfo> doorInfos = AppContext.getDeviceApi().getDoorList(deviceSN, 10000);
                    // Door names, not door ids, are collected here, in the order getDoorList
                    // returned them; a null reply again leaves the list empty.
                    List<String> doorItems = new ArrayList<String>();
                    if (null != doorInfos) {
                        for (DoorInfo info : doorInfos) {
                            doorItems.add(info.getDoorName());
                        }
                    }
                    Handler handler = getHander();
                    if (handler != null) {
                        handler.obtainMessage(20000, doorItems).sendToTarget();
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }
}
