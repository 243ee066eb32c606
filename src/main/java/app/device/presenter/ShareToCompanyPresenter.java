/*
 * Presenter that shares one device, or a batch of devices, with a company, driven through the
 * ArcAreaPresenter interface methods. dispatchIntentData reads the device serial or device list,
 * the company and the operate type, and selectArea stores the end time. searchArea checks the
 * user's share state and then either finishes the view or calls renameArea, which submits the
 * share through the model. loadAreaList fetches company details on the shared RxThread and opens
 * the next screen with them, and deleteArea releases that thread and the model.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.CompanyInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;

import app.contract.ArcAreaPresenter;
import app.contract.IntentView;
import app.devicecontrol.ShareModel;
import app.devicecontrol.ShareServiceImpl;
import provider.AppContext;
import app.resources.StringIds;

public class ShareToCompanyPresenter<T extends IntentView, F extends ShareModel> extends BasePresenter<T>
        implements ArcAreaPresenter {
    private F model;
    private Context context;

    private String deviceSn;
    private DeviceEntity device;
    private ArrayList<Device> deviceList;
    private long pendingId = -1;
    private String companyId;
    private String companyName;
    private String operateType;
    private String endTime;
    /**
     * Set once a deviceList extra arrives; from then on renameArea uses the batch call even if a
     * single serial was also given.
     */
    private boolean useDeviceList = false;
    /**
     * One thread helper shared by loadAreaList and searchArea and torn down in deleteArea.
     */
    private RxThread rxThread;

    public ShareToCompanyPresenter(T mView, Context context) {
        super(mView);
        this.context = context;
        model = (F) new ShareServiceImpl();
        rxThread = new RxThread();
    }

    @Override
    public void loadAreaList() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    CompanyInfo companyInfo = (CompanyInfo) msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra("companyInfo", companyInfo);
                    mView.get().startIntent(intent);
                } else {
                    // Any what other than 1 is expected to carry a BusinessException, which is
                    // turned into a message for the user.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe request = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Uses the companyId taken from the Intent; it is null if that extra was absent.
                CompanyInfo companyInfo = (AppContext.businessService().getCompanyInfo(companyId, 15000));
                handler.obtainMessage(1, companyInfo).sendToTarget();
            }
        };
        rxThread.createThread(request);
    }

    @Override
    public void renameArea(String areaName) {
        LogHelper.d("blue", "setShare functions = " + areaName + " ,OperateType = " + operateType, null);
        // Rejects the submit when the argument is empty or selectArea has not supplied an end
        // time, showing the missing-end-time message in both cases.
        if (TextUtils.isEmpty(areaName) || TextUtils.isEmpty(endTime)) {
            mView.get().showToastInfo(StringIds.share_to_company_end_time_no, Toast.LENGTH_SHORT);
            return;
        }
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showToastInfo(StringIds.deposit_set_success, Toast.LENGTH_SHORT);
                    String message = (String) msg.obj;
                    // On success a toast is followed by a dialog holding the server message and
                    // the company id and name.
                    mView.get().showDialogInfo(20000, message, companyId, companyName);

                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };
        // Batch mode sends the whole device list; otherwise the single device looked up in
        // dispatchIntentData is required, since its name is read here.
        if (useDeviceList) {
            model.batchShare(handler, companyId, operateType, areaName, endTime, deviceList);
        } else {
            model.updateShareInfo(handler, deviceSn, companyId, operateType, areaName, endTime, device.getDeviceName());

        }
    }


    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            if (intent.hasExtra("deviceSN")) {
                deviceSn = intent.getStringExtra("deviceSN");
                //从数据库获取对应sn的Device
                device = DeviceDao.getInstance(context, AppContext.accountService().getUsername(3)).getDeviceBySN(deviceSn);
            }
            if (intent.hasExtra("deviceList")) {
                deviceList = (ArrayList<Device>) intent.getSerializableExtra("deviceList");
                useDeviceList = true;
            }
            // Read whether or not the extras exist, so a missing one becomes null, and the title
            // is set from companyName either way.
            companyId = (intent.getStringExtra("companyId"));
            companyName = (intent.getStringExtra("companyName"));
            operateType = (intent.getStringExtra("operateType"));
            mView.get().showTitle(companyName);
        }
    }

    @Override
    public void deleteArea() {
        // Releases the thread helper and the model; nothing here recreates them afterwards.
        if (rxThread != null) {
            rxThread.uninit();
        }
        if (model != null) {
            model.uninit();
        }
    }

    @Override
    public void selectArea(String endTime) {
        // Only stores the value; renameArea is where an empty end time is rejected.
        this.endTime = endTime;
    }

    @Override
    public void searchArea(String name) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    int usedCount = (int) msg.obj;
                    // A share state of 0 closes the screen without submitting; any other value
                    // goes on to renameArea with the same argument, which repeats the empty-input
                    // checks and shows its own progress dialog.
                    if (usedCount == 0) {
                        mView.get().finishView();
                    } else {
                        renameArea(name);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe request = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                UniUserInfo userInfo = AppContext.userService().getUserInfo();
                // Queries the share state with the logged-in user's id turned into a string.
                int result = (AppContext.businessService().queryShareState(String.valueOf(userInfo.getUserId()), 15000));
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(request);
    }
}
