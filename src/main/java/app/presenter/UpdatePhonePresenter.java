/*
 * Sends an updated phone configuration to the cloud service on a background thread and reports
 * back to the view. updatePhoneConfig shows a wait dialog. An RxThread task then serializes the
 * config to JSON and calls updatePhone with a 15000 timeout. Code 1 is posted only after
 * updatePhone returns and leads to onPhoneConfigUpdated; any other code leads to showUpdateResult.
 */
package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.config.UpdatePhoneConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.JsonUtil;

import app.cloud.auth.UpdatePhoneView;
import provider.AppContext;

public class UpdatePhonePresenter<T extends UpdatePhoneView> extends BasePresenter<T> implements app.cloud.auth.UpdatePhonePresenter {

    private Context context;

    public UpdatePhonePresenter(Context context, T view) {
        super(view);

        this.context = context;
    }

    @Override
    public void updatePhoneConfig(final UpdatePhoneConfig config, final String code) {
        // Returns without showing the dialog or starting work when no view is attached.
        if (mView == null || mView.get() == null) return;
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        // 创建Handler对象并实现回调。
        final Handler localHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // code is never sent to the cloud; it is only handed back to the view together
                    // with the original config.
                    mView.get().onPhoneConfigUpdated(config, code);
                } else {
                    mView.get().showUpdateResult();
                }
            }
        };

        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(localHandler) {
            @Override
            public void doTask() throws BusinessException {
                if (localHandler == null) {
                    return;
                }
                int timeout = 15000;

                // The return value is not read; returning without a BusinessException is what
                // leads to the success message.
                AppContext.getCloudService().updatePhone(JsonUtil.toJson(config), timeout);

                localHandler.obtainMessage(1).sendToTarget();
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }
}
