/*
 * Runs alarm-panel requests against the device through AppContext.deviceSdk() on a background
 * thread and reports each outcome to the caller's handler as a Message. Each public method wraps
 * one or more SDK calls in a BaseRxOnSubscribe whose doTask does the work, then hands it to a
 * fresh RxThread. Results come back with what 1, carrying a Boolean, a list or a bean. Every
 * device call passes 15000 as its last argument. assignZone is the one method that edits
 * caller-supplied objects: it moves a zone between AreaRoomBean instances in place before pushing
 * the changed areas to the device.
 */
package app.devicecontrol;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.arc.ArcDeleteAlarmPartReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeleteArcReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceAreaModeReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.AreaAlarmPartListReq;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import provider.AppContext;
import alarm.AlarmPartManager;

public class ArcService2 {
    /**
     * Deletes one alarm part on the device. The same part, matched by serial number, is removed
     * from the local AlarmPartManager store only when the device reports success, so a failed
     * delete leaves the local list untouched. The Boolean result is posted with what 1, and
     * nothing is posted when handler is null.
     */
    public void deleteAlarmPart(final ArcDeleteAlarmPartReq req, final DHBaseHandler handler) {
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result =  AppContext.deviceSdk().deleteArcPart(req.getDeviceId(), req.getDevUser(), req.getDevPassword(), req.getAlarmPartSn(), 15000);
                if (result) {
                    AlarmPartManager.instance().deleteAlarmPart(AppContext.app().getContext(), req.getAlarmPartSn());
                }
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        new RxThread().createThread(subscribe);
    }

    /**
     * Deletes the area given by req.getRoomId() on the device and posts the Boolean result with
     * what 1. No local store is updated, and handler must not be null here.
     */
    public void deleteArc(final ArcDeleteArcReq req, final LCBusinessHandler handler) {
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String pwd = req.getDevPassword();
                LogUtil.i("devPassword decode");
                boolean result = AppContext.deviceSdk().deleteArcArea(req.getDeviceId(), req.getDevUser(),
                        pwd,
                        req.getRoomId(),  15000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        new RxThread().createThread(subscribe);
    }

    /**
     * Fetches the alarm parts of one area, req.getRoomId(), and posts whatever list the SDK
     * returns, unchanged, with what 1.
     */
    public void listAlarmParts(final AreaAlarmPartListReq req, final LCBusinessHandler handler) {
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String pwd = req.getDevPassword();
                LogUtil.i("devPassword decode");
                List<AlarmPartEntity> entities = AppContext.deviceSdk().getAlarmParts(req.getDeviceId(), req.getDevUser(),
                        pwd,
                        req.getRoomId(),  15000);
                handler.obtainMessage(1, entities).sendToTarget();
            }
        };
        new RxThread().createThread(subscribe);
    }

    /**
     * Reads the device's areas with their zone lists and posts the resulting ArrayList with what
     * 1. These are the same AreaRoomBean objects that assignZone takes as areaList.
     */
    public void listAreaRooms(final ArcDeviceReq req, final LCBusinessHandler handler) {
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler){
            @Override
            public void doTask() throws BusinessException {
                String deviceId = req.getDeviceId();
                String userName = req.getDevUser();
                String pwd = req.getDevPassword();
                LogUtil.i("devPassword decode");
                ArrayList<AreaRoomBean> beans = AppContext.deviceSdk().getAreaRooms(deviceId, userName,
                        pwd, 15000);
                handler.obtainMessage(1, beans).sendToTarget();
            }
        };
        new RxThread().createThread(subscribe);
    }

    /**
     * Moves zone id out of whichever area holds it and into area, then writes those areas back to
     * the device. id is one-based while stored zones are zero-based, so id 3 is matched and stored
     * as 2. The beans are changed in place before the SDK call, so the caller's copies show the
     * move even if the write fails. If no area held the zone, nothing is sent and what 2 is
     * posted, but area has still had the zone added.
     */
    public void assignZone(final DeviceEntity device,  final List<AreaRoomBean> areaList, final AreaRoomBean area, final Integer id, final LCBusinessHandler handler){
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler){
            @Override
            public void doTask() throws BusinessException {
                boolean result = false;
                String serialNumber = device.getSN();
                String devUser = device.getUserName();
                String devPass = device.getRealPwd();
                LogUtil.i("devPassword decode");
                AreaRoomBean oldArea = null;
                List<AreaRoomBean> areas = new ArrayList<>();
                // zones are stored zero-based: take the zone away from the area that holds it
                for (int i = 0; i < areaList.size(); i ++){
                    if (areaList.get(i).getZone() != null && areaList.get(i).getZone().size() > 0) {
                        // Breaking right after remove stops iterating the list that was just
                        // modified, which avoids a ConcurrentModificationException. The outer loop
                        // keeps going, so if several areas held the zone, each loses it and
                        // oldArea ends up as the last of them.
                        for (Integer oldId : areaList.get(i).getZone()) {
                            if (oldId == id - 1) {
                                oldArea = areaList.get(i);
                                // oldId is an Integer, so this calls remove(Object) and drops the
                                // value id - 1, not the element at that index.
                                oldArea.getZone().remove(oldId);
                                break;
                            }
                        }
                    }
                }
                // Adds the zero-based zone to the target area, creating a one-element list when
                // the area has no zone list yet.
                if (area.getZone() != null) {
                    area.getZone().add(id - 1);
                } else {
                    List<Integer> ids = new ArrayList<>();
                    ids.add(id - 1);
                    area.setZone(ids);
                }
                // Only the source and target areas are sent, in that order; the other areas in
                // areaList are not written.
                if (oldArea != null) {
                    areas.add(oldArea);
                    areas.add(area);
                    result = AppContext.deviceSdk().updateRoomAreas(serialNumber, devUser,
                            devPass,
                            areas, 15000);
                    handler.obtainMessage(1, result).sendToTarget();
                } else {
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        };
        new RxThread().createThread(subscribe);
    }

    /**
     * Applies req.getProfile() and req.getMode() to every area in req.getRoomIds() in a single SDK
     * call, then posts the returned ArcSetModeBean with what 1.
     */
    public void setAreaMode(final ArcDeviceAreaModeReq req, final LCBusinessHandler handler){
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler){
            @Override
            public void doTask() throws BusinessException {
                String pwd = req.getDevPassword();
                LogUtil.i("devPassword decode");
                ArcSetModeBean bean = AppContext.deviceSdk().setArcAreaMode(req.getDeviceId(), req.getDevUser(),
                        pwd,
                        req.getProfile(), req.getMode(), req.getRoomIds(),  15000);
                handler.obtainMessage(1, bean).sendToTarget();
            }
        };
        new RxThread().createThread(subscribe);
    }

}
