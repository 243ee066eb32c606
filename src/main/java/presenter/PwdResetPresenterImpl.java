/*
 * Turns a scanned QR text into the device's reset relation, but only after a worker thread checks
 * that the device's serial is among the account's linked devices. parse and isLinked are
 * package-level static helpers, which RelateDeviceListPresenterImpl and RelateDevicePresenterImpl
 * also call. queryDeviceRelateCode parses on the caller's thread, runs isLinked through RxThread,
 * and the handler maps the outcome to one of three view callbacks.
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
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.StringUtils;

import contract.PwdResetPresenter;
import contract.PwdResetToolView;
import provider.AppContext;

/**
 * The reset code of a scanned device: the relation its QR carries (pswRst's relInfo), given only
 * for a device linked to the account (the cloud's linked devices).
 */
public class PwdResetPresenterImpl<T extends PwdResetToolView> extends BasePresenter<T> implements PwdResetPresenter {

    /** What a linked-device page holds at most when a device is looked up. */
    static final int PAGE_SIZE = 100;

    private final Context context;

    public PwdResetPresenterImpl(Context context, T view) {
        super(view);
        this.context = context;
    }

    /** The scanned device QR, or null when the text is none. */
    static DeviceRelateEncryptInfo parse(String scanResult) {
        try {
            DeviceRelateEncryptInfo info = JsonUtil.parseJSON(scanResult, DeviceRelateEncryptInfo.class);
            // The result is null unless the JSON parses, has a non-empty serial and carries a
            // pswRst block, so callers can read getPswRst().getRelInfo() without a further check.
            // Any exception while parsing also yields null.
            return info != null && StringUtils.notNullNorEmpty(info.getSn()) && info.getPswRst() != null ? info : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the device is among the account's linked devices. */
    static boolean isLinked(String sn) throws BusinessException {
        // Pages start at 1, and a page shorter than PAGE_SIZE is taken as the last one. For
        // example, 230 linked devices come back as 100, 100 and 30, and the third page ends the
        // search with false. With exactly 200 devices, a fourth, empty page is fetched before
        // returning false. A BusinessException from the cloud call passes up to the caller.
        for (int page = 1; ; page++) {
            int count = 0;
            for (RelateDeviceInfo device : AppContext.getCloudService().getRelatedDevices(page, PAGE_SIZE, 15000)) {
                count++;
                if (sn.equals(device.getSn())) {
                    return true;
                }
            }
            if (count < PAGE_SIZE) {
                return false;
            }
        }
    }

    @Override
    public void queryDeviceRelateCode(String scanResult) {
        final DeviceRelateEncryptInfo info = parse(scanResult);
        if (info == null) {
            mView.get().onScanFailed();
            return;
        }
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() == null) {
                    return;
                }
                // Any what other than 1 is treated as a failure. Only the task's own message uses
                // 1, and it carries isLinked's Boolean as obj.
                if (msg.what != 1) {
                    mView.get().onCommonFailure();
                } else if ((Boolean) msg.obj) {
                    mView.get().onDeviceRelateCode(info.getPswRst().getRelInfo());
                } else {
                    mView.get().onUnbindRequired();
                }
            }
        };
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                handler.obtainMessage(1, isLinked(info.getSn())).sendToTarget();
            }
        });
    }
}
