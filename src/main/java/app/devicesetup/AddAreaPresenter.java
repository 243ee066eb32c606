/*
 * Creates a new area on the ARC device and, once the device returns the new area's id, builds a
 * local enabled AreaRoomBean and broadcasts it to other screens. onNameChanged shows a blocking
 * progress dialog and hands doTask to RxThread. doTask posts its result to the LCBusinessHandler,
 * which hides the dialog and updates the view. The device serial and credentials come from the
 * shared DeviceSettings singleton, so a device must be stored there before this runs.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;
import app.device4.DeviceSettings;
import event.AddDeviceEvent;
import com.mm.android.DMSSVDP.R;
import app.ui.NamePresenter;
import app.ui.ReadyView;

public class AddAreaPresenter<T extends ReadyView> extends BasePresenter<T> implements NamePresenter {
    private Context context;

    public AddAreaPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void onNameChanged(final String name) {
        // The dialog is not cancelable (false) and is closed only in handleBusiness, on both
        // success and failure.
        mView.get().showProgressDialog(R.string.common_msg_wait,false);
        final LCBusinessHandler handler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message message) {
                mView.get().hideProgressDialog();
                switch(message.what) {
                    case 1:
                        // For what 1, obj is the boxed area id that doTask passed to
                        // obtainMessage. Any other what value is treated as a failure whose obj is
                        // a BusinessException.
                        int id = ((Integer)message.obj).intValue();
                        AreaRoomBean area = new AreaRoomBean();
                        area.setId(id);
                        area.setName(name);
                        area.setEnable(true);
                        Bundle bundle = new Bundle();
                        // Listeners of ADD_AREA_EVENT read the new area under the "areaRoomBean"
                        // key.
                        bundle.putSerializable("areaRoomBean", area);
                        (new AddDeviceEvent(AddDeviceEvent.ADD_AREA_EVENT, bundle)).notifyEvent();
                        (new DeviceManagerCommonEvent("refresh_arc_area_action")).notifyEvent();
                       mView.get().onReady();
                        break;
                    default:
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)message.obj, AddAreaPresenter.this.context, new int[0]), 0);
                }

            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = DeviceSettings.getInstance().getDevice().getSN();
                String userName = DeviceSettings.getInstance().getDevice().getUserName();
                String realPwd = DeviceSettings.getInstance().getDevice().getRealPwd();
                // 15000 is passed as the timeout argument. The returned int becomes the id of the
                // local AreaRoomBean built in the handler.
                int areaId = AppContext.getArcService().addArcArea(sn, userName, realPwd, name, 15000);
                handler.obtainMessage(1, areaId).sendToTarget();
            }
        };
        (new RxThread()).createThread(task);
    }
}
