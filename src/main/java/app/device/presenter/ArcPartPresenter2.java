/*
 * Reads and writes heartbeat settings for a part of a gateway device. dispatchIntentData must run
 * first, because it sets deviceSn and deviceEntity, and both request methods read them. setRange
 * and refreshRange share one pattern: show a wait dialog, run a BaseRxOnSubscribe task on a new
 * RxThread, and post a Message to an LCBusinessHandler. That handler hides the dialog and updates
 * the view. A what of 1 carries the result, and any other what is cast to a BusinessException and
 * shown as an error tip.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.List;

import app.contract.PartView;
import app.contract.RangePresenter;
import provider.AppContext;
import app.resources.StringIds;

public class ArcPartPresenter2<T extends PartView> extends BasePresenter<T> implements RangePresenter {
    private Context context;
    /**
     * Cached entity for deviceSn, loaded in dispatchIntentData. Each background task reads its SN,
     * user name and real password from here.
     */
    private DeviceEntity deviceEntity;
    private String deviceSn;
    /**
     * Last part info received by refreshRange's handler, or null when the device returned none.
     */
    private ArcPartInfo partInfo;

    public ArcPartPresenter2(T view,Context context) {
        super(view);
        this.context=context;
    }

    @Override
    public void setRange(final int partId, final int physicalPartId) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);

        final LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // doTask posts what 1 with the Boolean result. Any other what is handled as a
                // BusinessException in the else branch.
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_success, 20*1000);
                        mView.get().showPartList();
                    } else {
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    BusinessException exception = (BusinessException) msg.obj;
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception, context, new int[0]), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = deviceEntity.getSN();
                String username =deviceEntity.getUserName();
                String realPwd=deviceEntity.getRealPwd();
                // Blocking device call made inside the task. The boolean is boxed into the message
                // and unboxed by the cast in handleBusiness.
                boolean result = AppContext.arcConfigService().setArcHeartbeat(sn, username, realPwd, partId, physicalPartId, 15 * 1000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };

        RxThread rxThread=new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void refreshRange() {
        // Checks the local part list first, so an empty list only shows the no-part toast and
        // starts no dialog or thread.
        List<AlarmPartEntity> parts = AlarmPartDao.getInstance(context, AppContext.accountService().getUsername(3)).getArcDeviceGateWayPartsByDeviceSn(deviceSn);
        if(parts != null && parts.size() > 0){
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            final LCBusinessHandler handler = new LCBusinessHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        partInfo = (ArcPartInfo) msg.obj;
                        if(partInfo != null){
                            mView.get().showPartInfo(partInfo);
                        }else{
                            mView.get().showToastInfo(StringIds.heart_keep_no_part, Toast.LENGTH_SHORT);
                        }
                    } else {
                        BusinessException exception = (BusinessException) msg.obj;
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception, context, new int[0]), Toast.LENGTH_SHORT);
                    }
                }
            };
            BaseRxOnSubscribe baseRxOnSubscribe=new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    String sn = deviceEntity.getSN();
                    String username = deviceEntity.getUserName();
                    String realPwd = deviceEntity.getRealPwd();

                    // The list is read again inside the task, and only the first part's SN is
                    // queried. If the list is empty by then, null is posted, and the handler shows
                    // the same no-part toast.
                    List<AlarmPartEntity> parts = AlarmPartDao.getInstance(context, AppContext.accountService().getUsername(3)).getArcDeviceGateWayPartsByDeviceSn(deviceSn);
                    if(parts != null && parts.size() > 0){
                        ArcPartInfo partInfo2 = AppContext.arcConfigService().getArcPartInfo(sn, username, realPwd, parts.get(0).getSn(), 15*1000);
                        handler.obtainMessage(1, partInfo2).sendToTarget();
                    }else{
                        handler.obtainMessage(1, null).sendToTarget();
                    }
                }
            };

            new RxThread().createThread(baseRxOnSubscribe);
        }else{
            mView.get().showToastInfo(StringIds.heart_keep_no_part, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null){
            deviceSn = intent.getStringExtra("deviceSN");
            // The "deviceSN" extra selects the DeviceEntity cached for the current account.
            deviceEntity = DeviceDao.getInstance(context, AppContext.accountService().getUsername(3)).getDeviceBySN(deviceSn);
        }
    }
}
