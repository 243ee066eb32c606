/*
 * Hosts the whole device-adding flow in one activity. initData resets the shared DeviceSettings
 * singleton and reads an "addWay" extra. For most ways it records the way and opens the first
 * fragment through DeviceAddNavigator; for way 104 it hands the intent to the presenter. The
 * presenter reaches this activity as a ChannelView, whose showChannel and showStatus move between
 * smart-config, SoftAP and wired screens. Back presses are routed by the fragment currently in the
 * frame layout: some finish the activity, some ask for confirmation, some post AddDeviceEvent
 * codes. onMessageEvent turns AddDeviceEvent codes into navigation and config-mode updates in
 * DeviceSettings.
 */
package com.mm.android.deviceaddphone;

import app.devicesetup.AddDeviceIntentPresenter;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.company.NetSDK.INetSDK;
import com.mm.android.deviceaddbase.dispatcher.BindWifiDispatcher;
import com.mm.android.deviceaddbase.helper.WifiHelper;
import com.mm.android.deviceaddphone.p_cloudImport.CloudDeviceImportFragment;
import com.mm.android.deviceaddphone.p_deivceType.AddDeviceTypeSelectFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep1GuideFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep3UnPairFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep4PairingFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep5PairFailedFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep5PairSuccessFragment;
import com.mm.android.deviceaddphone.p_deviceDetail.DeviceDetailFragment;
import com.mm.android.deviceaddphone.p_init.InitCloudAccessFragment;
import com.mm.android.deviceaddphone.p_init.InitPwdFragment;
import com.mm.android.deviceaddphone.p_onlinesearch.OnlineSearchFragment;
import com.mm.android.deviceaddphone.p_onlinesearch.OnlineSearchNoWifiFragment;
import com.mm.android.deviceaddphone.p_scan.AddEditFragment;
import com.mm.android.deviceaddphone.p_scan.AddScanFragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep0Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep1Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep2Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep3Fragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep1GuideFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2AutoWifiErrorFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2ManualWifiErrorFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep3EditInfoFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep4WifiConfigFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep5ShowWifiListFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep7ConfirmNetFragment;
import com.mm.android.deviceaddphone.p_wired.WiredStep1PowerTipFragment;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.LogHelper;

import app.ui.IntentCheckPresenter;
import app.ui.ChannelView;

import app.device4.DeviceSettings;

import navigation.DeviceAddNavigator;
import event.AddDeviceEvent;

/**
 * T is bounded by IntentCheckPresenter so mPresenter offers the isSupported, applyIntent and reset
 * calls used below.
 */
public class AddDeviceActivity<T extends IntentCheckPresenter> extends BaseMvpFragmentActivity<T> implements ChannelView {


    /**
     * Created and registered at the end of initData and unregistered in onDestroy.
     */
    private BindWifiDispatcher bindWifiDispatcher;


    @Override
    protected void initPresenter() {
        // The presenter receives this activity, which implements ChannelView, as its view.
        mPresenter = (T)new AddDeviceIntentPresenter<>(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLayout() {
        // The layout must contain adddevice_framelayout, the container that handleBackPress
        // inspects.
        setContentView(R.layout.adddevicelayout);
    }

    @Override
    public void showChannel(int channel) {
        // Any value other than the smart-config or SoftAP constants opens the wired start, so an
        // unknown channel such as -1 lands on goToWiredStart just like the wired constant.
        if (channel == DeviceSettings.CONFIG_MODE_SMART_CONFIG) {
            DeviceAddNavigator.goToSmartConfigStart(getSupportFragmentManager());
        } else if (channel == DeviceSettings.CONFIG_MODE_SOFTAP) {
            DeviceAddNavigator.goToSoftApStart(getSupportFragmentManager());
        } else if (channel == DeviceSettings.CONFIG_MODE_WIRED) {
            DeviceAddNavigator.goToWiredStart(getSupportFragmentManager());
        } else {
            DeviceAddNavigator.goToWiredStart(getSupportFragmentManager());
        }
    }

    @Override
    public void showStatus(int status) {
        // Unlike showChannel, values matching none of the three cases do nothing here; -1 returns
        // to the smart-config guide, while the SoftAP constant returns to the SoftAP guide.
        if (status == DeviceSettings.CONFIG_MODE_SMART_CONFIG) {
            DeviceAddNavigator.backFromSmartConfig(getSupportFragmentManager());
        } else if (status == DeviceSettings.CONFIG_MODE_SOFTAP) {
            DeviceAddNavigator.backToSoftApGuide(getSupportFragmentManager());
        } else if (status == -1) {
            DeviceAddNavigator.backToSmartConfigGuide(getSupportFragmentManager());
        }
    }

    @Override
    protected void initData() {
        // Reset runs before any setter below, so the add way and gate device written next are the
        // first values stored after it.
        DeviceSettings.reset();
        Intent intent = getIntent();
        // -1 is the fallback when the extra is missing; it matches no branch, so no fragment is
        // opened and only the dispatcher is set up.
        int addWay = intent.getIntExtra("addWay", -1);
        if (addWay == 100) {
            DeviceSettings.getInstance().setAddWay(100);
            DeviceAddNavigator.goToScan(getSupportFragmentManager());
            // Only way 100 looks for an optional serializable DeviceEntity under "aboutGateDevice"
            // and keeps it in DeviceSettings.
            if (intent.hasExtra("aboutGateDevice")) {
                DeviceEntity deviceEntity = (DeviceEntity) intent.getSerializableExtra("aboutGateDevice");
                DeviceSettings.getInstance().setAboutGateDevice(deviceEntity);
            }
        } else if (addWay == 101) {
            DeviceSettings.getInstance().setAddWay(101);
            DeviceAddNavigator.goToTypeSelect(getSupportFragmentManager());
        } else if (addWay == 102) {
            DeviceSettings.getInstance().setAddWay(102);
            // The presenter's isSupported check chooses between the online search screen and its
            // no-Wi-Fi variant.
            if (mPresenter.isSupported(this)) {
                DeviceAddNavigator.goToOnlineSearch(getSupportFragmentManager());
            } else {
                DeviceAddNavigator.goToOnlineSearchNoWifi(getSupportFragmentManager());
            }
        } else if (addWay == 103) {
            // Way 103 opens cloud import without calling setAddWay, so the add way stays whatever
            // reset left.
            DeviceAddNavigator.goToCloudImport(getSupportFragmentManager());
        }else if(addWay == 104){
            // Way 104 does not set the add way here either; the presenter gets the launching
            // intent instead.
            mPresenter.applyIntent(getIntent());
        }
         // Registered whatever the add way was, including when no branch matched.
         bindWifiDispatcher=new BindWifiDispatcher(this);
         bindWifiDispatcher.register();

    }

    @Override
    public void onBackPressed() {
        // handleBackPress returns true when it has consumed the press; false lets the activity's
        // default back handling run.
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }

    protected boolean handleBackPress() {
        // Every decision keys on the fragment now in adddevice_framelayout; a null fragment
        // matches no instanceof test and falls through to false.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.adddevice_framelayout);
        // The first screens of the scan, online search and cloud import ways end the activity
        // rather than popping back.
        if (fragment instanceof AddScanFragment) {
            finish();
            return true;
        } else if (fragment instanceof OnlineSearchFragment) {
            finish();
            return true;
        } else if (fragment instanceof AddDeviceTypeSelectFragment && 101 == DeviceSettings.getInstance().getAddWay()) {
            finish();
            return true;
        } else if (fragment instanceof OnlineSearchNoWifiFragment) {
            finish();
            return true;
        } else if (fragment instanceof CloudDeviceImportFragment) {
            finish();
            return true;
        } else if (fragment instanceof AddEditFragment) {
            // This branch and the type-select one below change settings but do not return, so the
            // method returns false and default back handling still pops the screen.
            DeviceSettings.reset();
        } else if (fragment instanceof AddDeviceTypeSelectFragment) {
            DeviceSettings.getInstance().setDeviceType("");
        } else if (fragment instanceof SoftAPStep5ShowWifiListFragment) {
            if (DeviceSettings.getInstance().isSoftApConfigFlow()) {
                if (DeviceSettings.getInstance().getAddWay() == 104) {
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
                    builder.setMessage(R.string.device_add_exit_net_config);
                    builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            // The logout happens only on confirm; cancelling leaves the handle and
                            // the screen as they are.
                            long loginHandle = DeviceSettings.getInstance().getSoftapLoginHandle();
                            LogHelper.d("blue", "Softap5 getSoftap_loginhandle = " + loginHandle, null);
                            // -1 marks that no SoftAP login is open, and storing it after Logout
                            // keeps a later back press from logging the same handle out again.
                            if (loginHandle != -1) {
                                INetSDK.Logout(loginHandle);
                                LogHelper.d("blue", "Softap5 setSoftap_loginhandle = -1", null);
                                DeviceSettings.getInstance().setSoftapLoginHandle(-1);
                            }
                            finish();
                        }
                    });
                    builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                        }
                    });
                    builder.show();
                } else {
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
                    builder.setMessage(R.string.device_add_exit_tips);
                    builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            long loginHandle = DeviceSettings.getInstance().getSoftapLoginHandle();
                            LogHelper.d("blue", "Softap5 getSoftap_loginhandle = " + loginHandle, null);
                            if (loginHandle != -1) {
                                INetSDK.Logout(loginHandle);
                                LogHelper.d("blue", "Softap5 setSoftap_loginhandle = -1", null);
                                DeviceSettings.getInstance().setSoftapLoginHandle(-1);
                            }
                            DeviceAddNavigator.exitNetConfig(getSupportFragmentManager());
                        }
                    });
                    builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                        }
                    });
                    builder.show();
                }
            } else {
                long loginHandle = DeviceSettings.getInstance().getSoftapLoginHandle();
                LogHelper.d("blue", "AddDeviceActivity getSoftap_loginhandle = " + loginHandle, null);
                if (loginHandle != -1) {
                    INetSDK.Logout(loginHandle);
                    LogHelper.d("blue", "AddDeviceActivity setSoftap_loginhandle = -1", null);
                    DeviceSettings.getInstance().setSoftapLoginHandle(-1);
                }
                DeviceAddNavigator.backToWifiConfig(getSupportFragmentManager());
            }
            // True in every sub-case, even while a dialog is still open, so default back never
            // runs for this screen.
            return true;
        } else if (fragment instanceof SmartConfigStep1Fragment) {
            DeviceAddNavigator.backToSmartConfigGuide(getSupportFragmentManager());
            return true;
        } else if (fragment instanceof InitPwdFragment
                || fragment instanceof SoftAPStep3EditInfoFragment
                || fragment instanceof SoftAPStep7ConfirmNetFragment
                || (fragment instanceof SoftAPStep4WifiConfigFragment && DeviceSettings.getInstance().isSoftApConfigFlow())
                || fragment instanceof SmartConfigStep3Fragment) {
            // On confirm, way 104 closes the whole activity while other ways only exit net config
            // through the navigator; unlike step 5, neither path logs out a SoftAP handle.
            if (DeviceSettings.getInstance().getAddWay() == 104) {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
                builder.setMessage(R.string.device_add_exit_net_config);
                builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        finish();
                    }
                });
                builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                    }
                });
                builder.show();
            } else {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
                builder.setMessage(R.string.device_add_exit_tips);
                builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        DeviceAddNavigator.exitNetConfig(getSupportFragmentManager());
                    }
                });
                builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                    }
                });
                builder.show();
            }
            return true;
        } else if (fragment instanceof InitCloudAccessFragment) {
            // Returning true with no action makes back do nothing on this screen.
            return true;
        } else if (fragment instanceof SmartConfigStep2Fragment) {
            // The activity only posts the event here and does no navigation of its own for this
            // screen.
            AddDeviceEvent event = new AddDeviceEvent(AddDeviceEvent.SMART_CONFIG_STEP2_BACK);
            event.notifyEvent();
            return true;
        } else if (fragment instanceof DeviceDetailFragment) {
            AddDeviceEvent event = new AddDeviceEvent(AddDeviceEvent.DEVICE_DETAIL_BACK);
            event.notifyEvent();
            return true;
        } else if (fragment instanceof SoftAPStep2AutoWifiErrorFragment
                || fragment instanceof SoftAPStep2ManualWifiErrorFragment) {
            // Both SoftAP Wi-Fi error screens lead back to the SoftAP guide rather than to the
            // screen before them.
            DeviceAddNavigator.backToSoftApGuide(getSupportFragmentManager());
            return true;
        } else if (fragment instanceof SoftAPStep1GuideFragment
                || fragment instanceof SmartConfigStep0Fragment
                || fragment instanceof WiredStep1PowerTipFragment) {

            // Both ways first unbind the process from the network, undoing the binding
            // SoftAPBaseFragment may have made; way 104 then finishes, while other ways return to
            // type select.
            if (DeviceSettings.getInstance().getAddWay() == 104) {
                WifiHelper.unbindProcessFromNetwork(this);
                finish();
            } else {
                WifiHelper.unbindProcessFromNetwork(this);
                DeviceAddNavigator.backToTypeSelect(getSupportFragmentManager());
            }
            return true;
        } else if (fragment instanceof AddDetectorStep4PairingFragment) {
            // the default back handling still runs after the event
            AddDeviceEvent event = new AddDeviceEvent(AddDeviceEvent.DETECTOR_PAIRING_BACK);
            event.notifyEvent();
        } else if (fragment instanceof AddDetectorStep5PairSuccessFragment) {
            // Both pairing-result screens consume the press and leave the response to whoever
            // handles the posted code.
            AddDeviceEvent event = new AddDeviceEvent(AddDeviceEvent.DETECTOR_PAIR_SUCCESS_BACK);
            event.notifyEvent();
            return true;
        } else if (fragment instanceof AddDetectorStep5PairFailedFragment) {
            AddDeviceEvent event = new AddDeviceEvent(AddDeviceEvent.DETECTOR_PAIR_FAILED_BACK);
            event.notifyEvent();
            return true;
        } else if (fragment instanceof AddDetectorStep1GuideFragment) {
            // The detector guide goes straight back to type select without posting an event.
            DeviceAddNavigator.backToTypeSelect(getSupportFragmentManager());
            return true;
        } else if (fragment instanceof AddDetectorStep3UnPairFragment) {
            AddDeviceEvent event = new AddDeviceEvent(AddDeviceEvent.DETECTOR_UNPAIR_BACK);
            event.notifyEvent();
            return true;
        }

        // Reached by unlisted fragments and by the AddEdit, type-select and detector-pairing
        // branches, which handle the press partly and then leave it to default back handling.
        return false;
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        // The base class sees every event first; only AddDeviceEvent codes are acted on here.
        super.onMessageEvent(baseEvent);
        if (baseEvent instanceof AddDeviceEvent) {
            if (AddDeviceEvent.EXIT_NET_CONFIG.equals(baseEvent.getCode())) {
                // For way 104 the exit goes through the presenter's reset; other ways pop the net
                // config screens through the navigator.
                if (DeviceSettings.getInstance().getAddWay() == 104) {
                    mPresenter.reset();
                } else {
                    DeviceAddNavigator.exitNetConfig(getSupportFragmentManager());
                }
            } else if (AddDeviceEvent.SWITCH_TO_WIRED.equals(baseEvent.getCode())) {
                // Each switch pairs navigation with storing the matching config mode, so
                // DeviceSettings reflects the flow now shown.
                DeviceAddNavigator.switchToWired(getSupportFragmentManager());
                DeviceSettings.getInstance().setConfigMode(DeviceSettings.CONFIG_MODE_WIRED);
            } else if (AddDeviceEvent.SWITCH_TO_SMART_CONFIG.equals(baseEvent.getCode())) {
                DeviceAddNavigator.switchToSmartConfig(getSupportFragmentManager());
                DeviceSettings.getInstance().setConfigMode(DeviceSettings.CONFIG_MODE_SMART_CONFIG);
            } else if (AddDeviceEvent.SWITCH_TO_SOFTAP.equals(baseEvent.getCode())) {
                DeviceAddNavigator.switchToSoftAp(getSupportFragmentManager());
                DeviceSettings.getInstance().setConfigMode(DeviceSettings.CONFIG_MODE_SOFTAP);
            } else if (AddDeviceEvent.ACTION_RESTART.equals(baseEvent.getCode())) {
                // With a hub known (the light tip, a failed pairing) the detector pairs again from
                // its guide; with none (the guide, the hub list) a hub is added from the start.
                if (DeviceSettings.getInstance().getArcDevice() != null) {
                    DeviceAddNavigator.backToDetectorGuide(getSupportFragmentManager());
                } else {
                    DeviceAddNavigator.restartAdd(getSupportFragmentManager());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call at the end of initData.
        bindWifiDispatcher.unregister();
        super.onDestroy();
    }
}
