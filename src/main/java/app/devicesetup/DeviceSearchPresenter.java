/*
 * Runs a LAN device search through DeviceSearcher and turns its results into DeviceSearchInfo
 * entries for the view. startSearch shows a wait dialog and starts the searcher, which reports
 * back through messageHandler; only message code 2 carries a result map, keyed by the name each
 * device is listed under. addDevice writes the chosen device's serial and IP into the shared
 * DeviceSettings singleton, then resolves a model that picks the next view state.
 */
package app.devicesetup;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.StringUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.SearchPresenter;
import app.ui.SearchResultView;
import device.DeviceSearcher;

public class DeviceSearchPresenter<T extends SearchResultView> extends BasePresenter<T> implements SearchPresenter {
    /**
     * Raw result map from the searcher, replaced on each code-2 message.
     */
    private HashMap<String, DEVICE_NET_INFO_EX> searchResults;
    private DeviceSearcher searchHelper;
    //Get SearchedDevices by this list
    private List<DeviceSearchInfo> searchedDevices = new ArrayList();

    public DeviceSearchPresenter(T view) {
        super(view);
        // Field initializers, messageHandler included, run after super(view) and before this line,
        // so the searcher receives a non-null handler.
        this.searchHelper = new DeviceSearcher(this.messageHandler);
    }

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message ends the search and hides the wait dialog, including codes the switch
            // ignores.
            DeviceSearchPresenter.this.stopSearch();
            switch (msg.what) {
                case 2:
                    DeviceSearchPresenter.this.searchResults = (HashMap) msg.obj;
                    ((SearchResultView) DeviceSearchPresenter.this.mView.get()).showResultCount(searchResults.size());
                    // An empty map only updates the count; the list already on screen is neither
                    // cleared nor sent again.
                    if (searchResults.size() != 0) {
                        // The list is reused across searches, so it is emptied before refilling or
                        // devices from an earlier search would stay.
                        searchedDevices.clear();
                        for (Map.Entry<String, DEVICE_NET_INFO_EX> entry : searchResults

                                .entrySet()) {
                            DeviceSearchInfo device = new DeviceSearchInfo();
                            DEVICE_NET_INFO_EX netInfoEx = entry.getValue();
                            String sn = StringUtility.byteArray2String(netInfoEx.szSerialNo);
                            String ip = StringUtility.byteArray2String(netInfoEx.szIP);
                            String deviceType = StringUtility.byteArray2String(netInfoEx.szDeviceType);
                            String detailType = StringUtility.byteArray2String(netInfoEx.szDetailType);
                            device.setName(entry.getKey());
                            device.setSn(sn);
                            device.setDeviceType(deviceType);
                            device.setDetailType(detailType);
                            if (!TextUtils.isEmpty(ip)) {
                                int pointNum = 0;
                                for (String bit : ip.split("\\.")

                                        ) {
                                    pointNum++;
                                }
                                if (pointNum == 4) {
                                    device.setIp(ip);
                                }
                            }
                            searchedDevices.add(device);
                        }
                        ((SearchResultView) DeviceSearchPresenter.this.mView.get()).showSearchResults(searchedDevices);
                    }
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public void addDevice(DeviceSearchInfo info) {
        DeviceSettings.getInstance().setSerialNumber(info.getSn());
        DeviceSettings.getInstance().setIp(info.getIp());
        // An empty model hides the searching state; otherwise the model is stored and the view
        // shows its empty state.
        String result = DeviceSettings.resolveDeviceModel(info);
        if (TextUtils.isEmpty(result)) {
            mView.get().hideSearching();
        } else {
            DeviceSettings.getInstance().setDeviceModel(result);
            mView.get().showSearchEmpty();
        }
    }

    @Override
    public void startSearch() {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        mView.get().showSearching();
        this.searchHelper.startSearch();
    }

    @Override
    public void stopSearch() {
        mView.get().hideProgressDialog();
        this.searchHelper.stopSearch();
    }
}
