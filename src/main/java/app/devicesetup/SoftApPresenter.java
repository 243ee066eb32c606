/*
 * Guides connecting to the device's own Wi-Fi hotspot. loadSteps and onStart fill the view from
 * DeviceSettings. next waits, then checks whether the connected SSID contains the stored sn. If it
 * does, the gateway IP is saved, the process is bound to Wi-Fi and a PreInitSearcher is started.
 * The searcher's result comes back to handler, which records whether the device needs
 * initialization.
 */
package app.devicesetup;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.device4.DeviceSettings;
import app.ui.NetConfigView2;
import app.ui.StepPresenter2;
import com.mm.android.DMSSVDP.R;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddbase.helper.WifiHelper;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import device.PreInitSearcher;

public class SoftApPresenter<T extends NetConfigView2> extends BasePresenter<T> implements StepPresenter2 {

    private PreInitSearcher helper;

    private Context context;

    public SoftApPresenter(T view,Context context) {
        super(view);
        this.context = context;
        // Field initializers run before this constructor body, so handler is already built when
        // passed to the searcher.
        this.helper = new PreInitSearcher(handler);
    }

    @Override
    public void loadSteps() {
        String password = DeviceSettings.getInstance().getSoftApPassword();
        // showPort(0) is called only when a soft-AP password is stored; otherwise the view is left
        // unchanged.
        if(!TextUtils.isEmpty(password)) {
            mView.get().showPort(0);
        }
    }

    @Override
    public void onStart() {
        String initName = "AlarmStation-XXXX";
        if(DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.SOFT_AP_TYPE)){
            String showTips  = context.getString(R.string.add_device_softap_hot_tips);
            // The fixed hotspot name is formatted into the tip string, and the tip is shown only
            // for soft-AP device types.
            String conetent = String.format(showTips,initName);
            mView.get().showIp(conetent);
        }
    }

    public String getGatewayIp() {
        WifiManager wManager =(WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With no DHCP info, the empty string is returned, and next stores it as the gateway IP.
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

    @Override
    public void next() {

        mView.get().showProgressDialog(R.string.common_msg_wait,false);
        // The check runs once, 3000 after the dialog appears, on the looper of the thread that
        // called next.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(isConnectedToDeviceWifi()){
                    DeviceSettings.getInstance().setGatewayIp(getGatewayIp());
                    WifiHelper.bindProcessToWifi(context);
                    helper.startSearch();
                }else {
                    mView.get().hideProgressDialog();
                    // When not on the device's network, no search runs; the dialog is hidden and
                    // the view goes to showNetSuccess.
                    mView.get().showNetSuccess();
                }
            }
        }, 3000);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Every result hides the dialog and stops the searcher, so the first message ends the
            // search.
            mView.get().hideProgressDialog();
            helper.stopSearch();
            switch (msg.what){
                case 1:
                    LogHelper.d("blue","need init",null);
                    DeviceSettings.getInstance().setInitRequired(true);
                    // What 1 carries the found device's network info as DEVICE_NET_INFO_EX.
                    mView.get().showNetInfo((DEVICE_NET_INFO_EX) msg.obj);
                    break;
                case 2: //search failed
                    mView.get().showToastInfo(R.string.device_init_search_failed,Toast.LENGTH_SHORT);
                    break;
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

    private boolean isConnectedToDeviceWifi() {
        WifiInfo wifiInfo = WifiHelper.getWifiInfo();
        if(wifiInfo==null){
            return false;
        }else {
            String connectedSsid=wifiInfo.getSSID();
            // contains is used, so the quotes that getSSID may wrap around the name do not affect
            // the match.
            if(connectedSsid.contains(DeviceSettings.getInstance().getSn())){
                return true;
            }else {
                return false;
            }
        }

    }}
