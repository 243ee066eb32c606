/*
 * Lists a doorbell's linkable items and links a chosen set back to it, each as a background task
 * started through the shared rxThread. queryDoorbellItems turns the API reply into a list of id
 * strings: chime bell serial numbers for type 5 and door ids for type 6. setDoorbellItems sends a
 * list of selected ids to addBellLinkage. Both methods post their result under what 20000 on the
 * handler from getHander().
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

public class DoorbellQueryImpl implements DoorbellQuery {
    private RxThread rxThread = new RxThread();

    @Override
    public void queryDoorbellItems(final int type, final String deviceSN, final Handler h) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(h) {
            @Override
            public void doTask() throws BusinessException {
                // Only types 5 and 6 are handled. For any other type the task ends without
                // posting, so the handler never hears back.
                if (type == 5) {
                    List<RelateChimeInfo> chimeInfos = AppContext.getDeviceApi().getRelatedChimes(deviceSN, 10000);
                    // The list is built even when getRelatedChimes returns null, so an empty list
                    // is posted instead of null.
                    List<String> channelIds = new ArrayList<>();
                    if (null != chimeInfos) {
                        for (RelateChimeInfo chimeInfo : chimeInfos) {
                            channelIds.add(chimeInfo.getBellSN());
                        }
                    }
                    Handler handler = getHander();
                    if(handler != null) {
                        handler.obtainMessage(20000, channelIds).sendToTarget();
                    }
                } else if (type == 6) {
                    List<DoorInfo> doors = AppContext.getDeviceApi().getDoorList(deviceSN, 10000);
                    List<String> channelIds = new ArrayList<>();
                    if (null != doors) {
                        for (DoorInfo door : doors) {
                            // Door ids, not door names, are collected here, in the order
                            // getDoorList returned them.
                            channelIds.add(door.getDoorId());
                        }
                    }
                    Handler handler = getHander();
                    if(handler != null) {
                        handler.obtainMessage(20000, channelIds).sendToTarget();
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }
    
    @Override
    public void setDoorbellItems(final String deviceSN, final List<String> selectedIds, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The selected ids go to addBellLinkage unchanged with a 10000 timeout, and an
                // empty list is passed through as is.
                boolean result = AppContext.getDeviceApi().addBellLinkage(deviceSN, selectedIds, 10000);
                // This local shadows the handler parameter, so the reply goes to the handler from
                // getHander().
                Handler handler = getHander();
                if(handler != null) {
                    handler.obtainMessage(20000, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }
    
}
