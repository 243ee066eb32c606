/*
 * Drives a screen that either adds a new phone entry to a device or edits an existing one.
 * dispatchIntentData must run first: it reads the device SN, the existing entry list and an
 * optional entry from the intent, and looks up the device record. saveAreaRooms then picks the
 * path: edit when an entry was passed in, otherwise add after a duplicate-number check. Both paths
 * run the service call on an RxThread worker and post the outcome to an LCBusinessHandler. That
 * handler hides the wait dialog and shows either the loading state or a toast.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.ArcPhoneBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import app.contract.AreaRoomPresenter;
import app.contract.ModeSwitchView;
import app.resources.StringIds;
import provider.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ArcPhoneEditPresenter<T extends ModeSwitchView> extends BasePresenter<T>
        implements AreaRoomPresenter {

    /**
     * Used to build the handlers, to open the DeviceDao and to turn a BusinessException into a
     * readable tip.
     */
    private Context context;

    /**
     * Looked up by SN in dispatchIntentData; each service call reads its SN, user name and real
     * password from it.
     */
    private DeviceEntity device;

    /**
     * Non-null means edit mode; its index identifies which entry the update call replaces.
     */
    private ArcPhoneBean arcPhone;

    /**
     * Existing entries from the intent, read only by the duplicate check on the add path.
     */
    private ArrayList<ArcPhoneBean> arcPhoneList;

    /**
     * Set from the intent and used for the device lookup; the worker tasks read the SN from the
     * device record instead.
     */
    private String deviceSn;

    public ArcPhoneEditPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void saveAreaRooms(final String phoneNum, final List<String> smsList, final List<String> callList) {
        // The edit path skips the duplicate check, so an edited entry may keep its own number.
        if (arcPhone != null) {
            editPhone(phoneNum, smsList, callList);
            return;
        }
        //校验号码存在
        for (ArcPhoneBean arcPhoneBean : arcPhoneList) {
            // Exact, case-sensitive string match, so "0123" and "0123 " count as different
            // numbers.
            if (phoneNum.equals(arcPhoneBean.getPhoneNum())) {
                mView.get().showToastInfo(StringIds.phone_manage_exit, Toast.LENGTH_SHORT);
                return;
            }
        }
        // The dialog is not cancelable; every branch of the handler below hides it.
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler businessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // Code 1 carries the Boolean returned by doTask; any other code is treated as
                // carrying a BusinessException.
                if (msg.what == 1) {
                    boolean result = (Boolean) msg.obj;
                    if (result) {
                        mView.get().showModeLoading();
                    } else {
                        mView.get().showToastInfo(StringIds.phone_manage_add_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = device.getSN();
                String name = device.getUserName();
                String password = device.getRealPwd();
                // Runs on the worker thread; 15 * 1000 = 15000 is passed as the call's timeout
                // argument.
                boolean result = AppContext.arcPhoneService().addArcPhone(deviceSn, name, password, phoneNum, smsList, callList, 15 * 1000);
                // Hands the result from the worker back to the handler, which then updates the
                // view.
                businessHandler.obtainMessage(1, result).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(rxOnSubscribe);
    }

    private void editPhone(final String phoneNum, final List<String> smsList, final List<String> callList) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler businessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean result = (Boolean) msg.obj;
                    if (result) {
                        mView.get().showModeLoading();
                    } else {
                        mView.get().showToastInfo(StringIds.phone_manage_edit_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = device.getSN();
                String name = device.getUserName();
                String password = device.getRealPwd();
                // Same flow as adding, but the entry's index tells the service which entry to
                // overwrite.
                boolean result = AppContext.arcPhoneService().updateArcPhone(deviceSn, name, password, arcPhone.getIndex(), phoneNum, smsList, callList, 15 * 1000);
                businessHandler.obtainMessage(1, result).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);

        if (null != intent) {
            deviceSn = intent.getStringExtra("deviceSN");
            arcPhoneList = (ArrayList<ArcPhoneBean>) intent.getSerializableExtra("arcPhoneBeanList");
            // Device records are looked up in the DAO scoped to the current user's name.
            DeviceDao dao = DeviceDao.getInstance(context, AppContext.userService().getUsername(3));
            device = dao.getDeviceBySN(deviceSn);
            arcPhone = (ArcPhoneBean) intent.getSerializableExtra("arcPhoneBean");
            // Only edit mode pre-fills the form; in add mode the view keeps its defaults.
            if (null != arcPhone) {
                mView.get().showModeName(arcPhone.getPhoneNum());
                // Each SMS event type maps to one flag and unknown strings are ignored, e.g.
                // ["AlarmEvents","OperationEvents"] gives (true, false, true).
                List<String> smsEventType = arcPhone.getSmsEventType();
                // A null list leaves the SMS switches untouched rather than setting all of them
                // off.
                if (null != smsEventType) {
                    boolean isSmsAlarm = false;
                    boolean isSmsSystem = false;
                    boolean isSmsOperate = false;
                    for (String eventType : arcPhone.getSmsEventType()) {
                        if (eventType.equals("AlarmEvents")) {
                            isSmsAlarm = true;
                        }
                        if (eventType.equals("SystemEvents")) {
                            isSmsSystem = true;
                        }
                        if (eventType.equals("OperationEvents")) {
                            isSmsOperate = true;
                        }
                    }
                    mView.get().showModeStates(isSmsAlarm, isSmsSystem, isSmsOperate);
                }
                List<String> callEventType = arcPhone.getCallEventType();
                // Only alarm events matter for calls; other call event types do not affect the
                // switch.
                if (null != callEventType) {
                    boolean isCallAlarm = false;
                    for (String eventType : arcPhone.getCallEventType()) {
                        if (eventType.equals("AlarmEvents")) {
                            isCallAlarm = true;
                        }
                    }
                    mView.get().setModeSwitch(isCallAlarm);
                }
            }
        }
    }
}
