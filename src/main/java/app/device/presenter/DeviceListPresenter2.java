/*
 * Keeps two device lists and refreshes them through a DeviceQueryManager model whose replies come
 * back through DHBaseHandler callbacks. A successful setStreamOption calls fetchAllDevices, whose
 * reply fills both lists and calls refreshDeviceList. That reply replaces visibleDevices, shows it
 * and passes a copy to updateXvrAndTelrilorDevices, which shows the list the model returns.
 * dismissStream runs a DeviceListTask whose callback deviceListResult re-enters setStreamOption.
 * Handlers mutate the shared lists, so the order in which replies arrive decides what the view
 * ends up showing.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Message;

import app.contract.DeviceStreamPresenter;
import app.contract.DeviceStreamView;
import app.devicecontrol.DeviceOperationService;
import app.devicecontrol.DeviceQueryManager;
import provider.AppContext;
import com.cloud.buss.task.DeviceListTask;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

public class DeviceListPresenter2<T extends DeviceStreamView, M extends DeviceOperationService> extends BasePresenter<T>
        implements DeviceStreamPresenter, DeviceListTask.DeviceListCallBack {

    private M model;

    /**
     * The list the view displays, possibly with one device moved to the front. refreshDeviceList
     * replaces it with the model's reply list, so it is not always a copy of allDevices.
     */
    private List<Device> visibleDevices;

    /**
     * setStreamDevices stores the caller's list here, so the later clear() calls in setStreamType
     * and fetchAllDevices empty that caller-owned list too.
     */
    private List<Device> allDevices;

    public DeviceListPresenter2(T view){
        super(view);
        model=(M)(new DeviceQueryManager());
        visibleDevices=new ArrayList<>();
        allDevices=new ArrayList<>();
    }

    @Override
    public void selectStreamDevice(final Device device) {
        // On success every device's top flag is cleared first. If the chosen device was already on
        // top, the list returns to allDevices order. Otherwise the device is flagged and moved to
        // the front, e.g. [A,B,C] with C selected becomes [C,A,B].
        DHBaseHandler dhBaseHandler=new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                if(msg.what==1){
                    if(device.isTopDevice()){
                        for(Device item:allDevices){
                            item.setTopDevice(false);
                        }
                        visibleDevices.clear();
                        visibleDevices.addAll(allDevices);
                        mView.get().showStreamList(visibleDevices,false,true);
                        mView.get().setStreamVisible(true);
                    }else{
                        for(Device item:allDevices){
                            item.setTopDevice(false);
                        }
                        visibleDevices.clear();
                        visibleDevices.addAll(allDevices);
                        device.setTopDevice(true);
                        mView.get().setStreamChecked(true);
                        // Removing before inserting at index 0 keeps the device from appearing
                        // twice.
                        visibleDevices.remove(device);
                        visibleDevices.add(0,device);
                        mView.get().showStreamList(visibleDevices,false,true);
                    }
                }
            }
        };
        model.modifyDevice(device, dhBaseHandler);
    }

    @Override
    public void setStreamDevices(List<Device> devices) {
        allDevices=devices;
    }

    @Override
    public boolean isStreamEnabled() {
        boolean result = false;
        // Compares the refresh date stored for this account with today formatted by the app's date
        // format. The method returns true only when the two strings match exactly.
        String curAccount=AppContext.getUserInfo().getAccountEmail();
        String refreshTime = AppContext.getPreferences().getRefreshDate(curAccount);
        SimpleDateFormat cur = AppContext.getAppConfig().getDateFormat();
        String today = cur.format(System.currentTimeMillis());
        if (refreshTime.equals(today)) {
            result=true;
        }
        return result;
    }

    @Override
    public void setStreamOption(int result,boolean isCacheOrg) {
        // A fast double click drops the call, and this also applies when the call comes from
        // deviceListResult.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        // Nothing is loaded while the view is inactive.
        if (!mView.get().isViewActive()) {
            return;
        }
        // Any result other than 20000 disables streaming and, for the cached path (isCacheOrg
        // true), also hides the list.
        if (result == 20000) {
            fetchAllDevices(isCacheOrg);
            // 刷新成功、已登录且账号类型为101时，获取分路配置信息
            if (AppContext.getAppConfig().isLogin() && AppContext.getAppConfig().getLoginType() == 101) {
                LogUtil.i("getVideoPlaySizeConfig");
                loadVideoPlaySizeConfig();
            }
        } else {
            mView.get().setStreamEnabled(false);
            if (isCacheOrg) {
                mView.get().setStreamListVisible(false);
            }
        }
    }

    @Override
    public void applyStreamConfig(Context context, List<DeviceStreamConfig> streamConfigs) {
        model.setStreamConfigs(context,streamConfigs);
    }

    @Override
    public void deviceListResult(int result) {
        setStreamOption(result,true);
    }

    @Override
    public void setStreamCredentials(String username, String password) {
        // Only the first visible device whose cloud SN equals username, ignoring case, gets
        // password through setIsOnline. The break leaves later matches untouched.
        if (username == null || password == null || visibleDevices == null) {
            return;
        }
        Iterator<Device> iterator = this.visibleDevices.iterator();
        while (iterator.hasNext()) {
            Device device = iterator.next();
            if (device.getCloudDevice() != null && username.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                device.getCloudDevice().setIsOnline(password);
                mView.get().showStreamName(username);
                break;
            }
        }
    }

    @Override
    public void dismissStream() {
        String str_user = AppContext.getUserInfo().getUsername(3);
        String str_password = AppContext.getAccountService().getLoginPassword();
        // Each call builds a new task with this presenter as callback, and runs it on a new cached
        // thread pool. Its result returns through deviceListResult with isCacheOrg set to true.
        DeviceListTask orgTask = new DeviceListTask(AppContext.getAppConfig().getContext(), str_user,  str_password, this);
        orgTask.setIsManualRefresh(true);
        orgTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void updateXvrAndTelrilorDevices(final List<Device> devices) {
        DHBaseHandler dhBaseHandler=new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                if(msg.what==1){
                    List<Device> list= (List<Device>)msg.obj;
                    mView.get().showStreamDevices(list);
                }else{
                    // A failed reply is only logged, so the view keeps whatever it last showed.
                    LogUtil.d("kwalker", "updateXvrAndTelrilorDevice error");
                }
            }
        };
        model.deleteDevices(devices, dhBaseHandler);
    }

    private void loadVideoPlaySizeConfig(){
        if (mView == null || mView.get() == null) {
            return;
        }
        DHBaseHandler dhBaseHandler=new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                if(msg.what==1){
                    List<DeviceStreamConfig> list= (List<DeviceStreamConfig>)msg.obj;
                    mView.get().showStreamConfigs(list);
                }
            }
        };
        model.initDevices(dhBaseHandler);
    }

    @Override
    public void setStreamType(final DeviceConstantHelper.DeviceType deviceType) {
        mView.get().setStreamLoading(true);
        DHBaseHandler dhBaseHandler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                mView.get().setStreamLoading(false);
                // Both lists are cleared before success is checked, so a failed reply makes the
                // else branch show an empty list.
                visibleDevices.clear();
                allDevices.clear();
                if(msg.what==1){
                    List<Device> devices = (List<Device>) msg.obj;
                    allDevices.addAll(devices);
                    visibleDevices.addAll(devices);
                    // On success both lists hold the filtered devices, and they are then synced
                    // through refreshDeviceList.
                    refreshDeviceList(visibleDevices);
                }else{
                    mView.get().showStreamList(visibleDevices,false,true);
                }
            }
        };
        model.setDeviceType(deviceType, false, dhBaseHandler);
    }

    private void fetchAllDevices(final boolean isCacheOrg){
        mView.get().setStreamLoading(true);
        DHBaseHandler dhBaseHandler=new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                mView.get().setStreamLoading(false);
                visibleDevices.clear();
                // On failure the lists are emptied but the view is not redrawn, so it keeps its
                // previous rows.
                allDevices.clear();
                if(msg.what==1){
                    List<Device> devices= (List<Device>)msg.obj;
                    allDevices.addAll(devices);
                    visibleDevices.addAll(devices);
                    refreshDeviceList(visibleDevices);
                }
            }
        };
        // DeviceType.all requests every type; the second argument is false, as in setStreamType.
        model.setDeviceType(DeviceConstantHelper.DeviceType.all, false,dhBaseHandler);
    }

    public void refreshDeviceList(List<Device> devices){
        // The spinner goes on again here, right after the caller's handler turned it off, and
        // stays on until this reply arrives.
        mView.get().setStreamLoading(true);
        DHBaseHandler dhBaseHandler=new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                mView.get().setStreamLoading(false);
                if(msg.what==1){
                    List<Device> devices= (List<Device>) msg.obj;
                    // The reply list itself becomes visibleDevices, so visibleDevices and
                    // allDevices are now separate lists that can drift apart.
                    visibleDevices = devices;
                    mView.get().showStreamList(visibleDevices, false, true);
                    // A copy is passed so the model can change that list without affecting
                    // visibleDevices.
                    List<Device>list=new ArrayList<>();
                    list.addAll(visibleDevices);
                    updateXvrAndTelrilorDevices(list);
                }else{
                    mView.get().showStreamList(visibleDevices,false,true);
                }
            }
        };
        //调用刷新同步接口，获取拥有的设备列表
        model.addDevices(devices, dhBaseHandler);
    }

    @Override
    public void addStreamDevices(List<Device> devices) {
        // The caller's list is copied for the same reason before it reaches the model.
        List<Device> list=new ArrayList<>();
        list.addAll(devices);
        updateXvrAndTelrilorDevices(list);
    }
}
