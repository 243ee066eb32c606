/*
 * Device detail form of the add-device flow. It is a passive SettingsView: DeviceDetailPresenter
 * calls the show, set and hide methods to decide which rows and dialogs appear, and reads the
 * entered values back through the get methods. User actions are forwarded to presenter methods:
 * back calls onStart, save calls onStop and room-number reload calls onPause. Event-bus messages
 * re-enter the same methods. The go methods open a preview or device page, broadcast a device-list
 * refresh and finish the host activity. The inflated view is cached in rootView, so setup runs
 * once per fragment instance.
 */
package com.mm.android.deviceaddphone.p_deviceDetail;

import app.devicesetup.DeviceDetailPresenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.deviceaddbase.helper.ErrorCodeHelper;
import com.mm.android.deviceaddphone.p_timezone.TimeZoneConfigActivity;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.LoginSuccessEvent;
import com.mm.android.mobilecommon.mm.bean.DeviceAddInfoCache;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import app.ui.SetupPresenter;
import app.ui.SettingsView;

import app.device4.DeviceSettings;

import event.AddDeviceEvent;

import provider.AppContext;

import navigation.DeviceAddNavigator;

import router.Router;

public class DeviceDetailFragment<T extends SetupPresenter> extends BaseMvpFragment<T> implements SettingsView, View.OnClickListener {


    /**
     * Text fields whose trimmed contents the presenter reads through the get methods below.
     */
    private ClearPasswordEditText devicenameEdit;
    private View serialnumberRow;
    private TextView serialnumberText;
    private ClearPasswordEditText addressEdit;
    private ClearPasswordEditText portEdit;
    private ClearPasswordEditText usernameEdit;
    private ClearPasswordEditText passwordEdit;
    private ImageView addWayArrow;
    private TextView roomnumText;
    private ImageView roomNumLoadingView;
    private TextView roomnumReloadText;
    private TextView registerModeText;
    private View registerModeRow;
    private View addressRow;
    private View portRow;
    private View usernameRow;
    private View passwordRow;
    private View roomnumRow;
    private View checkReason;
    /**
     * Cached inflated layout; onCreateView returns it again instead of inflating a new one.
     */
    private View rootView;

    /**
     * Both the back image and the save text send clicks to onClick. The right-hand image is hidden
     * so the save text takes its place.
     */
    private void initTitleBar(View view) {
        ImageView leftIv = (ImageView) view.findViewById(R.id.title_left_image);
        leftIv.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftIv.setOnClickListener(this);
        TextView centerText = (TextView) view.findViewById(R.id.title_center);
        centerText.setText(R.string.device_add_title);
        View rightIv = view.findViewById(R.id.title_right_image);
        rightIv.setVisibility(View.GONE);
        TextView rightText = (TextView) view.findViewById(R.id.title_right_text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.common_save);
        rightText.setOnClickListener(this);
    }


    public static Fragment newInstance() {
        return new DeviceDetailFragment();
    }

    /**
     * Posts the refresh event before the navigation event, then closes the host activity. The door
     * preview callbacks also end here instead of opening a preview.
     */
    @Override
    public void goDeviceList() {
        LogHelper.d("blue", "goDeviceList", null);
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        new DMSSCommonEvent(DMSSCommonEvent.OTHER_GO_DEVICE_MANAGER_START).notifyEvent();
        getActivity().finish();
    }

    /**
     * Maps a DeviceSettings mode constant to its label; an unrecognised index leaves the previous
     * text in place.
     */
    @Override
    public void showRegisterMode(int index) {
        if (index == DeviceSettings.MODE_IP_DOMAIN) {
            registerModeText.setText(R.string.ip_domian);
        } else if (index == DeviceSettings.MODE_P2P) {
            registerModeText.setText(R.string.p_to_p);
        } else if (index == DeviceSettings.MODE_DDNS) {
            registerModeText.setText(R.string._ddns);
        } else if (index == DeviceSettings.MODE_QUICK_DDNS) {
            registerModeText.setText(R.string.quick_ddns);
        } else if (index == DeviceSettings.MODE_IP) {
            registerModeText.setText(R.string.device_add_detail_mode_ip);
        }
    }

    @Override
    public void goCloudPreview(Bundle data) {
        LogHelper.d("blue", "goCloudPreview", null);
        AppContext.getPlayProvider().startPlay(data, AppDefine.PlayType.preview.ordinal(), getContext());
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        getActivity().finish();
    }

    @Override
    public void goDoorCloudPreview(Bundle data) {
        LogHelper.d("blue", "goDoorCloudPreview", null);
        goDeviceList();
    }

    @Override
    public void showAccount(final String name, final String pwd) {
        usernameEdit.setText(name);
        passwordEdit.setText(pwd);
    }

    @Override
    public void goDoorLocalPreview(Bundle data) {
        LogHelper.d("blue", "goDoorLocalPreview", null);
        goDeviceList();
    }

    /**
     * Only ever shows the row; passing false does not hide a row that is already visible.
     */
    @Override
    public void showRoomNumber(boolean pb) {
        if (pb) {
            roomnumRow.setVisibility(View.VISIBLE);
            roomnumText.setText(mPresenter.getTitle());
        }
    }

    /**
     * Page 1 asks for confirmation before leaving the flow, page 2 leaves at once, and any other
     * value just pops this fragment off the back stack.
     */
    @Override
    public void exitPage(int page) {
        if (page == 1) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
            builder.setMessage(R.string.device_add_exit_tips);
            builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    DeviceAddNavigator.finishDeviceAdd(getFragmentManager());
                }
            });
            builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                }
            });
            builder.show();
        } else if (page == 2) {
            DeviceAddNavigator.finishDeviceAdd(getFragmentManager());
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * The parameter name aside, this also enables or disables the row. A disabled row delivers no
     * clicks, so the mode dialog cannot be opened.
     */
    @Override
    public void setRegisterModeEnabled(boolean isVisible) {
        if (isVisible) {
            addWayArrow.setVisibility(View.VISIBLE);
            registerModeRow.setEnabled(true);
        } else {
            addWayArrow.setVisibility(View.GONE);
            registerModeRow.setEnabled(false);
        }
    }

    /**
     * Same sequence as the other go methods, but it also raises a common event and opens a device
     * page with page code 4.
     */
    @Override
    public void goTelrilor(Bundle data) {
        LogHelper.d("blue", "goTelrilor", null);
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.OTHER_TELRILOR_PAGE_START);
        AppContext.getNavigator().startDevicePage(getActivity(), data, 4);
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        getActivity().finish();
    }

    /**
     * Like the other getters, this trims the text, so a value of only spaces reaches the presenter
     * as an empty string.
     */
    @Override
    public String getUsername() {
        return usernameEdit.getText().toString().trim();
    }

    /**
     * Request code 156 comes back through onActivityResult, which passes it to the presenter.
     */
    @Override
    public void goTimeZoneConfig(DeviceEntity deviceEntity) {
        Intent intent = new Intent();
        intent.putExtra("deviceEntity", deviceEntity);
        intent.setClass(getActivity(), TimeZoneConfigActivity.class);
        startActivityForResult(intent, 156);
    }

    @Override
    public void goLocalPreview(Bundle data) {
        LogHelper.d("blue", "goLocalPreview", null);
        AppContext.getPlayProvider().startPlay(data, AppDefine.PlayType.preview.ordinal(), getContext());
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        getActivity().finish();
    }

    @Override
    public void goArc3000GatePreview(Bundle data) {
        LogHelper.d("blue", "goArc3000GatePreview", null);
        // The activity class comes from the fragment provider rather than being named here.
        goToActivity(AppContext.getFragmentProvider().getTelriLorArcHomeActivityClass(), data);
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        getActivity().finish();
    }

    @Override
    public String getAddress() {
        return addressEdit.getText().toString().trim();
    }

    /**
     * Acts only on true and never restores rows. The device name and room number rows are left
     * alone.
     */
    @Override
    public void hideDeviceRows(boolean isToHideHint) {
        if (isToHideHint) {
            registerModeRow.setVisibility(View.GONE);
            serialnumberRow.setVisibility(View.GONE);
            addressRow.setVisibility(View.GONE);
            portRow.setVisibility(View.GONE);
            usernameRow.setVisibility(View.GONE);
            passwordRow.setVisibility(View.GONE);
        }
    }

    @Override
    public String getRoomNumber() {
        return roomnumText.getText().toString().trim();
    }

    @Override
    public String getSerialNumber() {
        return serialnumberText.getText().toString().trim();
    }

    @Override
    public void goDoorAccessPreview(Bundle data) {
        LogHelper.d("blue", "goDoorAccessPreview", null);
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.OTHER_DOORACCESS_PAGE_START);
        // Writes the flag into the caller's bundle before handing it to the device page with code
        // 14.
        data.putBoolean("play_show_settings", false);
        AppContext.getNavigator().startDevicePage(getActivity(), data, 14);
        new DeviceManagerCommonEvent("device_add_over_refresh_action").notifyEvent();
        getActivity().finish();
    }

    /**
     * Id 0 shows the serial number only, id 1 shows address and port, id 2 shows address without
     * port; other ids change nothing. For example, (2, "host") fills the address field and hides
     * both the serial and port rows.
     */
    @Override
    public void showSnOrAddress(int id, String result) {
        if (id == 0) {
            serialnumberRow.setVisibility(View.VISIBLE);
            addressRow.setVisibility(View.GONE);
            portRow.setVisibility(View.GONE);
            serialnumberText.setText(result);
            return;
        }
        if (id == 1) {
            serialnumberRow.setVisibility(View.GONE);
            addressRow.setVisibility(View.VISIBLE);
            portRow.setVisibility(View.VISIBLE);
            addressEdit.setText(result);
        } else if (id == 2) {
            serialnumberRow.setVisibility(View.GONE);
            addressRow.setVisibility(View.VISIBLE);
            portRow.setVisibility(View.GONE);
            addressEdit.setText(result);
        }
    }

    @Override
    protected void initData() {
        // These presenter calls run in this order during first setup. The enabled flag starts
        // false and is set true only on a REFRESH_DETAIL event. onPause is the same call the
        // room-number reload link makes.
        mPresenter.onResume();
        mPresenter.setEnabledFlag(false);
        mPresenter.onPause();
    }


    @Override
    protected void initPresenter() {
        // Called from onCreateView before initView, so the presenter exists before any view
        // callback can reach it.
        mPresenter = (T) new DeviceDetailPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View baseView) {
        initTitleBar(baseView);
        devicenameEdit = (ClearPasswordEditText) baseView.findViewById(R.id.device_edit_name);
        // The pattern lists Unicode pictograph, emoji and symbol code-point ranges and is paired
        // with a 63-character length limit on the name.
        WordInputFilter filter = new WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]");
        devicenameEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(63)});
        serialnumberText = (TextView) baseView.findViewById(R.id.device_edit_sn);
        serialnumberRow = baseView.findViewById(R.id.sn_row);

        usernameEdit = (ClearPasswordEditText) baseView.findViewById(R.id.device_edit_user_name);
        usernameRow = baseView.findViewById(R.id.username_row);

        passwordEdit = (ClearPasswordEditText) baseView.findViewById(R.id.device_edit_password);
        passwordEdit.setNeedEye(true);
        passwordRow = baseView.findViewById(R.id.password_row);

        registerModeRow = baseView.findViewById(R.id.register_mode_row);
        registerModeRow.setOnClickListener(this);
        registerModeText = (TextView) baseView.findViewById(R.id.register_mode_text);
        addWayArrow = (ImageView) baseView.findViewById(R.id.device_addway_arrow);

        addressRow = baseView.findViewById(R.id.address_row);
        portRow = baseView.findViewById(R.id.port_row);

        addressEdit = (ClearPasswordEditText) baseView.findViewById(R.id.device_edit_address);

        portEdit = (ClearPasswordEditText) baseView.findViewById(R.id.device_edit_port);
        // The pattern matches any character that is not a digit or '+'.
        WordInputFilter filters = new WordInputFilter("[^0-9\\+]");
        portEdit.setFilters(new InputFilter[]{filters});

        roomnumRow = baseView.findViewById(R.id.roomnum_row);
        roomnumText = (TextView) baseView.findViewById(R.id.device_roomnum_show);
        roomNumLoadingView = (ImageView) baseView.findViewById(R.id.detail_roomnum_loading);
        roomnumReloadText = (TextView) baseView.findViewById(R.id.detail_roomnum_reload);
        roomnumReloadText.setOnClickListener(this);

        checkReason = baseView.findViewById(R.id.check_reason_row);
        baseView.findViewById(R.id.check_reason).setOnClickListener(this);
        baseView.findViewById(R.id.preview_btn).setOnClickListener(this);
    }

    @Override
    public String getPort() {
        return portEdit.getText().toString().trim();
    }

    @Override
    public String getDeviceName() {
        return devicenameEdit.getText().toString().trim();
    }

    @Override
    public void setCheckReasonVisibility(int visibility) {
        checkReason.setVisibility(visibility);
    }

    /**
     * Used by both buttons of the safe-mode dialog, which are told apart by 'which'. A value of 1
     * turns safe mode off in the shared cache and repeats the save through onStop; any other value
     * only shows how to upgrade.
     */
    public void handleSafeModeUpgrade(CommonAlertDialog dialog, int which) {
        int checkUpgrade = 1;
        if (checkUpgrade == which) {
            dialog.dismiss();
            DeviceAddInfoCache.newInstance().setIsToUseSafeMode(false);
            mPresenter.onStop();
        } else {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
            builder.setMessage(R.string.login_device_how_to_upgrade).setNegativeButton(R.string.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show(true);
        }
    }

    /**
     * Showing the room number also hides username and password. Hiding it again does not bring
     * those rows back.
     */
    @Override
    public void setRoomNumberVisibility(int visibility) {
        roomnumRow.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            usernameRow.setVisibility(View.GONE);
            passwordRow.setVisibility(View.GONE);
        }
    }

    /**
     * Posted to the UI thread so the presenter may call it from any thread. Types other than 0, 1
     * or 2 show the dialog with no message.
     */
    @Override
    public void showLoginRequiredDialog(int type) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonAlertDialog.Builder b = new CommonAlertDialog.Builder(getActivity());
                switch (type) {
                    case 0:
                        b.setMessage(R.string.add_device_only_p2p_way_unlogined_tips);
                        break;
                    case 1:
                        b.setMessage(R.string.add_device_only_account_unlogined_tips);
                        break;
                    case 2:
                        b.setMessage(R.string.add_device_type_error_unlogined_tips);
                        break;
                }
                b.setCancelable(false).setPositiveButton(R.string.door_db_tip_go_login, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        // The positive button sets up login with the country, app version and
                        // environment, then opens the login route with from = 11.
                        String countryCode = AppContext.getUserProvider().getCountry(getActivity());
                        String version = null;
                        try {
                            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),
                                    0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            // Falls back to a fixed version string if the app's own package info
                            // cannot be read.
                            version = "2.60";
                        }
                        AppContext.getLoginProvider().initLogin(countryCode, "", "phone", "", "", "", version, 1);
                        // Uses the first two entries of the returned array, so it must hold at
                        // least two.
                        String[] powerOn = AppContext.getEnvironmentProvider().getEnvironment();
                        AppContext.getUserProvider().setEnvironment(powerOn[0], powerOn[1]);
                        Router.getInstance().build("/UserModule/activity/LoginActivity").withInt("from", 11).prepare().navigate(getActivity());
                    }
                }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result before the base class does.
        mPresenter.onResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_left_image) {
            mPresenter.onStart();
        } else if (viewId == R.id.title_right_text) {
            hideSoftKeyBoard();
            // Every save starts with safe mode on; the safe-mode dialog's handler may retry with
            // it off.
            DeviceAddInfoCache.newInstance().setIsToUseSafeMode(true);
            mPresenter.onStop();
        } else if (viewId == R.id.register_mode_row) {
            DeviceAddNavigator.showAddModeDialog(DeviceDetailFragment.this);
        } else if (viewId == R.id.detail_roomnum_reload) {
            mPresenter.onPause();
        } else if (viewId == R.id.check_reason) {
            DeviceAddNavigator.showCheckReason(DeviceDetailFragment.this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inherited flag, cleared on every view creation, including reuse of the cached view.
        isDestoryView = false;
        if (rootView != null) {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.device_edit_phone, container, false);
            // Runs only on the first call. Order matters: presenter, then view binding, then
            // initData, which may already call back into the bound views.
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    /**
     * The empty override means the superclass's onViewCreated is not invoked; all setup happens in
     * onCreateView.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof AddDeviceEvent) {
            if (AddDeviceEvent.REFRESH_DETAIL.equals(event.getCode())) {
                mPresenter.setEnabledFlag(true);
            } else if (AddDeviceEvent.DEVICE_DETAIL_BACK.equals(event.getCode()) && isViewActive()) {
                LogHelper.d("blue", "DEVICE_DETAIL_BACK", null);
                mPresenter.onStart();
            } else if (AddDeviceEvent.ABOUT_DS_BACK.equals(event.getCode())) {
                LogHelper.d("blue", "ABOUT_DS_BACK DeviceDetailFragment", null);
                // The bundle carried by the event is passed straight to the presenter.
                mPresenter.onCreate(((AddDeviceEvent) event).getBundle());
            }
        } else if (event instanceof LoginSuccessEvent) {
            // After a login started from this screen, the save is retried 500 ms later, and only
            // while the view is active and visible.
            if (isViewActive() && isVisible()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.onStop();
                    }
                }, 500);
            }
        }
    }

    @Override
    public void showCenterToast(final int id) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The resource id is used both for the toast and for the text in the custom
                // centred layout.
                Toast mToast = Toast.makeText(getActivity(), id, Toast.LENGTH_LONG);
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View view = inflater.inflate(R.layout.toast_layout, null);

                TextView text = (TextView) view.findViewById(R.id.toast_text);
                text.setText(id);

                mToast.setView(view);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }

    @Override
    public void setUsernameVisibility(int colum) {
        usernameRow.setVisibility(colum);
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString().trim();
    }

    @Override
    public void showLoginError(final int error, final int count) {

        // Each error code picks its own dialog; unlisted codes fall to default and show a plain
        // toast.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (error) {
                    // login failures: show the remaining attempts when known
                    case -2147483548:
                    case -2147483547:
                    case -2147483531:
                    case 201:
                    case 202:
                    case 217: {
                        // A count of 1 to 5 shows the remaining-attempts message, with count
                        // passed to both format arguments; for example, 3 gives ("...", 3, 3). A
                        // count of 0 or 6 falls through to the generic message for the error code.
                        // The break inside the if leaves the switch, so only one dialog is shown.
                        if (count > 0 && count <= 5) {
                            String text = String.format(getActivity().getResources().getString(R.string.device_add_login_error_count), count, count);
                            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                            builder.setMessage(text).setNegativeButton(R.string.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                            break;
                        }
                        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                        builder.setMessage(ErrorCodeHelper.getErrorMessage(error, getActivity())).setNegativeButton(R.string.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                        break;
                    }
                    // account locked
                    case -2147483544:
                    case 205: {
                        CommonAlertDialog.Builder builder2 = new CommonAlertDialog.Builder(getActivity());
                        builder2.setMessage(R.string.device_add_lock_tag).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder2.show();
                        break;
                    }
                    // safe mode not supported by the device
                    case 199: {
                        CommonAlertDialog.Builder builder3 = new CommonAlertDialog.Builder(getActivity());

                        // Not cancelable, so the user must choose; both buttons go to
                        // handleSafeModeUpgrade.
                        builder3.setMessage(R.string.login_device_safe_mode_not_surpport)
                                .setCancelable(false)
                                .setNegativeButton(R.string.login_device_safe_mode_upgrade, new CommonAlertDialog.OnClickListener() {
                                    public void onClick(CommonAlertDialog dialog, int which) {
                                        handleSafeModeUpgrade(dialog, which);
                                    }
                                })
                                .setPositiveButton(R.string.login_device_safe_mode_continue, new CommonAlertDialog.OnClickListener() {
                                    public void onClick(CommonAlertDialog dialog, int which) {
                                        handleSafeModeUpgrade(dialog, which);
                                    }
                                });
                        builder3.show(true);
                        break;
                    }
                    // compatible mode login failed
                    case 220: {
                        CommonAlertDialog.Builder builder4 = new CommonAlertDialog.Builder(getActivity());
                        builder4.setMessage(R.string.gx_login_with_compatible_mode_fail).
                                setNegativeButton(R.string.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(CommonAlertDialog dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder4.show(true);
                        break;
                    }
                    default:
                        showToastInfo(ErrorCodeHelper.getErrorMessage(error, getActivity()), 0);
                        break;
                }
            }
        });

    }


    @Override
    public void showRoomNumberState(int resId) {
        // State 2 shows the loading animation, 1 shows the room number from getTitle, and -1 shows
        // the reload link; other values change nothing. The loading view's background must be an
        // AnimationDrawable for the cast to succeed.
        if (resId == 2) {
            roomNumLoadingView.setVisibility(View.VISIBLE);
            roomnumReloadText.setVisibility(View.GONE);
            roomnumText.setVisibility(View.GONE);
            AnimationDrawable animBg = (AnimationDrawable) roomNumLoadingView.getBackground();
            // Stopping first makes start() replay from the first frame, because start() on a
            // running AnimationDrawable does nothing.
            animBg.stop();
            animBg.start();
        } else if (resId == 1) {
            roomNumLoadingView.setVisibility(View.GONE);
            roomnumReloadText.setVisibility(View.GONE);
            roomnumText.setVisibility(View.VISIBLE);
            roomnumText.setText(mPresenter.getTitle());
        } else if (resId == -1) {
            roomNumLoadingView.setVisibility(View.GONE);
            roomnumReloadText.setVisibility(View.VISIBLE);
            roomnumText.setVisibility(View.GONE);
        }
    }


}
