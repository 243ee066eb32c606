/*
 * Drives the linked-devices list. getRelateDevices fetches one page from the cloud on a worker
 * thread, unbindDevice removes a device's link and then has the view reload, and parseScanResult
 * checks a scanned device before opening its password reset. Each call builds its own
 * LCBusinessHandler, does the cloud work inside RxThread and posts what 1 on success. The handler
 * drops the result when the view is gone. Scan parsing and the linked check reuse
 * PwdResetPresenterImpl's static helpers.
 */
package presenter;

import android.content.Context;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.DeviceRelateEncryptInfo;
import com.mm.android.mobilecommon.entity.RelateDeviceInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.List;

import contract.RelateDeviceListView;
import contract.RelateDeviceListPresenter;
import provider.AppContext;

/**
 * The account's linked devices from the cloud, page by page; unlinking one reloads the list.
 */
public class RelateDeviceListPresenterImpl<T extends RelateDeviceListView> extends BasePresenter<T> implements RelateDeviceListPresenter {

    private final Context context;

    public RelateDeviceListPresenterImpl(Context context, T view) {
        super(view);
        this.context = context;
    }

    @Override
    public void getRelateDevices(final boolean isRefresh, final int pageIndex, final int pageSize) {
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() == null) {
                    return;
                }
                if (msg.what == 1) {
                    mView.get().onDevicesLoaded(isRefresh, (List<RelateDeviceInfo>) msg.obj);
                } else if (isRefresh) {
                    mView.get().onRefreshFailed();
                } else {
                    mView.get().onGetDevicesFailed();
                }
            }
        };
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The page index and size are passed to the cloud unchanged, with the same 15000
                // timeout the other cloud calls in these presenters use.
                handler.obtainMessage(1, AppContext.getCloudService().getRelatedDevices(pageIndex, pageSize, 15000)).sendToTarget();
            }
        });
    }

    @Override
    public void unbindDevice(final String sn) {
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() == null) {
                    return;
                }
                if (msg.what == 1) {
                    // Success does not remove the row locally. Instead the view is told to
                    // refresh, so the list is reloaded from the cloud.
                    mView.get().onRefreshRetry();
                } else {
                    mView.get().onConnectFailed();
                }
            }
        };
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                AppContext.getCloudService().deleteBind(sn, 15000);
                // The success message is posted only after deleteBind returns. If deleteBind
                // throws, this line is never reached.
                handler.obtainMessage(1).sendToTarget();
            }
        });
    }

    @Override
    public void parseScanResult(String scanResult) {
        final DeviceRelateEncryptInfo info = PwdResetPresenterImpl.parse(scanResult);
        if (info == null) {
            mView.get().onDecodeQrError();
            return;
        }
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() == null) {
                    return;
                }
                // A device that is not linked and a failed lookup both end in onConnectFailed.
                // PwdResetPresenterImpl, by contrast, shows onUnbindRequired for the not-linked
                // case.
                if (msg.what == 1 && (Boolean) msg.obj) {
                    mView.get().goToResetPwd(info.getPswRst().getRelInfo());
                } else {
                    mView.get().onConnectFailed();
                }
            }
        };
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                handler.obtainMessage(1, PwdResetPresenterImpl.isLinked(info.getSn())).sendToTarget();
            }
        });
    }
}
