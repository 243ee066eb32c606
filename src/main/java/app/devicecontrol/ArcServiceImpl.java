/*
 * Runs area operations on a device through the cloud API: adding a device to a room area, creating
 * an area and deleting one. Each method captures its request in a task and hands it to a new
 * RxThread. The task then posts the API's return value to the handler as message 1. Device user
 * and password come from the request object and go to the API as read, with a 15000 ms timeout.
 */
package app.devicecontrol;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.arc.ArcCreateAreaReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeleteArcReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import provider.AppContext;

public class ArcServiceImpl implements ArcService {

    @Override
    public void addDeviceToArea(final ArcDeviceReq arcDeviceReq, final AreaRoomBean areaRoomBean, final LCBusinessHandler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                String password = arcDeviceReq.getDevPassword();
                // Logs a fixed masked text, not the password value.
                LogUtil.i("devPassword decode: ***");

                // updateRoomAreas takes a list, so the single room bean is wrapped in a
                // one-element list.
                List<AreaRoomBean> list = new ArrayList<>();
                list.add(areaRoomBean);
                boolean bret = AppContext.getCloudServiceApi().updateRoomAreas(arcDeviceReq.getDeviceId(), arcDeviceReq.getDevUser(), password, list, 15000);
                handler.obtainMessage(1, bret).sendToTarget();
            }
        };
        RxThread RxThread = new RxThread();
        RxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void createArea(final ArcCreateAreaReq arcCreateAreaReq, final LCBusinessHandler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                String password = arcCreateAreaReq.getDevPassword();
                LogUtil.i("devPassword decode: ***");

                // The int returned by addArcArea is posted unchanged as the message object, boxed
                // to Integer.
                int patchemVersion = AppContext.getCloudServiceApi().addArcArea(arcCreateAreaReq.getDeviceId(), arcCreateAreaReq.getDevUser(), password, arcCreateAreaReq.getRoomName(), 15000);
                handler.obtainMessage(1, patchemVersion).sendToTarget();
            }
        };
        RxThread RxThread = new RxThread();
        RxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void deleteArc(final ArcDeleteArcReq arcDeleteArcReq, final LCBusinessHandler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                String password = arcDeleteArcReq.getDevPassword();
                LogUtil.i("devPassword decode: ***");

                // The room to remove is picked by the request's room id; success and failure both
                // arrive as message 1 carrying the boolean.
                boolean bret = AppContext.getCloudServiceApi().deleteArcArea(arcDeleteArcReq.getDeviceId(), arcDeleteArcReq.getDevUser(), password, arcDeleteArcReq.getRoomId(), 15000);
                handler.obtainMessage(1, bret).sendToTarget();
            }
        };
        RxThread RxThread = new RxThread();
        RxThread.createThread(baseRxOnSubscribe);
    }
}
