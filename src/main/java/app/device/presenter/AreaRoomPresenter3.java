/*
 * Loads the area rooms of one device and marks the ones that were already chosen.
 * dispatchIntentData must run before refresh, because it sets the device looked up by the intent's
 * serial number and the earlier selection that refresh reads. refresh shows a wait dialog and
 * fetches the rooms with the device's serial number, user name and password on a thread started by
 * RxThread. The result goes back through an LCBusinessHandler, which keeps the enabled rooms,
 * marks the selected ones and hands them to the view, or shows an error toast.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;

import provider.AppContext;
import app.contract.RefreshPresenter2;
import app.contract.RoomSelectView;
import app.resources.StringIds;

public class AreaRoomPresenter3<T extends RoomSelectView> extends BasePresenter<T> implements
        RefreshPresenter2 {
    private Context context;
    private DeviceEntity device;
    private ArrayList<AreaRoomBean> areaRooms;
    private String deviceSn;

    public AreaRoomPresenter3(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.deviceSn = intent.getStringExtra("deviceSN");
            // 按SN查出设备
            this.device = DeviceDao.getInstance(context, AppContext.getUserProvider().getUsername(3)).getDeviceBySN(this.deviceSn);
            // Holds the selection passed in by the caller; refresh only reads the selected flags
            // and ids of these entries.
            this.areaRooms = (ArrayList<AreaRoomBean>) intent.getSerializableExtra("selectArea");
        }
    }

    @Override
    public void refresh() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message message) {
                // The dialog is hidden before either branch, so the dialog from refresh goes away
                // on success and on error alike.
                mView.get().hideProgressDialog();
                // The code 1 is what doTask sends with the room list; every other code is treated
                // as a failure whose obj is cast to BusinessException.
                if (message.what == 1) {
                    ArrayList<AreaRoomBean> rooms = (ArrayList<AreaRoomBean>) message.obj;
                    ArrayList<AreaRoomBean> resultRooms = new ArrayList<>();
                    if (rooms == null) {
                        return;
                    }
                    // Only enabled rooms reach the view. For example, with fetched rooms 3
                    // (enabled) and 5 (disabled) and a selected area with id 3, the result is just
                    // room 3, marked selected.
                    for (AreaRoomBean roomBean : rooms) {
                        if (roomBean.isEnable()) {
                            // 设置选中条目，按Id分
                            for (AreaRoomBean area : areaRooms) {
                                if (area.isSelected()) {
                                    // 同一个id为已选
                                    if (roomBean.getId() == area.getId()) {
                                        roomBean.setSelected(true);
                                    }
                                }
                            }

                            resultRooms.add(roomBean);
                        }
                    }
                    // 有可用条目时才向UI传
                    if (resultRooms.size() > 0) {
                        mView.get().showRooms(resultRooms);
                    }
                } else {
                    BusinessException exception = (BusinessException)message.obj;
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception, context), 0);
                }
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String devSn = device.getSN();
                String devUserName = device.getUserName();
                String devPwd = device.getRealPwd();
                // This call blocks, so it runs inside doTask on the worker thread. Its list is
                // posted back with code 1 and handled on the handler's thread.
                ArrayList<AreaRoomBean> areaRoomBeans = AppContext.getArcProvider().getAreaRooms(devSn, devUserName, devPwd, 15000);
                handler.obtainMessage(1, areaRoomBeans).sendToTarget();
            }
        };
        new RxThread().createThread(subscribe);
    }


}
