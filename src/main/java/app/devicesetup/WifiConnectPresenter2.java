/*
 * Handles the step where the phone joins the device's Wi-Fi. next waits, then checks whether the
 * connected SSID contains the stored sn. Only on a match does it save the gateway IP, bind the
 * process to Wi-Fi and start a PreInitSearcher. The searcher reports to handler, which stores in
 * DeviceSettings whether the device needs initialization and updates the view.
 */
package app.devicesetup;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.device4.DeviceSettings;
import app.ui.DeviceInfoView;
import app.ui.NextStepPresenter;
import com.mm.android.DMSSVDP.R;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddbase.helper.WifiHelper;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import device.PreInitSearcher;

public class WifiConnectPresenter2<T extends DeviceInfoView> extends BasePresenter<T> implements NextStepPresenter {

    private PreInitSearcher initHelper;

    private Context context;

    public WifiConnectPresenter2(T view,Context context) {
        super(view);
        this.context = context;
        // handler is a field initializer and is already set when the constructor body runs, so the
        // searcher gets a non-null handler.
        this.initHelper = new PreInitSearcher(handler);
    }

    public String getGatewayIp() {
        WifiManager wManager =(WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Without DHCP info the result is the empty string, which next still stores in
        // DeviceSettings.
        if(wManager.getDhcpInfo()==null)
            return "";
        int ipAddress = wManager.getDhcpInfo().gateway;
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf(((ipAddress >> 0) & 0xFF))).append('.');
        sb.append(String.valueOf(((ipAddress >> 8) & 0xFF))).append('.');
        sb.append(String.valueOf(((ipAddress >> 16) & 0xFF))).append('.');
        sb.append(String.valueOf(((ipAddress >> 24) & 0xFF)));
        return sb.toString();
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Every message hides the dialog and stops the search before what is examined, so one
            // result ends the search.
            mView.get().hideProgressDialog();
            initHelper.stopSearch();
            switch (msg.what){
                case 1:
                    LogHelper.d("blue","need init",null);
                    DeviceSettings.getInstance().setInitRequired(true);
                    mView.get().showNetInfo((DEVICE_NET_INFO_EX) msg.obj);
                    break;
                case 2: //search failed
                    mView.get().showToastInfo(R.string.device_init_search_failed,Toast.LENGTH_SHORT);
                    break;
                // What 3 means no initialization is needed, so the flag is cleared and the view
                // shows loading.
                case 3: //no need init
                    LogHelper.d("blue","not need init",null);
                    DeviceSettings.getInstance().setInitRequired(false);
                    mView.get().showLoading();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void next() {
        mView.get().showProgressDialog(R.string.common_msg_wait,false);
        // The connection check runs once, 3000 after next, on the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isConnectedToDeviceWifi()){
                    DeviceSettings.getInstance().setGatewayIp(getGatewayIp());
                    WifiHelper.bindProcessToWifi(context);
                    initHelper.startSearch();
                }else {
                    // Off the device network, only the dialog is hidden and no search or view
                    // change follows.
                    mView.get().hideProgressDialog();
                }
            }
        }, 3000);
    }

    private boolean isConnectedToDeviceWifi() {
        WifiInfo wifiInfo = WifiHelper.getWifiInfo();
        if(wifiInfo==null){
            return false;
        }else {
            String connectedSsid=wifiInfo.getSSID();
            // contains is used, so quotes around the SSID do not stop the sn from matching.
            if(connectedSsid.contains(DeviceSettings.getInstance().getSn())){
                return true;
            }else {
                return false;
            }
        }

    }
}
