/*
 * Drives a device-add detail screen from the shared add info that DeviceSettings.getAddInfo()
 * exposes: it sets up the view's fields, checks input, and chooses between a cloud add and a local
 * add. A cloud add goes through cloudAdder, which reports codes back to resultHandler. A local add
 * logs in on a worker thread, stores the device through the model and opens a preview screen that
 * depends on the device type. When the serial-param option is off, the last preview target is kept
 * in pendingStep and previewBundle, so that onResult for request 306 can open it again. Room
 * numbers are requested through previewHelper and reported to loginResultHandler, and onStop is
 * where the add route is chosen and started.
 */
package app.devicesetup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDK_MULTIPLAY_EN;
import com.mm.android.deviceaddbase.helper.TelriLorHelper;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginModeCache;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.bean.DeviceAddInfoCache;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;

import app.ui.SettingsView;
import app.ui.SetupPresenter;
import app.device4.DeviceService;
import app.device4.DeviceSettings;
import device.DeviceAddPresenter;
import device.NtpConfigurator;
import device.RoomNumberAssigner;
import com.mm.android.DMSSVDP.R;
import provider.AppContext;
import alarm.AlarmPartManager;

/**
 * Presenter for a view of type T. Whatever M is, the model is always a DeviceSettings, created in
 * the constructor. Every screen-state read goes through DeviceSettings.getAddInfo() rather than
 * through fields held here.
 */
public class DeviceDetailPresenter<T extends SettingsView, M extends DeviceService> extends BasePresenter<T> implements SetupPresenter {

    /**
     * Assigned once in the constructor. Used for createDevice, the add* inserts, isNameExist and
     * getChannelIds.
     */
    M model;
    /**
     * Used for the alert dialog, DAO lookups, the country preference, alarm parts and the model
     * inserts that take a context.
     */
    private Context context;

    /**
     * Posts its check and bind outcomes to resultHandler. The catalog in its getDeviceAddInfo()
     * decides which cloud preview screen opens.
     */
    private DeviceAddPresenter cloudAdder;
    /**
     * Started from onPause when a room number is needed. It reports 1 or -1 to loginResultHandler.
     */
    private RoomNumberAssigner previewHelper;
    /**
     * Only used to push the NTP config for device types 2 and 3. Its messages go to idleHandler,
     * which ignores them.
     */
    private NtpConfigurator localAdder;
    /**
     * The bundle last handed to a preview screen while the serial-param option is off. It starts
     * empty and is only read when request 306 comes back.
     */
    private Bundle previewBundle = new Bundle();
    /**
     * -1 means no step has been remembered. The values 0, 2, 3, 4 and 5 map to the preview screens
     * listed in onResult.
     */
    private int pendingStep = -1;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter.
     * Messages from cloudAdder therefore run on that thread, not on the sender's thread.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every code, including unknown ones, first closes the progress dialog that goCloudAdd
            // opened.
            mView.get().hideProgressDialog();
            switch (msg.what) {
                case 700:
                    mView.get().showToastInfo(R.string.cloud_add_device_no_register, Toast.LENGTH_SHORT);
                    break;
                case 701:
                    mView.get().showToastInfo(R.string.cloud_add_device_bound_by_self, Toast.LENGTH_SHORT);
                    break;
                case 13046:
                    mView.get().showToastInfo(R.string.device_type_in_black_list, Toast.LENGTH_SHORT);
                    break;
                case 13045:
                    mView.get().showToastInfo(R.string.device_in_black_list, Toast.LENGTH_SHORT);
                    break;
                case 702:
                    // For 702, msg.obj must be a String message; it is shown in a dialog with a
                    // single confirm button. For 703 the same String is shown as a toast.
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
                    builder.setMessage((String) msg.obj);
                    builder.setPositiveButton(R.string.common_confirm, null);
                    builder.show();
                    break;
                case 703:
                    mView.get().showToastInfo((String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                case 704:
                    mView.get().showToastInfo(R.string.cloud_add_device_p2p_offline, Toast.LENGTH_SHORT);
                    break;
                case 705:
                    mView.get().showToastInfo(R.string.common_connect_failed, Toast.LENGTH_SHORT);
                    break;
                case 706:
                    mView.get().showToastInfo(R.string.cloud_add_device_not_support, Toast.LENGTH_SHORT);
                    break;
                case 709:
                    // arg1 and arg2 are passed through unchanged as the error code and the second
                    // login-error value.
                    mView.get().showLoginError(msg.arg1, msg.arg2);
                    break;
                case 708:
                    mView.get().showToastInfo(R.string.bind_device_failed, Toast.LENGTH_SHORT);
                    break;
                case 901:
                    mView.get().showToastInfo(R.string.mobile_common_bec_user_account_error, Toast.LENGTH_SHORT);
					break;
                case 902:
                    mView.get().showToastInfo(R.string.login_user_locked, Toast.LENGTH_SHORT);
                    break;
                case 800:// go local add
                    LogHelper.d("blue", "go local add with cloud failed", null);
                    // Force mode 1 adds a notice before the fallback. goLocalAdd still checks the
                    // input and the room number again, so the fallback can stop at a toast.
                    if (DeviceSettings.getAddInfo().getForceMode() == 1) {
                        mView.get().showToastInfo(R.string.device_add_only_to_local);
                    }
                    goLocalAdd();
                    break;
                // msg.obj must be a DeviceEntity here, and cloudAdder.getDeviceAddInfo() must already
                // hold the queried info. The bundle matches the ones built in onCreate and
                // onResult.
                case 801:
                    Bundle bundle = new Bundle();
                    bundle.putString("previewType", "cloud");
                    bundle.putString("deviceSN", mView.get().getSerialNumber());
                    bundle.putBoolean("play_show_settings", false);
                    bundle.putBoolean("play_show_none", true);
                    // A channel count of 0 or 1 gives a single window; a count of 4, for example,
                    // puts false.
                    if (((DeviceEntity) msg.obj).getChannelCount() <= 1) {
                        bundle.putBoolean("play_with_single_window", true);
                    } else {
                        bundle.putBoolean("play_with_single_window", false);
                    }

                    // The catalog is checked for null before any contains call. A catalog
                    // containing "Doorbell" or "VTO" wins over "ARC", and only the door branch
                    // with the serial-param option off records a pending step.
                    if (cloudAdder.getDeviceAddInfo().getCatalog() != null && (cloudAdder.getDeviceAddInfo().getCatalog().contains("Doorbell")
                            || cloudAdder.getDeviceAddInfo().getCatalog().contains("VTO"))) {
                        if (OEMMoudle.instance().isSeriaParamEnabled()){
                            mView.get().goDoorCloudPreview(bundle);
                        }else {
                            // Remembers step 3 and its bundle so that a later result for request
                            // 306 can replay goDoorCloudPreview with the same bundle.
                            pendingStep = 3;
                            previewBundle = bundle;
                            mView.get().goDoorCloudPreview(previewBundle);
                        }
                    } else if (cloudAdder.getDeviceAddInfo().getCatalog() != null && cloudAdder.getDeviceAddInfo().getCatalog().contains("ARC")) {
                        // The ARC gate preview also needs the stored entity. It is looked up by
                        // serial number in the DAO opened for getUsername(3) of the account
                        // service.
                        DeviceEntity arcEntity = DeviceDao.getInstance(context, AppContext.getAccountService()
                                .getUsername(3)).getDeviceBySN(mView
                                .get().getSerialNumber());
                        bundle.putSerializable(AppConstant.DEVICE, arcEntity);
                        mView.get().goArc3000GatePreview(bundle);
                    } else {
                        mView.get().goCloudPreview(bundle);
                    }
                    break;
                case 802:
                    mView.get().goDeviceList();
                    break;
                case 803:
                    mView.get().goTimeZoneConfig((DeviceEntity) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the room number results from previewHelper. On -1, msg.obj must be an Integer error
     * id. Only ids 199 and 220 are forwarded to showLoginError, with -1 as the second value.
     */
    Handler loginResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mView.get().showRoomNumberState(1);
                    break;
                case -1:
                    mView.get().showRoomNumberState(-1);
                    // msg.obj must be a non-null Integer here, because the cast unboxes it.
                    int errorId = (int) msg.obj;
                    if (errorId == 199 || errorId == 220) {
                        mView.get().showLoginError(errorId, -1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles nothing: the base handleMessage does nothing by default, so results from localAdder
     * are dropped.
     */
    Handler idleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Receives message 11 from handleMustLogin. Posting it lets goCloudAdd run on this handler's
     * looper thread instead of the worker thread that runs addDeviceLocal.
     */
    Handler cloudLoginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    // Force mode 0 gets a notice that the device can only go to the cloud, and
                    // then the cloud add runs anyway.
                    if (DeviceSettings.getAddInfo().getForceMode() == 0) {
                        mView.get().showToastInfo(R.string.device_add_only_to_cloud);
                    }
                    goCloudAdd();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The handler fields are instance initializers, so they already exist when this body passes
     * them to the helpers.
     */
    public DeviceDetailPresenter(T t, Context context) {
        super(t);
        this.context = context;
        cloudAdder = new DeviceAddPresenter(resultHandler, context);
        previewHelper = new RoomNumberAssigner(loginResultHandler);
        localAdder = new NtpConfigurator(idleHandler);
        // Unchecked cast: whatever M is declared as, the object is always a DeviceSettings.
        model = (M) new DeviceSettings();
        // Logs the whole add info, as returned by its toString, once when the presenter is built.
        LogHelper.d("blue", "DeviceDetailPresenter Info = " + DeviceSettings.getAddInfo().toString(), null);
    }

    /**
     * Register mode is locked for way 100, for way 102 with device type 2 or 3, for way 101 with
     * type 1, or when the tag has any main or cloud marker. For example, way 101 with type 1 is
     * locked and shows the gateway add type.
     */
    @Override
    public void setEnabledFlag(boolean flag) {
        if (getAddWay() == 100 || (getAddWay() == 102 && (getDeviceType() == 2 || getDeviceType() == 3)) || getAccountTag().contains(DeviceSettings.TAG_MAIN)
                || getAccountTag().contains(DeviceSettings.CLOUD_SECOND) || getAccountTag().contains(DeviceSettings.CLOUD_THIRD) || getAccountTag().contains(DeviceSettings.TAG_MAIN_ALT) || (getAddWay() == 101 && getDeviceType() == 1)) {
            mView.get().setRegisterModeEnabled(false);
        } else {
            mView.get().setRegisterModeEnabled(true);
        }

        if (getAddWay() == 101 && getDeviceType() == 1) {
            mView.get().showRegisterMode(DeviceSettings.ADD_TYPE_GATEWAY);
        } else {
            mView.get().showRegisterMode(getAddType());
        }

        if (getAddType() == DeviceSettings.ADD_TYPE_SN) {
            // Index 0 is the serial-number field, 1 the IP field and 2 the address field. Null
            // saved values are shown as "", and an add type matching none of these leaves the
            // field untouched.
            mView.get().showSnOrAddress(0, getSavedSn() != null ? getSavedSn() : "");
        } else if (getAddType() == DeviceSettings.ADD_TYPE_IP) {
            mView.get().showSnOrAddress(1, getIpAddress() != null ? getIpAddress() : "");
        } else if (getAddType() == DeviceSettings.ADD_TYPE_ADDRESS || getAddType() ==
                DeviceSettings.ADD_TYPE_ADDRESS_ALT) {
            mView.get().showSnOrAddress(2, "");
        }
        if (!flag) {
            // With flag false, the stored account is filled in; an empty username shows as "admin"
            // and an empty password as "".
            mView.get().showAccount(getUsername2(), getPassword());
        }
        mView.get().setRoomNumberVisibility(needsRoom() ? View.VISIBLE : View.GONE);
        mView.get().showRoomNumber(isOnlyLocal());
        if (getAccountTag() != null && getAccountTag().contains(DeviceSettings.TAG_HIDE_OPTIONS)) {
            mView.get().setUsernameVisibility(View.GONE);
        }
        // By Java precedence this reads (!default && !hide) || way != 100. So the reason row is
        // visible only for way 100 when the add is default-cloud or the tag holds the hide-options
        // marker. For example, way 100 with neither of those gives GONE.
        mView.get().setCheckReasonVisibility(!isDefaultCloud() && !getAccountTag().contains(DeviceSettings.TAG_HIDE_OPTIONS)
                || getAddWay() != 100 ? View.GONE : View.VISIBLE);

        mView.get().hideDeviceRows(DeviceSettings.getAddInfo().isChecked());
    }


    /**
     * The bundle must carry a DeviceEntity under "deviceEntity". It builds the same preview bundle
     * as resultHandler code 801, but it has no ARC branch, so ARC catalogs open the generic cloud
     * preview.
     */
    @Override
    public void onCreate(Bundle bundle) {
            DeviceEntity deviceEntity = (DeviceEntity) bundle.getSerializable("deviceEntity");
            Bundle fenceBundle = new Bundle();
            fenceBundle.putString("previewType", "cloud");
            fenceBundle.putString("deviceSN", mView.get().getSerialNumber());
            fenceBundle.putBoolean("play_show_settings", false);
            fenceBundle.putBoolean("play_show_none", true);
            if (deviceEntity.getChannelCount() <= 1) {
                fenceBundle.putBoolean("play_with_single_window", true);
            } else {
                fenceBundle.putBoolean("play_with_single_window", false);
            }
            if (cloudAdder.getDeviceAddInfo().getCatalog()!= null && (cloudAdder.getDeviceAddInfo().getCatalog()
                    .contains("Doorbell") || cloudAdder.getDeviceAddInfo().getCatalog().contains
                    ("VTO"))) {
                if (OEMMoudle.instance().isSeriaParamEnabled()){
                    mView.get().goDoorCloudPreview(fenceBundle);
                }else {
                    pendingStep = 3;
                    previewBundle = fenceBundle;
                    mView.get().goDoorCloudPreview(previewBundle);
                }
            }else {
                mView.get().goCloudPreview(fenceBundle);
            }
    }

    /**
     * The exit mode is 1 for way 100 without a page tag, 2 for way 100 with one, and 0 for every
     * other way.
     */
    @Override
    public void onStart() {
        if (getAddWay() == 100) {
            mView.get().exitPage(TextUtils.isEmpty(DeviceSettings.getAddInfo().getPageTag()) ? 1 : 2);
        } else {
            mView.get().exitPage(0);
        }
    }

    /**
     * Returns the serial number kept in the add info. setEnabledFlag shows it in the serial-number
     * field, with null shown as "".
     */
    public String getSavedSn() {
        return DeviceSettings.getAddInfo().getSn();
    }

    @Override
    public void onResult(int request, int result, Intent data) {
        // Only a successful 156 result whose intent sets timeZonePreview reopens the cloud
        // preview. The entity comes from the intent's "deviceEntity" extra, and the dispatch by
        // catalog matches resultHandler code 801.
        if (request == 156
                && result == Activity.RESULT_OK && null != data && data.getBooleanExtra("timeZonePreview", false)){
            DeviceEntity deviceEntity = (DeviceEntity) data.getSerializableExtra("deviceEntity");
            Bundle fenceBundle = new Bundle();
            fenceBundle.putString("previewType", "cloud");
            fenceBundle.putString("deviceSN", mView.get().getSerialNumber());
            fenceBundle.putBoolean("play_show_settings", false);
            fenceBundle.putBoolean("play_show_none", true);

            if (deviceEntity.getChannelCount() <= 1) {
                fenceBundle.putBoolean("play_with_single_window", true);
            } else {
                fenceBundle.putBoolean("play_with_single_window", false);
            }
            if (cloudAdder.getDeviceAddInfo().getCatalog()!= null && (cloudAdder.getDeviceAddInfo().getCatalog()
                    .contains("Doorbell") || cloudAdder.getDeviceAddInfo().getCatalog().contains
                    ("VTO"))) {
                if (OEMMoudle.instance().isSeriaParamEnabled()){
                    mView.get().goDoorCloudPreview(fenceBundle);
                }else {
                    pendingStep = 3;
                    previewBundle = fenceBundle;
                    mView.get().goDoorCloudPreview(previewBundle);
                }
            } else if (cloudAdder.getDeviceAddInfo().getCatalog()!= null && cloudAdder.getDeviceAddInfo().getCatalog().contains("ARC")) {
            	DeviceEntity arcEntity = DeviceDao.getInstance(context,
            			AppContext.getAccountService()
                                .getUsername(3)).getDeviceBySN(mView
                                .get().getSerialNumber());
            	fenceBundle.putSerializable(AppConstant.DEVICE, arcEntity);
            	mView.get().goArc3000GatePreview(fenceBundle);
            } else {
                mView.get().goCloudPreview(fenceBundle);
            }
        }
        // Request 306 replays the screen remembered in pendingStep with previewBundle. Steps 0, 2,
        // 4 and 5 match goLocalPreview, goDoorLocalPreview, goTelrilor and goDoorAccessPreview in
        // addDeviceLocal. pendingStep is not cleared here, so a later 306 result replays the same
        // step again.
        if (request == 306){
            if (pendingStep == 0){
                mView.get().goLocalPreview(previewBundle);
            }
            if (pendingStep == 2){
                mView.get().goDoorLocalPreview(previewBundle);
            }
            if (pendingStep == 3){
                mView.get().goDoorCloudPreview(previewBundle);
            }
            if (pendingStep == 4){
                mView.get().goTelrilor(previewBundle);
            }
            if (pendingStep == 5){
                mView.get().goDoorAccessPreview(previewBundle);
            }
        }
    }

    /**
     * Chooses and starts the add. An empty login password counts as not logged in. The country
     * saved under "isFirstSelectCountry" decides whether the force mode is consulted at all.
     */
    @Override
    public void onStop() {
        LogHelper.d("dmssopt", "DeviceDetailPresenter.savePreview, savePreview begin...", null);
        String accountType = AppContext.getLoginService().getLoginPassword();
        SharedPreferences selectPreferences = context.getSharedPreferences("is_first_select_country", Activity.MODE_PRIVATE);
        String isFirstSelect = selectPreferences.getString("isFirstSelectCountry", "");
        // Outside CA and US, or when not logged in, the force mode is ignored. For example, not
        // logged in always ends in goLocalAdd, because the first test of the inner condition is
        // already true.
        if (TextUtils.isEmpty(accountType) || !(isFirstSelect.equals("CA") || isFirstSelect.equals("US"))) {
            // A local add is forced for any non-serial add type, device types 3 and 4, a pending
            // room number or a local-only room config. Way 100 with device type 2 also goes local;
            // everything else goes to the cloud.
            if (TextUtils.isEmpty(accountType)
                    || getAddType() != DeviceSettings.ADD_TYPE_SN
                    || DeviceSettings.getAddInfo().getDeviceType() == 3
                    || DeviceSettings.getAddInfo().getDeviceType() == 4
                    || needsRoom()
                    || isOnlyLocal()) {
                goLocalAdd();
            } else {
                if (DeviceSettings.getInstance().getAddWay() == 100 && DeviceSettings.getAddInfo().getDeviceType() == 2) {
                    goLocalAdd();
                } else {
                    goCloudAdd();
                }
            }
            return;
        }
        int loginModel = DeviceSettings.getAddInfo().getForceMode();
        LogHelper.d("blue", "forceMode = " + loginModel, null);
        // Logged in within CA or US: unless force mode is 1 or the way is 102, it goes local at
        // once. For example, force mode 0 with way 100 gives goLocalAdd without the later checks.
        if (loginModel != 1 && getAddWay() != 102) {
            goLocalAdd();
        } else {
            if (TextUtils.isEmpty(accountType)
                    || getAddType() != DeviceSettings.ADD_TYPE_SN
                    || DeviceSettings.getAddInfo().getDeviceType() == 3
                    || DeviceSettings.getAddInfo().getDeviceType() == 4
                    || needsRoom()
                    || isOnlyLocal()) {
                LogHelper.d("blue", "but way or type no", null);
                goLocalAdd();
            } else {
                if (DeviceSettings.getInstance().getAddWay() == 100 && DeviceSettings.getAddInfo().getDeviceType() == 2) {
                    goLocalAdd();
                } else {
                    goCloudAdd();
                }
            }
        }
    }

    /**
     * add device to local
     *
     * @param isLAPDevice true skips the must-login check for bound devices
     */
    private void addDeviceLocal(boolean isLAPDevice) {
        // The dialog stays up until the worker below closes it, on every branch that returns early
        // or finishes.
        mView.get().showProgressDialog(R.string.common_msg_wait, false);

        // Login, database inserts and device queries all run on this worker thread. View calls in
        // it are made from this thread as well.
        Thread localAdd = new Thread() {
            @Override
            public void run() {
                // status holds the device name entered in the view and is passed as the first
                // createDevice argument.
                String status = mView.get().getDeviceName();
                String name;
                String path;

                // Serial-number adds use the serial number in upper case with the fixed port
                // "37777", so "abc123" becomes "ABC123". The other add types use the address and
                // the port that was entered.
                if (getAddType() == DeviceSettings.ADD_TYPE_SN) {
                    name = mView.get().getSerialNumber().toUpperCase(Locale.US);
                    path = "37777";
                } else {
                    name = mView.get().getAddress().toUpperCase(Locale.US);
                    path = mView.get().getPort();
                }
                LogHelper.d("blue", "port = " + path, null);
                String username = mView.get().getUsername();
                String pwd = mView.get().getPassword();
                String loginDomain = mView.get().getRoomNumber();

                Device deviceAfterAdd = model.createDevice(status, name, path, username, pwd, loginDomain);
                // The cache key is the device id, or the upper-case serial number for
                // serial-number adds. It is marked true only for the duration of getLoginHandle
                // and removed straight after, on success and on failure.
                String loginName = String.valueOf(deviceAfterAdd.getId());
                if (getAddType() == DeviceSettings.ADD_TYPE_SN) {
                    loginName = name;
                }

                DeviceAddInfoCache.newInstance().setDevicAddInfo(loginName, true);
                LogHelper.d("blue", "start add device local", null);
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(deviceAfterAdd);
                LogHelper.d("blue", "device local get handle over", null);
                DeviceAddInfoCache.newInstance().removeDeviceAddInfo(loginName);

                // A handle of 0 means the login failed. The error code and the remaining login
                // attempts go to the view, and nothing is inserted through the model.
                if (loginHandle.handle == 0) {
                    mView.get().hideProgressDialog();
                    mView.get().showLoginError(loginHandle.errorCode, loginHandle.leftLogTimes);
                    return;
                }
                // A dvrType of 60 sets preview type 0 on the device before any insert.
                if (loginHandle.dvrType == 60) {
                    deviceAfterAdd.setPreviewType(0);
                }

                // This check comes after a successful login but before any insert. When
                // handleMustLogin returns true it has already shown a tip or a dialog, or queued a
                // cloud add, so the local add stops here.
                if (!isLAPDevice && getAddWay() == 102 && handleMustLogin()) {// 绑定设备需要某些设备绑定时需要登陆云
                    mView.get().hideProgressDialog();
                    return;
                }
                // The device type picks both the model insert and the next screen: 1 goes to
                // goDoorLocalPreview, 2 and 3 to goTelrilor, 4 to goDoorAccessPreview, and any other
                // value to goLocalPreview.
                if (1 == DeviceSettings.getAddInfo().getDeviceType()) {
                    // updateLoginMode runs in every branch with the id the insert returns, so the
                    // login mode is stored against the new record.
                    int gId = model.addSimpleDevice(deviceAfterAdd);
                    updateLoginMode(gId, deviceAfterAdd.getType());
                    Bundle fenceBundle = new Bundle();
                    fenceBundle.putInt("gIds", gId);
                    fenceBundle.putBoolean("play_show_settings", false);
                    fenceBundle.putBoolean("play_show_none", true);
                    if (OEMMoudle.instance().isSeriaParamEnabled()) {
                        // With the serial-param option on, the bundle is tagged with seria_param 5
                        // and nothing is remembered for request 306.
                        fenceBundle.putSerializable("seria_param", 5);
                        mView.get().goDoorLocalPreview(fenceBundle);
                    } else {
                        pendingStep = 2;
                        previewBundle = fenceBundle;
                        mView.get().goDoorLocalPreview(fenceBundle);
                    }
                } else if (2 == DeviceSettings.getAddInfo().getDeviceType() || 3 == DeviceSettings.getAddInfo().getDeviceType()) {
                    int gId = model.addTelriLor(deviceAfterAdd);
                    updateLoginMode(gId, deviceAfterAdd.getType());
                    // Alarm parts are read from the logged-in device and saved only when the list
                    // is non-null and non-empty. The NTP push that follows has its result dropped
                    // by idleHandler.
                    ArrayList<AlarmPart> arrayList = TelriLorHelper.getAlarmParts(context, loginHandle,  (TelriLorDevice) deviceAfterAdd);
                    if (arrayList != null && arrayList.size() > 0) {
                        AlarmPartManager.getInstance().saveAlarmParts(arrayList);
                    }
                    localAdder.setNtpConfig(loginHandle);
                    Bundle fenceBundle = new Bundle();
                    fenceBundle.putSerializable("telriLorInfo", deviceAfterAdd);
                    fenceBundle.putBoolean("play_show_settings", false);
                    fenceBundle.putBoolean("play_show_none", true);
                    if (OEMMoudle.instance().isSeriaParamEnabled()) {
                        // With the serial-param option on, the bundle also carries the device id
                        // as box_id and seria_param 6.
                        fenceBundle.putInt("box_id", deviceAfterAdd.getId());
                        fenceBundle.putSerializable("seria_param", 6);
                        mView.get().goTelrilor(fenceBundle);
                    }else {
                        pendingStep = 4;
                        previewBundle = fenceBundle;
                        mView.get().goTelrilor(fenceBundle);
                    }
                } else if (4 == DeviceSettings.getAddInfo().getDeviceType()) {
                    int gId = model.addSpecialDevice(deviceAfterAdd, context, loginHandle);
                    updateLoginMode(gId, deviceAfterAdd.getType());
                    Bundle fenceBundle = new Bundle();
                    fenceBundle.putSerializable("device", deviceAfterAdd);
                    // Type 4 records step 5 whatever the serial-param option is, and its bundle
                    // has no seria_param.
                    pendingStep = 5;
                    previewBundle = fenceBundle;
                    mView.get().goDoorAccessPreview(fenceBundle);
                } else {
                    int gId = model.addDevice(deviceAfterAdd, context, loginHandle);
                    updateLoginMode(gId, deviceAfterAdd.getType());
                    LogHelper.d("blue", "update zero channel", null);
                    // Runs before the channel ids are read, so any zero channel it inserts happens
                    // before getChannelIds.
                    updateSupportPreview(loginHandle);
                    // query added  channel in this device
                    ArrayList<Integer> gIds = model.getChannelIds(gId);
                    Bundle bundle = new Bundle();
                    // Only a result of one id or fewer puts play_with_single_window, and that
                    // value is true. Unlike the cloud bundles, false is never put.
                    if (gIds.size() <= 1) {
                        bundle.putBoolean("play_with_single_window", true);
                    }
                    bundle.putIntegerArrayList("gIds", gIds);
                    bundle.putBoolean("play_show_settings", false);
                    bundle.putBoolean("play_show_none", true);
                    if (OEMMoudle.instance().isSeriaParamEnabled()) {
                        bundle.putSerializable("seria_param", 0);
                        mView.get().goLocalPreview(bundle);
                    }else {
                        pendingStep = 0;
                        previewBundle = bundle;
                        mView.get().goLocalPreview(bundle);
                    }
                }
                // Runs after the view has been asked to navigate, closing the dialog opened at the
                // start of addDeviceLocal.
                mView.get().hideProgressDialog();
            }
        };
        localAdd.start();
    }

    /**
     * Returns false only when the tag holds none of the second, third, main or main-alt markers.
     * Every other path returns true, after a tip, a dialog or a queued cloud add.
     */
    private boolean handleMustLogin() {
        String deviceType = DeviceSettings.CLOUD_MAIN;
        String accountTag = getAccountTag();
        LogHelper.d("blue", "handleMustLogin" + accountTag, null);
        if (!accountTag.contains(DeviceSettings.CLOUD_SECOND) && !accountTag.contains(DeviceSettings.CLOUD_THIRD) && !accountTag.contains(DeviceSettings.TAG_MAIN) && !accountTag.contains(DeviceSettings.TAG_MAIN_ALT)) {
            return false;
        }

        // When the OEM module needs no cloud account, a tip is shown and the local add is still
        // stopped.
        if (!OEMMoudle.instance().isNeedCloudAccount()) {
            mView.get().showToastInfo(R.string.door_us_db_tips, Toast.LENGTH_SHORT);
            return true;
        }

        // deviceType starts as CLOUD_MAIN. Main tags keep it, second markers pick CLOUD_SECOND and
        // third markers pick CLOUD_THIRD; the first match in this order wins.
        if (accountTag.contains(DeviceSettings.TAG_MAIN) || accountTag
                .contains(DeviceSettings.TAG_MAIN_ALT)) {
            deviceType = DeviceSettings.CLOUD_MAIN;
        } else if (accountTag.contains(DeviceSettings.CLOUD_SECOND) || accountTag.contains(DeviceSettings.TAG_SECOND)) {
            deviceType = DeviceSettings.CLOUD_SECOND;
        } else if (accountTag.contains(DeviceSettings.TAG_THIRD) || accountTag.contains(DeviceSettings.CLOUD_THIRD) || accountTag.contains(DeviceSettings.TAG_THIRD_ALT)) {
            deviceType = DeviceSettings.CLOUD_THIRD;
        }

        // A non-empty login password counts as logged in. IP adds only get a tip. Serial-number
        // adds get their tag overwritten with deviceType, after a warning if the tag lacked it,
        // and then go to the cloud through message 11.
        if (!TextUtils.isEmpty(AppContext.getLoginService().getLoginPassword())) {
            if (getAddType() == DeviceSettings.ADD_TYPE_IP) {
                if (getAddWay() == 101) {
                    mView.get().showToastInfo(R.string.add_device_only_sn_tips, Toast.LENGTH_SHORT);
                } else if (getAddWay() == 102) {
                    mView.get().showToastInfo(R.string.add_device_only_p2p_way_logined_tips, Toast.LENGTH_SHORT);
                }
            } else {
                if (!DeviceSettings.getAddInfo().getAccountTag().contains(deviceType)) {
                    mView.get().showCenterToast(R.string.add_device_type_error_logined_tips);
                }
                DeviceSettings.getAddInfo().setAccountTag(deviceType);
                cloudLoginHandler.obtainMessage(11).sendToTarget();
            }
        } else {
            // When not logged in, an IP add through way 102 opens the login dialog in mode 0, and
            // way 101 only shows the serial-number tip.
            if (getAddType() == DeviceSettings.ADD_TYPE_IP) {
                if (getAddWay() == 101) {
                    mView.get().showToastInfo(R.string.add_device_only_sn_tips, Toast.LENGTH_SHORT);
                } else if (getAddWay() == 102) {
                    mView.get().showLoginRequiredDialog(0);
                }
            } else {

                // Not logged in with an SN add: showLoginRequiredDialog(1) for main and cloud tags, or
                // showLoginRequiredDialog(2) and the tag is replaced with deviceType.
                if (DeviceSettings.getAddInfo().getAccountTag().contains(DeviceSettings.CLOUD_MAIN) || DeviceSettings.getAddInfo().getAccountTag().contains(DeviceSettings.TAG_MAIN)
                        || DeviceSettings.getAddInfo().getAccountTag().contains(DeviceSettings.TAG_MAIN_OTHER)
                        || DeviceSettings.getAddInfo().getAccountTag().contains(DeviceSettings.TAG_MAIN_ALT)
                        || DeviceSettings.getAddInfo().getAccountTag().contains(DeviceSettings.CLOUD_SECOND)
                        || DeviceSettings.getAddInfo().getAccountTag().contains(DeviceSettings.CLOUD_THIRD)) {
                    mView.get().showLoginRequiredDialog(1);
                } else {
                    mView.get().showLoginRequiredDialog(2);
                    DeviceSettings.getAddInfo().setAccountTag(deviceType);
                }

            }
        }
        return true;
    }

    /**
     * Fields are checked first, and a failure leaves no dialog open. The fixed 1, 1 arguments are
     * passed through to buildDeviceEntity. The progress dialog is closed by resultHandler when
     * cloudAdder reports back.
     */
    private void goCloudAdd() {
        if (!checkCloudAddInput()) {
            return;
        } else {
            LogHelper.d("blue", "go cloud add", null);
            mView.get().showProgressDialog(R.string.common_msg_wait, false);
            cloudAdder.buildDeviceEntity(mView.get().getSerialNumber(), mView.get().getUsername(),
                    mView.get().getPassword(), mView.get().getDeviceName(), 1, 1);
            cloudAdder.startCheckDevice(mView.get().getSerialNumber());
        }
    }

    /**
     * Input checks run before the room-number check, so at most one toast shows. The false
     * argument keeps the must-login check in force.
     */
    private void goLocalAdd() {
        if (!checkLocalAddInput()) {
            return;
        } else if (!checkRoomConfigured()) {
            return;
        }
        LogHelper.d("blue", "go local add", null);
        addDeviceLocal(false);
    }

    /**
     * Skipped entirely while the add info cache is in safe mode. Otherwise the common login type
     * is written both to the device table and to the login-mode cache for this id.
     */
    private void updateLoginMode(long gid, int type) {
        if (!DeviceAddInfoCache.newInstance().getIsToUseSafeMode()) {
            // add or update device login mode
            DeviceManager.instance().updateDeviceLoginMode(gid,
                    type, LoginModule.LOGIN_COMMON_TYPE);
            DeviceLoginModeCache.newInstance().add(gid, LoginModule.LOGIN_COMMON_TYPE);
        }
    }

    /**
     * Compares the stored preview flag with what the device reports through QuerySystemInfo with
     * type 257. If the device is missing from the table or the query fails, nothing changes.
     */
    private void updateSupportPreview(LoginHandle loginHandle) {
        Device deviceDb = DeviceManager.instance().getDeviceByID(Integer.valueOf(loginHandle.deviceId));
        if (deviceDb == null){
            return;
        }
        boolean preSupport;
        boolean isSupportPreview = deviceDb.isSupportPreview();
        int channelCount = deviceDb.getChannelCount();
        SDK_MULTIPLAY_EN multiplay = new SDK_MULTIPLAY_EN();
        if (!INetSDK.QuerySystemInfo(loginHandle.handle,
                257, multiplay, 5000)) {
            return;
        }

        // Any nEnable above 0 counts as support; 0 or a negative value counts as none.
        if (multiplay.nEnable > 0) {
            preSupport = true;
        } else {
            preSupport = false;
        }
        // The table and the zero channel are only touched when the flag changes. The channel count
        // passed on was read before the update.
        if (isSupportPreview != preSupport) {
            deviceDb.setSupportPreview(preSupport);
            DeviceManager.instance().updateDevice(deviceDb);
            ChannelManager.instance().insertZeroChannel(deviceDb,
                    channelCount);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: the name, the IP
     * port, the serial number or address, duplicates, the username and then the password.
     */
    private boolean checkLocalAddInput() {
        if (mView.get().getDeviceName().length() == 0) {
            mView.get().showToastInfo(R.string.dev_msg_name_null, Toast.LENGTH_SHORT);
            return false;

        }

        if (!StringHelper.stringFilter(mView.get().getDeviceName())){
            mView.get().showToastInfo(R.string.common_name_invalid,Toast.LENGTH_SHORT);
            return false;
        }

        // Names longer than 80 characters are rejected, so 80 still passes; the length counts
        // UTF-16 chars, not bytes.
        if (mView.get().getDeviceName().length() > 80) {
            mView.get().showToastInfo(R.string.remote_chn_chn_name_too_long, Toast.LENGTH_SHORT);
            return false;
        }

        // Duplicate names are checked within the current device type, not across all devices.
        if (model.isNameExist(mView.get().getDeviceName(), getDeviceType())) {
            mView.get().showToastInfo(R.string.dev_msg_dev_exsit, Toast.LENGTH_SHORT);
            return false;
        }
        if (getAddType() == DeviceSettings.ADD_TYPE_IP) {
            if (mView.get().getPort().length() == 0) {
                mView.get().showToastInfo(R.string.dev_msg_port_null, Toast.LENGTH_SHORT);
                return false;
            }
            try {
                int portInt = Integer.parseInt(mView.get().getPort());
                // The valid range is 1 to 65535 (0xffff), so "70000" and "0" are rejected.
                // Non-numeric text such as "abc" throws inside parseInt and gets the same toast.
                if (portInt > 0xffff || portInt <= 0) {
                    mView.get().showToastInfo(R.string.dev_msg_port_invalid, Toast.LENGTH_SHORT);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mView.get().showToastInfo(R.string.dev_msg_port_invalid, Toast.LENGTH_SHORT);
                return false;
            }
        }
        if (getAddType() == DeviceSettings.ADD_TYPE_SN) {
            if (mView.get().getSerialNumber().length() == 0) {
                mView.get().showToastInfo(R.string.dev_msg_sn_null, Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            if (mView.get().getAddress().length() == 0) {
                mView.get().showToastInfo(R.string.dev_msg_ip_null, Toast.LENGTH_SHORT);
                return false;
            }
        }

        if ((getAddType() == DeviceSettings.ADD_TYPE_IP)
                || (getAddType() == DeviceSettings.ADD_TYPE_ADDRESS) || (getAddType() == DeviceSettings.ADD_TYPE_ADDRESS_ALT)) {
            // An empty port is matched as "37777", the same port serial-number adds use, and
            // device type -1 is looked up as 0.
            if (DeviceManager.instance().isDevExist(
                    mView.get().getAddress(),
                    "".equals(mView.get().getPort()) ? "37777"
                            : mView.get().getPort(),
                    getDeviceType() == -1 ? 0 : getDeviceType())) {
                mView.get().showToastInfo(R.string.dev_msg_dev_exsit, Toast.LENGTH_SHORT);
                return false;
            }
        } else if (getAddType() == DeviceSettings.ADD_TYPE_SN) {
            if (DeviceManager.instance().isDevExistBySN(
                    mView.get().getSerialNumber())) {
                mView.get().showToastInfo(R.string.dev_msg_dev_exsit, Toast.LENGTH_SHORT);
                return false;
            }
        }
        if (mView.get().getUsername().length() == 0) {
            mView.get().showToastInfo(R.string.dev_msg_username_null, Toast.LENGTH_SHORT);
            return false;

        }
        if (!StringHelper.stringFilter(mView.get().getUsername())){
            mView.get().showToastInfo(R.string.dev_msg_username_invalid, Toast.LENGTH_SHORT);
            return false;
        }
        if (!isPasswordValid()) {
            mView.get().showToastInfo(R.string.dev_msg_password_invalid, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Limits the password to 32 bytes in UTF-8, not 32 characters. For example, ten 3-byte CJK
     * characters (30 bytes) pass, while eleven (33 bytes) fail.
     */
    private boolean isPasswordValid() {
        int byteLength;
        try {
            byteLength = mView.get().getPassword().getBytes("utf-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
        return byteLength <= 32;
    }

    /**
     * Uses the same name, username and password rules as the local check, but always requires a
     * serial number and does no port or duplicate checks.
     */
    private boolean checkCloudAddInput() {
        if (mView.get().getDeviceName().length() == 0) {
            mView.get().showToastInfo(R.string.dev_msg_name_null, Toast.LENGTH_SHORT);
            return false;
        }
        if (!StringHelper.stringFilter(mView.get().getDeviceName())){
            mView.get().showToastInfo(R.string.common_name_invalid,Toast.LENGTH_SHORT);
            return false;
        }
        if (mView.get().getDeviceName().length() > 80) {
            mView.get().showToastInfo(R.string.remote_chn_chn_name_too_long,Toast.LENGTH_SHORT);
            return false;
        }
        if (mView.get().getSerialNumber().length() == 0) {
            mView.get().showToastInfo(R.string.dev_msg_sn_null, Toast.LENGTH_SHORT);
            return false;
        }
        if (mView.get().getUsername().length() == 0) {
            mView.get().showToastInfo(R.string.dev_msg_username_null, Toast.LENGTH_SHORT);
            return false;
        }
        if (!StringHelper.stringFilter(mView.get().getUsername())){
            mView.get().showToastInfo(R.string.dev_msg_username_invalid, Toast.LENGTH_SHORT);
            return false;
        }
        if (!isPasswordValid()) {
            mView.get().showToastInfo(R.string.dev_msg_password_invalid, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Returns true unless a room number is needed and the add info has none yet. In that case it
     * shows a toast and returns false.
     */
    private boolean checkRoomConfigured() {
        boolean result = true;

        // check need room number settings
        if (needsRoom()) {
            if (TextUtils.isEmpty(DeviceSettings.getAddInfo().getRoomNumber())) {
                result = false;
                mView.get().showToastInfo(R.string.device_add_detail_room_not_get, Toast.LENGTH_SHORT);
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns the room number stored in the add info as the title.
     */
    @Override
    public String getTitle() {
        return DeviceSettings.getAddInfo().getRoomNumber();
    }

    public int getAddType() {
        return DeviceSettings.getAddInfo().getAddType();
    }

    public int getDeviceType() {
        return DeviceSettings.getAddInfo().getDeviceType();
    }

    public String getIpAddress() {
        return DeviceSettings.getAddInfo().getIp();
    }

    public int getAddWay() {
        return DeviceSettings.getAddInfo().getAddWay();
    }

    /**
     * Maps a null tag to "", so the many contains checks on the result never see null.
     */
    public String getAccountTag() {
        return DeviceSettings.getAddInfo().getAccountTag() == null? "" :DeviceSettings.getAddInfo().getAccountTag();
    }

    public boolean isDefaultCloud() {
        return DeviceSettings.getAddInfo().isDefaultCloud();
    }

    /**
     * isOnlyLocal and needsRoom both need a non-empty room config and differ only in the flag: 1
     * means local only, 0 means a room number is needed. Any other flag makes both false.
     */
    public boolean isOnlyLocal() {
        return !TextUtils.isEmpty(DeviceSettings.getAddInfo().getRoomConfig())
                && DeviceSettings.getAddInfo().getRoomFlag() == 1;
    }

    public boolean needsRoom() {
        return !TextUtils.isEmpty(DeviceSettings.getAddInfo().getRoomConfig())
                && DeviceSettings.getAddInfo().getRoomFlag() == 0;
    }

    public String getPassword() {
        return TextUtils.isEmpty(DeviceSettings.getAddInfo().getPassword()) ? "" : DeviceSettings.getAddInfo().getPassword();
    }

    /**
     * An empty or null username falls back to "admin", which setEnabledFlag shows in the account
     * field.
     */
    public String getUsername2() {
        return TextUtils.isEmpty(DeviceSettings.getAddInfo().getUsername()) ? "admin" : DeviceSettings.getAddInfo().getUsername();
    }

    /**
     * showRoomNumberState(2) marks the request as pending. previewHelper later reports 1 or -1 through
     * loginResultHandler.
     */
    @Override
    public void onPause() {
        if (needsRoom()) {
            // Shown before the request starts, so the view shows state 2 until the result arrives.
            mView.get().showRoomNumberState(2);
            previewHelper.start();
        }
    }

    /**
     * Maps the add way to an add type. Way 100 gives serial number and way 101 gives IP. Way 102
     * gives serial number for device types 2 and 3 or for main and cloud tags, and IP otherwise;
     * any other way leaves the add type as it was.
     */
    @Override
    public void onResume() {
        if (getAddWay() == 100) {
            DeviceSettings.getAddInfo().setAddType(DeviceSettings.ADD_TYPE_SN);
        } else if (getAddWay() == 101) {
            DeviceSettings.getAddInfo().setAddType(DeviceSettings.ADD_TYPE_IP);
        } else if (getAddWay() == 102) {
            if (getDeviceType() != 2 && getDeviceType() != 3) {
                if (getAccountTag().contains(DeviceSettings.TAG_MAIN) || getAccountTag().contains(DeviceSettings.CLOUD_SECOND) || getAccountTag().contains(DeviceSettings.CLOUD_THIRD) || getAccountTag()
                        .contains(DeviceSettings.TAG_MAIN_ALT)) {
                    DeviceSettings.getAddInfo().setAddType(DeviceSettings.ADD_TYPE_SN);
                } else {
                    DeviceSettings.getAddInfo().setAddType(DeviceSettings.ADD_TYPE_IP);
                }
            } else {
                DeviceSettings.getAddInfo().setAddType(DeviceSettings.ADD_TYPE_SN);
            }
        }
    }


}
