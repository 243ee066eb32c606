package contract;

import com.mm.android.mobilecommon.entity.RelateDeviceInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * The linked-device list screen.
 */
public interface RelateDeviceListView extends IBaseView {
    void onGetDevicesFailed();

    void onDecodeQrError();

    void goToResetPwd(String deviceRelateCode);

    void onConnectFailed();

    /** A page of linked devices; null when the page could not be had. */
    void onDevicesLoaded(boolean isRefresh, List<RelateDeviceInfo> devices);

    void onRefreshFailed();

    void onRefreshRetry();
}
