package contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * The account's linked devices: a page of them, unlinking one, and the reset code of a scanned one.
 */
public interface RelateDeviceListPresenter extends IBasePresenter {
    void getRelateDevices(boolean isRefresh, int pageIndex, int pageSize);

    void unbindDevice(String sn);

    void parseScanResult(String scanResult);
}
