/*
 * Looks for the device whose serial number is stored in DeviceSettings on the LAN and shows its
 * network info depending on its init status. play starts the search, and messageHandler stops it
 * on any message; for code 2 it takes the first entry with a matching serial, while a miss or an
 * empty map sends the view to the scan-code state. pause saves a non-empty stored name through
 * renameDevice, and resume hides the dialog and stops the search.
 */
package app.devicesetup;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtility;

import java.util.HashMap;
import java.util.Map;

import app.device4.DeviceService;
import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.NetInfoView2;
import app.ui.PlayControlPresenter;
import device.DeviceSearcher;

public class LanDeviceInitPresenter<T extends NetInfoView2,M extends DeviceService> extends BasePresenter<T> implements PlayControlPresenter {
    private HashMap<String, DEVICE_NET_INFO_EX> searchResults;
    private DeviceSearcher searchHelper;
    /**
     * A fresh DeviceSettings object, separate from the getInstance() one the other methods read;
     * it is only used for renaming.
     */
    M loginModel  = (M) new DeviceSettings();

    public LanDeviceInitPresenter(T view) {
        super(view);
        searchHelper = new DeviceSearcher(messageHandler);
    }


    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            searchHelper.stopSearch();
            switch (msg.what) {
                case 2:
                    searchResults = (HashMap<String, DEVICE_NET_INFO_EX>) msg.obj;
                    if (searchResults.size() != 0) {
                        // Placeholder that is replaced on a match and only used when findDevice is
                        // true.
                        DEVICE_NET_INFO_EX resultNetInfoEx = new DEVICE_NET_INFO_EX();
                        boolean findDevice = false;
                        // get correct search result by serial number;
                        for (Map.Entry<String, DEVICE_NET_INFO_EX> entry : searchResults

                                .entrySet()) {
                            DEVICE_NET_INFO_EX netInfoEx = entry.getValue();
                            String sn = StringUtility.byteArray2String(netInfoEx.szSerialNo);
                            LogHelper.d("blue", "search sn = "+sn, null);
                            // A serial number must already be stored in DeviceSettings; the first
                            // entry whose decoded serial equals it wins and ends the loop.
                            if (DeviceSettings.getInstance().getSerialNumber().equals(sn)) {
                                findDevice = true;
                                resultNetInfoEx = netInfoEx;
                                break;
                            }
                        }
                        if(findDevice){
                            handleDeviceStatus(resultNetInfoEx);
                        } else {
                            mView.get().showScanCode();
                        }
                    } else {
                        mView.get().showScanCode();
                    }
                    break;
            }
        }
    };

    @Override
    public void play() {
        mView.get().showProgressDialog(R.string.common_msg_wait,false);
        searchHelper.startSearch();
    }

    public void handleDeviceStatus(DEVICE_NET_INFO_EX netInfoEx) {
        // only the last init status byte is compared
        byte[] initStatus = StringHelper.getByteArray(netInfoEx.byInitStatus);
        // The byte is signed, so temp lies in -128..127; only 1 shows the network info, and 0, 2
        // or any other value clears it.
        int temp = initStatus[initStatus.length -1];
        if (temp == 1) {
            mView.get().showNetInfo(netInfoEx);
        } else {
            mView.get().clearNetInfo();
        }
    }

    @Override
    public void pause(){
        String name = DeviceSettings.getInstance().getDeviceName();
        // Renaming is skipped when no name, or an empty one, is stored.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        loginModel.renameDevice(DeviceSettings.getInstance().getSerialNumber(),name);
    }

    @Override
    public void resume(){
        mView.get().hideProgressDialog();
        searchHelper.stopSearch();
    }

}
