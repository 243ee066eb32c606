/*
 * Loads the area and room list for one device and shows only the enabled rooms. dispatchIntentData
 * reads the serial number and looks up the DeviceEntity in DeviceDao for the current account.
 * clearName then runs the fetch through RxThread and returns the result to the view via an
 * LCBusinessHandler. clearName depends on dispatchIntentData having set the device entity.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import app.contract.NamePresenter;
import app.contract.RoomListView;
import provider.AppContext;
import app.resources.StringIds;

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
import java.util.List;

public class AreaRoomPresenter2<T extends RoomListView> extends BasePresenter<T> implements NamePresenter {


    private Context context;
    /**
     * Null until dispatchIntentData runs; doTask reads its SN, user name and password.
     */
    private DeviceEntity deviceEntity;
    private String deviceSN;

    public AreaRoomPresenter2(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            deviceSN = intent.getStringExtra("deviceSN");
            deviceEntity = DeviceDao.getInstance(context, AppContext.getAccountProvider().getUsername(3)).getDeviceBySN(deviceSN);
        }
    }

    @Override
    public String getName() {
        // Returns the serial number from the intent, or null before dispatchIntentData.
        return deviceSN;
    }

    @Override
    public void clearName() {
        // The dialog opened here is hidden in handleBusiness on both the success and the error
        // branch.
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    ArrayList<AreaRoomBean> areaRoom = (ArrayList<AreaRoomBean>) msg.obj;
                    List<AreaRoomBean> roomBeanList = new ArrayList<>();
                    // Only enabled rooms are kept; when the list is null or none are enabled,
                    // showRoomList is not called and the view stays as it was.
                    if (areaRoom != null){
                        for (AreaRoomBean temp : areaRoom) {
                            if (temp.isEnable()) {
                                roomBeanList.add(temp);
                            }
                        }
                        if (roomBeanList.size() > 0) {
                            mView.get().showRoomList(roomBeanList);
                        }
                    }
                } else {
                    // Any message other than what 1 is treated as a failure whose obj must be a
                    // BusinessException.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Runs inside the subscribe handed to RxThread; the fetched list goes back to the
                // handler as message what 1.
                String sn = deviceEntity.getSN();
                String userName = deviceEntity.getUserName();
                String pwd = deviceEntity.getRealPwd();
                ArrayList<AreaRoomBean> list = AppContext.getDeviceProvider().getAreaRooms(sn, userName, pwd, 15000);
                handler.obtainMessage(1, list).sendToTarget();
            }
        };
        new RxThread().createThread(subscribe);
    }
}
