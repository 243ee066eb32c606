/*
 * Lets the user pick a device type from lists built once at construction: all local types,
 * local-only types, and cloud types. start chooses which list to show from the device model and
 * the add way. setAddress and setDeviceName route a selection by login type, password state, SSID
 * and add way. They store the chosen type in the DeviceSettings singleton and tell the view to
 * refresh, finish, clear its list or wait for an online check. checkOnlineState hands the check to
 * a separate model whose result comes back through the handler, which either stores an SSID or
 * re-evaluates the view state.
 */
package app.devicesetup;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.device4.DeviceSettings;
import app.ui.ChannelListView;
import app.ui.DeviceSettingPresenter;

import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceTypePresenter<T extends ChannelListView, M extends DeviceSettings> extends BasePresenter<T> implements DeviceSettingPresenter {
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * presenter. what 0 carries the SSID string in obj; any other what re-evaluates the view
     * state. The progress dialog is hidden first in both cases, matching the dialog shown before
     * checkOnlineState in setAddress.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ((ChannelListView) AddDeviceTypePresenter.this.mView.get()).hideProgressDialog();
            if (msg.what == 0) {
                DeviceSettings.getInstance().setSsid((String) msg.obj);
                ((ChannelListView) AddDeviceTypePresenter.this.mView.get()).refresh();
                return;
            }
            AddDeviceTypePresenter.this.updateViewState();
        }
    };
    private List<String> cloudDeviceTypes;
    /**
     * A DeviceSettings made with new rather than taken from getInstance(), used only to run the
     * online checks.
     */
    M model = (M) new DeviceSettings();
    //本地设备的类型
    private List<String> localDeviceTypes;
    //所有的设备类型
    private List<String> deviceTypes;

    /**
     * The lists are built once here, so isCloudEnabled is read only at construction and later
     * config changes do not alter them.
     */
    public AddDeviceTypePresenter(T t) {
        super(t);
        LogHelper.d("blue", "AddDeviceTypeSelectPresenter Info = " + DeviceSettings.getInstance().toString(), null);
        initDeviceTypes();
        initLocalDeviceTypes();
        initCloudDeviceTypes();
    }

    /**
     * Shows the empty state when a password exists, the login type is 101 and the model contains
     * TYPE_LOGIN_RESTRICTED, or when the settings report cloud. Every other case, including a null
     * model, only hides the loading view.
     */
    private void updateViewState() {
        if (DeviceSettings.getInstance().getModel() != null) {
            //如果密码不为空，并且登录类型为101，并且设备型号包含该类型
            if (!TextUtils.isEmpty(AppContext.getUserManager().getLoginPassword())
                    && AppContext.getAccountProvider().getLoginType() == 101
                    && DeviceSettings.getInstance().getModel().contains(DeviceSettings.TYPE_LOGIN_RESTRICTED)) {
                this.mView.get().showEmpty();
            } else if (DeviceSettings.getInstance().isCloud()) {
                this.mView.get().showEmpty();
            } else {
                this.mView.get().hideLoading();
            }
        } else {
            this.mView.get().hideLoading();
        }
    }

    /**
     * Eight entries are always present. TYPE_LOCAL_NO_CLOUD is added only when cloud is disabled,
     * then the two restricted entries, giving 10 or 11 entries in this order.
     */
    private void initDeviceTypes() {
        deviceTypes = new ArrayList();
        deviceTypes.add(DeviceSettings.TYPE_LOCAL_FIRST);
        deviceTypes.add(DeviceSettings.TYPE_LOCAL_SECOND);
        deviceTypes.add(DeviceSettings.TYPE_LOCAL_THIRD);
        deviceTypes.add(DeviceSettings.TYPE_LOCAL_FOURTH);
        deviceTypes.add(DeviceSettings.TYPE_LOCAL_FIFTH);
        deviceTypes.add(DeviceSettings.TYPE_LOCAL_SSID);
        deviceTypes.add(DeviceSettings.TYPE_PASSWORD_FIRST);
        deviceTypes.add(DeviceSettings.TYPE_PASSWORD_SECOND);
        if (!AppContext.getConfigProvider().isCloudEnabled()) {
            deviceTypes.add(DeviceSettings.TYPE_LOCAL_NO_CLOUD);
        }
        deviceTypes.add(DeviceSettings.TYPE_LOGIN_RESTRICTED);
        deviceTypes.add(DeviceSettings.TYPE_ADD_RESTRICTED);
    }

    /**
     * Four cloud entries, which start appends after another list rather than showing on their own.
     */
    private void initCloudDeviceTypes() {
        cloudDeviceTypes = new ArrayList();
        cloudDeviceTypes.add(DeviceSettings.TYPE_CLOUD_FIRST);
        cloudDeviceTypes.add(DeviceSettings.TYPE_CLOUD_SECOND);
        cloudDeviceTypes.add(DeviceSettings.TYPE_CLOUD_THIRD);
        cloudDeviceTypes.add(DeviceSettings.TYPE_CLOUD_FOURTH);
    }

    /**
     * The first six entries of the full list plus TYPE_LOCAL_NO_CLOUD when cloud is disabled, so 6
     * or 7 entries. It has no password or restricted types.
     */
    private void initLocalDeviceTypes() {
        this.localDeviceTypes = new ArrayList();
        this.localDeviceTypes.add(DeviceSettings.TYPE_LOCAL_FIRST);
        this.localDeviceTypes.add(DeviceSettings.TYPE_LOCAL_SECOND);
        this.localDeviceTypes.add(DeviceSettings.TYPE_LOCAL_THIRD);
        this.localDeviceTypes.add(DeviceSettings.TYPE_LOCAL_FOURTH);
        this.localDeviceTypes.add(DeviceSettings.TYPE_LOCAL_FIFTH);
        this.localDeviceTypes.add(DeviceSettings.TYPE_LOCAL_SSID);
        if (!AppContext.getConfigProvider().isCloudEnabled()) {
            this.localDeviceTypes.add(DeviceSettings.TYPE_LOCAL_NO_CLOUD);
        }
    }

    @Override
    public void setDeviceName(String name) {
        // Any login type other than 101 only shows the unsupported toast and leaves the stored
        // type unchanged.
        if (AppContext.getAccountProvider().getLoginType() != 101) {
            ((ChannelListView) this.mView.get()).showToastInfo(R.string.cloud_add_device_not_support, 0);
        } else {
            // The type is stored before the checks below, so it stays set even when the toast for
            // an existing part is shown.
            DeviceSettings.getInstance().setType(name);
            // An empty password finishes at once. Otherwise the alarm-part store for the current
            // user is searched for the device SN: a match shows a toast, and no match clears the
            // list.
            if (TextUtils.isEmpty(AppContext.getUserManager().getLoginPassword())) {
                ((ChannelListView) this.mView.get()).finish2();
            } else if (AlarmPartDao.getInstance(AppContext.getInstance().getContext(), AppContext.getSessionManager().getUsername(3)).existAlarmPartBySn(DeviceSettings.getInstance().getSn())) {
                ((ChannelListView) this.mView.get()).showToastInfo(R.string.part_exit, 0);
            } else {
                ((ChannelListView) this.mView.get()).clearList();
            }
        }
    }

    @Override
    public int getIndex() {
        // Exposes the add way as the index; 101 and 102 are the values the other methods branch
        // on.
        return DeviceSettings.getInstance().getAddWay();
    }

    @Override
    public void setAddress(String address) {
        // The branches run in order and the first match wins. For example, with an empty password
        // and an address containing TYPE_CLOUD_FIRST, the second branch finishes before the later
        // cloud branch is reached. The first branch checks login type 100, while setDeviceName and
        // updateViewState check 101.
        String pwd = AppContext.getUserManager().getLoginPassword();
        if (!TextUtils.isEmpty(pwd) && AppContext.getAccountProvider().getLoginType() == 100 && address.contains(DeviceSettings.TYPE_LOGIN_RESTRICTED)) {
            ((ChannelListView) this.mView.get()).showToastInfo(R.string.cloud_add_device_not_support, 0);
        } else if (TextUtils.isEmpty(pwd) && (address.contains(DeviceSettings.TYPE_PASSWORD_SECOND) || address.contains(DeviceSettings.TYPE_PASSWORD_FIRST) || address.contains(DeviceSettings.TYPE_DEVICE_9) || address.contains(DeviceSettings.TYPE_DEVICE_8) || address.contains(DeviceSettings.TYPE_CLOUD_SECOND) || address.contains(DeviceSettings.TYPE_CLOUD_THIRD) || address.contains(DeviceSettings.TYPE_CLOUD_FOURTH) || address.contains(DeviceSettings.TYPE_CLOUD_FIRST))) {
            DeviceSettings.getInstance().setType(address);
            ((ChannelListView) this.mView.get()).finish2();
        } else if (!TextUtils.isEmpty(DeviceSettings.getInstance().getSsid())) {
            // When an SSID is already known, the given address is ignored and the type is forced
            // to TYPE_LOCAL_SSID.
            DeviceSettings.getInstance().setType(DeviceSettings.TYPE_LOCAL_SSID);
            ((ChannelListView) this.mView.get()).refresh();
        } else if (DeviceSettings.getInstance().getAddWay() == 102) {
            DeviceSettings.getInstance().setType(address);
            ((ChannelListView) this.mView.get()).refresh();
        } else if (DeviceSettings.getInstance().getAddWay() == 101) {
            // With add way 101, the two restricted entries only scroll the list to the top and
            // store no type.
            if (address.equals(DeviceSettings.TYPE_ADD_RESTRICTED) || address.equals(DeviceSettings.TYPE_LOGIN_RESTRICTED)) {
                ((ChannelListView) this.mView.get()).scrollTop();
            } else {
                DeviceSettings.getInstance().setType(address);
                ((ChannelListView) this.mView.get()).refresh();
            }
        } else if (address.contains(DeviceSettings.TYPE_CLOUD_SECOND) || address.contains(DeviceSettings.TYPE_CLOUD_THIRD) || address.contains(DeviceSettings.TYPE_CLOUD_FOURTH) || address.contains(DeviceSettings.TYPE_CLOUD_FIRST)) {
            DeviceSettings.getInstance().setType(address);
            ((ChannelListView) this.mView.get()).clearList();
        } else {
            // Fallback path. The dialog shown here is hidden by the handler once the model reports
            // the online check.
            DeviceSettings.getInstance().setType(address);
            ((ChannelListView) this.mView.get()).showProgressDialog(R.string.common_msg_wait, false);
            checkOnlineState();
        }
    }

    @Override
    public void start() {
        // Three layouts: a known device model selects channel 8 and appends the cloud types, add
        // way 101 shows only local types, and everything else shows all types plus cloud types.
        if (DeviceSettings.getInstance().getDeviceModel() != null) {
            ((ChannelListView) this.mView.get()).setChannel(8);
            ((ChannelListView) this.mView.get()).onItemClick2(0);
            ((ChannelListView) this.mView.get()).appendChannels(this.cloudDeviceTypes);//添加云设备的类型
        } else if (DeviceSettings.getInstance().getAddWay() == 101) {
            ((ChannelListView) this.mView.get()).showChannels(this.localDeviceTypes);
            ((ChannelListView) this.mView.get()).setChannel(8);
            ((ChannelListView) this.mView.get()).onItemClick2(8);
        } else {
            ((ChannelListView) this.mView.get()).showChannels(this.deviceTypes);
            ((ChannelListView) this.mView.get()).setChannel(0);
            ((ChannelListView) this.mView.get()).onItemClick2(0);
            ((ChannelListView) this.mView.get()).appendChannels(this.cloudDeviceTypes);
        }
    }

    /**
     * The cloud check runs only for a cloud device whose model is non-null and reports cloud, or
     * whose link type is 2. For example, a cloud device with a null model and link type 1 gets the
     * local check, as does any non-cloud device.
     */
    public void checkOnlineState() {
        LogHelper.d("blue", "checkIsOnline isCloud = " + DeviceSettings.getInstance().isCloudDevice(), null);
        if (DeviceSettings.getInstance().isCloudDevice()) {
            if ((DeviceSettings.getInstance().getModel() != null && DeviceSettings.getInstance().isCloud()) || DeviceSettings.getInstance().getLinkType() == 2) {
                LogHelper.d("blue", "type is cloud", null);
                this.model.checkCloudOnline(this.handler);
                return;
            }
            LogHelper.d("blue", "but type is not cloud", null);
            this.model.checkLocalOnline(this.handler);
            return;
        }
        this.model.checkLocalOnline(this.handler);
    }
}
