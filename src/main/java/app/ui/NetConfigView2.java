package app.ui;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract for showing IP, port, the next step (showLoading), success, and net info.
 */
public interface NetConfigView2 extends IBaseView {
    public void showIp(String str);

    public void showPort(int i);

    public void showLoading();

    public void showNetSuccess();

    public void showNetInfo(DEVICE_NET_INFO_EX ex);
}
