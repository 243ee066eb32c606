/*
 * Sends a new nickname to the device service. On success the view is told it is done, and an event
 * is broadcast so listeners for "device_modify_nick_name_success" can react.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.contract.DoneView;
import app.contract.KeywordPresenter;
import provider.AppContext;
import app.resources.StringIds;

public class NickNamePresenter<T extends DoneView> extends BasePresenter<T> implements KeywordPresenter {
    private Context context;

    public NickNamePresenter(T view,Context context) {
        super(view);
        this.context=context;
    }

    @Override
    public void setKeyword(String string) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        // The string is passed on unchecked. A what of 1 means success, and any other what is cast
        // to a BusinessException and shown as an error tip.
        AppContext.deviceService().modifyNickName(string, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showSettingsDone();
                    new DeviceManagerCommonEvent("device_modify_nick_name_success").notifyEvent();
                } else {
                    BusinessException exception = (BusinessException) msg.obj;
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception, context, new int[0]), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
