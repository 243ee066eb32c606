/*
 * Links a scanned device to the signed-in account. relateDevice first checks that the account and
 * password are not empty. On a worker thread it then asks PwdResetPresenterImpl.isLinked whether
 * the serial is already linked and, if not, binds the serial with the QR's relInfo. The handler
 * maps the outcome to success, a repeat-link error or a generic failure.
 */
package presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.DeviceRelateEncryptInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import contract.RelateDevicePresenter;
import contract.RelateDeviceView;
import provider.AppContext;

/**
 * Links a scanned device to the account on the cloud (its serial and its reset key), once the
 * device's account and password are given; a device linked already is refused.
 */
public class RelateDevicePresenterImpl<T extends RelateDeviceView> extends BasePresenter<T> implements RelateDevicePresenter {

    private final Context context;

    public RelateDevicePresenterImpl(Context context, T view) {
        super(view);
        this.context = context;
    }

    @Override
    public void relateDevice(final DeviceRelateEncryptInfo deviceInfo, String account, String password) {
        // Empty or null credentials stop here, before any thread starts. They are only checked and
        // are not passed to the bind call.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            mView.get().onCredentialsIncorrect();
            return;
        }
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() == null) {
                    return;
                }
                if (msg.what != 1) {
                    mView.get().onCommonFailure();
                } else if ((Boolean) msg.obj) {
                    mView.get().onRelateSuccess();
                } else {
                    mView.get().onRepeatRelateError();
                }
            }
        };
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The Boolean means "linked now": false for a device that was already linked, true
                // after a bind. The handler turns false into onRepeatRelateError.
                if (PwdResetPresenterImpl.isLinked(deviceInfo.getSn())) {
                    handler.obtainMessage(1, false).sendToTarget();
                    return;
                }
                // relInfo is read from the pswRst block, and PwdResetPresenterImpl.parse returns
                // an info only when that block is present.
                AppContext.getCloudService().bindDeviceInfo(deviceInfo.getSn(), deviceInfo.getPswRst().getRelInfo(), 15000);
                handler.obtainMessage(1, true).sendToTarget();
            }
        });
    }
}
