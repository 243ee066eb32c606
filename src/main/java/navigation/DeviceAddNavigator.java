package navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.DMSSVDP.R;
import com.mm.android.deviceaddphone.p_cloudImport.CloudDeviceImportFragment;
import com.mm.android.deviceaddphone.p_deivceType.AddDeviceTypeSelectFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep1GuideFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep2GateSelectFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep3TipLightFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep3UnPairFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep4PairingFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep5PairFailedFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep5PairSuccessFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep6DistributionAreaFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep7CreateAreaFragment;
import com.mm.android.deviceaddphone.p_deviceDetail.DeviceAddModeDialogFragment;
import com.mm.android.deviceaddphone.p_deviceDetail.DeviceDetailFragment;
import com.mm.android.deviceaddphone.p_deviceDetail.VTOAbnormalFragment;
import com.mm.android.deviceaddphone.p_init.InitCloudAccessFragment;
import com.mm.android.deviceaddphone.p_init.InitPwdFragment;
import com.mm.android.deviceaddphone.p_onlinesearch.OnlineSearchFragment;
import com.mm.android.deviceaddphone.p_onlinesearch.OnlineSearchNoWifiFragment;
import com.mm.android.deviceaddphone.p_qrcard.ImportQRCodeDePwdFragment;
import com.mm.android.deviceaddphone.p_scan.AddEditFragment;
import com.mm.android.deviceaddphone.p_scan.AddScanFragment;
import com.mm.android.deviceaddphone.p_scan.AppealCancelFragment;
import com.mm.android.deviceaddphone.p_scan.BindByOtherFragment;
import com.mm.android.deviceaddphone.p_scan.CloudLocalDifferentFragment;
import com.mm.android.deviceaddphone.p_scan.OfflineTipFragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep0ErrorFragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep0Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep1Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep1TipFragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep2Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep3Fragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep1ExceptionFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep1GuideFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2AutoWifiErrorFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2AutoWifiFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2ManualWifiErrorFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2ManualWifiFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2SetWifiErrorFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep3EditInfoFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep4WifiConfigFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep5ShowWifiListFragment;
import com.mm.android.deviceaddphone.p_softap.SoftApStep6EditSSIDTipFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep7ConfirmNetErrorFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep7ConfirmNetFragment;
import com.mm.android.deviceaddphone.p_wired.WiredStep1PowerTipFragment;
import com.mm.android.deviceaddphone.p_wired.WiredStep2ErrorFragment;
import com.mm.android.deviceaddphone.p_wired.WiredStep2SameNetTipFragment;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;

import java.util.ArrayList;

/**
 * The add-device wizard's step navigator. AddDeviceActivity hosts every step in one container;
 * each step is shown by replacing the container and is kept on the back stack under its class
 * name, the first screen included, so that the wizard can go back to a given step or to where it
 * began. The ways in (AddDeviceActivity's "addWay"):
 * <ul>
 * <li>scan (100): AddScan, then AddEdit (serial), OfflineTip (online check), DeviceDetail;</li>
 * <li>type select (101): AddDeviceTypeSelect, then DeviceDetail, or a network config flow;</li>
 * <li>online search (102): OnlineSearch (or its no-Wi-Fi screen), then OfflineTip or type select;</li>
 * <li>cloud import (103): CloudDeviceImport.</li>
 * </ul>
 * A device that is offline gets its network configured by one of three flows: smart config
 * (SmartConfigStep0..3), soft AP (SoftAPStep1..7: guide, hotspot, login, Wi-Fi config, the device's
 * Wi-Fi list and the chosen network's password, confirm) or wired (WiredStep1..2); a device found
 * uninitialised gets its password (InitPwd, InitCloudAccess) on the way. When the network is
 * configured the wizard returns to DeviceDetail, which adds the device. Detectors go through
 * AddDetectorStep1..7 (gateway, pairing, area).
 */
public final class DeviceAddNavigator {
    private static final int CONTAINER = R.id.adddevice_framelayout;

    private DeviceAddNavigator() {
    }

    /** Shows the step in the wizard's container, on top of the back stack. */
    private static void show(FragmentManager fragmentManager, Fragment step) {
        fragmentManager.beginTransaction()
                .replace(CONTAINER, step)
                .addToBackStack(step.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    private static void show(Fragment from, Fragment step) {
        show(from.getFragmentManager(), step);
    }

    /**
     * Goes back to the given step if it is on the back stack.
     *
     * @return false when the step is not on the back stack
     */
    private static boolean backTo(FragmentManager fragmentManager, Class<?> step) {
        String name = step.getSimpleName();
        for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                fragmentManager.popBackStack(name, 0);
                return true;
            }
        }
        return false;
    }

    /** Goes back to the wizard's first screen. */
    private static void backToFirst(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getName(), 0);
        }
    }

    /** The network is configured: back to the device detail, which adds the device. */
    private static void finishNetConfig(FragmentManager fragmentManager) {
        if (!backTo(fragmentManager, DeviceDetailFragment.class)) {
            show(fragmentManager, DeviceDetailFragment.newInstance());
        }
    }

    // ---- ways in, chosen by AddDeviceActivity ----

    public static void goToScan(FragmentManager fragmentManager) {
        show(fragmentManager, AddScanFragment.newInstance());
    }

    public static void goToTypeSelect(FragmentManager fragmentManager) {
        show(fragmentManager, AddDeviceTypeSelectFragment.newInstance());
    }

    public static void goToOnlineSearch(FragmentManager fragmentManager) {
        show(fragmentManager, OnlineSearchFragment.newInstance());
    }

    public static void goToOnlineSearchNoWifi(FragmentManager fragmentManager) {
        show(fragmentManager, OnlineSearchNoWifiFragment.newInstance());
    }

    public static void goToCloudImport(FragmentManager fragmentManager) {
        show(fragmentManager, CloudDeviceImportFragment.newInstance());
    }

    // ---- the three network config flows ----

    public static void goToSmartConfigStart(FragmentManager fragmentManager) {
        show(fragmentManager, SmartConfigStep0Fragment.newInstance());
    }

    public static void goToSoftApStart(FragmentManager fragmentManager) {
        show(fragmentManager, SoftAPStep1GuideFragment.newInstance());
    }

    public static void goToWiredStart(FragmentManager fragmentManager) {
        show(fragmentManager, WiredStep1PowerTipFragment.newInstance());
    }

    /** The add-mode dialog chose smart config. */
    public static void switchToSmartConfig(FragmentManager fragmentManager) {
        goToSmartConfigStart(fragmentManager);
    }

    /** The add-mode dialog chose soft AP. */
    public static void switchToSoftAp(FragmentManager fragmentManager) {
        goToSoftApStart(fragmentManager);
    }

    /** The add-mode dialog chose a cable. */
    public static void switchToWired(FragmentManager fragmentManager) {
        goToWiredStart(fragmentManager);
    }

    // ---- going back ----

    public static void goBack(FragmentManager fragmentManager) {
        fragmentManager.popBackStack();
    }

    public static void backToTypeSelect(FragmentManager fragmentManager) {
        if (!backTo(fragmentManager, AddDeviceTypeSelectFragment.class)) {
            goToTypeSelect(fragmentManager);
        }
    }

    public static void backToSmartConfigGuide(FragmentManager fragmentManager) {
        if (!backTo(fragmentManager, SmartConfigStep0Fragment.class)) {
            goToSmartConfigStart(fragmentManager);
        }
    }

    /** The device detail reports a failed smart config: the flow starts over. */
    public static void restartSmartConfig(FragmentManager fragmentManager) {
        backToSmartConfigGuide(fragmentManager);
    }

    /** Leaves the smart config flow, back to the step it was started from. */
    public static void backFromSmartConfig(FragmentManager fragmentManager) {
        if (backTo(fragmentManager, SmartConfigStep0Fragment.class)) {
            fragmentManager.popBackStack();
        }
    }

    /** The title's back on the smart config guide: as the back key there, to the type select. */
    public static void backFromStep0(FragmentManager fragmentManager) {
        backToTypeSelect(fragmentManager);
    }

    /** The title's back on the Wi-Fi password step: as the back key there, to the smart config guide. */
    public static void backFromStep1(FragmentManager fragmentManager) {
        backToSmartConfigGuide(fragmentManager);
    }

    /** The title's back on the soft AP guide: as the back key there, to the type select. */
    public static void goBackFromStep1(FragmentManager fragmentManager) {
        backToTypeSelect(fragmentManager);
    }

    /** The title's back on the hotspot error: as the back key there, to the soft AP guide. */
    public static void goBackFromStep2(FragmentManager fragmentManager) {
        backToSoftApGuide(fragmentManager);
    }

    public static void backToSoftApGuide(FragmentManager fragmentManager) {
        if (!backTo(fragmentManager, SoftAPStep1GuideFragment.class)) {
            goToSoftApStart(fragmentManager);
        }
    }

    public static void restartSoftAP(FragmentManager fragmentManager) {
        backToSoftApGuide(fragmentManager);
    }

    /** From the device's Wi-Fi list back to the Wi-Fi config step before it. */
    public static void backToWifiConfig(FragmentManager fragmentManager) {
        fragmentManager.popBackStack();
    }

    public static void backToStart(FragmentManager fragmentManager) {
        backToFirst(fragmentManager);
    }

    /** Adds another device from the start. */
    public static void restartAdd(FragmentManager fragmentManager) {
        backToFirst(fragmentManager);
    }

    public static void popAll(FragmentManager fragmentManager) {
        backToFirst(fragmentManager);
    }

    /**
     * Leaves the network config the user confirmed to leave: back to the device detail it was
     * chosen from, or to the first screen.
     */
    public static void exitNetConfig(FragmentManager fragmentManager) {
        if (!backTo(fragmentManager, DeviceDetailFragment.class)) {
            backToFirst(fragmentManager);
        }
    }

    public static void exitAdd(FragmentManager fragmentManager) {
        exitNetConfig(fragmentManager);
    }

    public static void exitAddFlow(FragmentManager fragmentManager) {
        exitNetConfig(fragmentManager);
    }

    public static void exitDeviceAdd(FragmentManager fragmentManager) {
        exitNetConfig(fragmentManager);
    }

    /** Ends adding: the wizard's activity closes. */
    public static void finishDeviceAdd(FragmentManager fragmentManager) {
        fragmentManager.findFragmentById(CONTAINER).getActivity().finish();
    }

    /** Asks before leaving the wired flow; on confirm the wizard goes back to the type select. */
    public static void showExitConfirm(final FragmentManager fragmentManager) {
        Activity activity = fragmentManager.findFragmentById(CONTAINER).getActivity();
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
        builder.setMessage(R.string.device_add_exit_tips);
        builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                backToTypeSelect(fragmentManager);
            }
        });
        builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
            }
        });
        builder.show();
    }

    // ---- scan and serial entry ----

    /** A scanned device card: its password is asked for. */
    public static void goToScanResult(Fragment from, String resultString) {
        show(from, ImportQRCodeDePwdFragment.newInstance(resultString));
    }

    /** The scan gave a serial: it is shown for editing. */
    public static void goToManualInput(Fragment from) {
        show(from, AddEditFragment.newInstance());
    }

    /** The serial and type are known: the device's online state is checked. */
    public static void goToNextStep(FragmentManager fragmentManager) {
        show(fragmentManager, OfflineTipFragment.newInstance());
    }

    /** No type is known for the serial: the user picks it. */
    public static void goToAlternateStep(Fragment from) {
        show(from, AddDeviceTypeSelectFragment.newInstance());
    }

    /** The device is bound to another account; the message names it. */
    public static void goToErrorStep(Fragment from, String message) {
        show(from, BindByOtherFragment.newInstance(message));
    }

    /** The device is reachable (online by its serial, or found by the search): on to its detail. */
    public static void goToDoneStep(Fragment from) {
        show(from, DeviceDetailFragment.newInstance());
    }

    /** The device's type stays unknown (the search found no model, or the login was declined). */
    public static void goToCancelStep(Fragment from) {
        show(from, AddDeviceTypeSelectFragment.newInstance());
    }

    /** What a cloud and a local device differ in. */
    public static void goToHelp(Fragment from) {
        show(from, CloudLocalDifferentFragment.newInstance());
    }

    public static void showAppealCancel(Fragment from) {
        show(from, AppealCancelFragment.newInstance());
    }

    // ---- online check (OfflineTip) and type select: which network config the device needs ----

    /** The device is online: on to its detail. */
    public static void showComplete(Fragment from) {
        show(from, DeviceDetailFragment.newInstance());
    }

    /** The device is offline and of the kind configured by smart config. */
    public static void hideLoading(FragmentManager fragmentManager) {
        goToSmartConfigStart(fragmentManager);
    }

    public static void hideLoading(Fragment from) {
        goToSmartConfigStart(from.getFragmentManager());
    }

    /** The device is offline and of the kind configured over its own hotspot. */
    public static void showLoading(FragmentManager fragmentManager) {
        goToSoftApStart(fragmentManager);
    }

    /** The device is offline and of any other kind (or a cloud device): it is cabled. */
    public static void showEmpty(FragmentManager fragmentManager) {
        goToWiredStart(fragmentManager);
    }

    /** A type was picked: on to the device's detail. */
    public static void refresh(Fragment from) {
        show(from, DeviceDetailFragment.newInstance());
    }

    /** A detector (or cloud accessory) type was picked: the detector guide. */
    public static void clearList(Fragment from) {
        show(from, AddDetectorStep1GuideFragment.newInstance());
    }

    // ---- device detail ----

    public static void showAddModeDialog(Fragment from) {
        DeviceAddModeDialogFragment.newInstance().show(from.getFragmentManager(), DeviceAddModeDialogFragment.class.getSimpleName());
    }

    /** Why a door station could not be added. */
    public static void showCheckReason(Fragment from) {
        show(from, VTOAbnormalFragment.newInstance());
    }

    // ---- device initialisation ----

    /** The device was initialised; its cloud options are confirmed next. */
    public static void toWarningPage(Fragment from, String mac) {
        show(from, InitCloudAccessFragment.newInstance(mac));
    }

    /** The device was initialised in the soft AP flow: back to the step that found it. */
    public static void toRetryPage(Fragment from) {
        from.getFragmentManager().popBackStack();
    }

    public static void toProgressPage(Fragment from) {
        finishNetConfig(from.getFragmentManager());
    }

    /**
     * The step after the given one: the wired power tip leads to the same-network check, the soft
     * AP hotspot error (retried) to the device's login, and the initialisation steps back to the
     * device detail.
     */
    public static void goToNextStep(Fragment from) {
        if (from instanceof WiredStep1PowerTipFragment) {
            show(from, WiredStep2SameNetTipFragment.newInstance());
        } else if (from instanceof SoftAPStep2AutoWifiErrorFragment) {
            show(from, SoftAPStep3EditInfoFragment.newInstance());
        } else {
            finishNetConfig(from.getFragmentManager());
        }
    }

    // ---- smart config ----

    public static void goToWifiPasswordStep(Fragment from) {
        show(from, SmartConfigStep1Fragment.newInstance());
    }

    /** The phone is not on a usable Wi-Fi. */
    public static void goToWifiErrorStep(Fragment from) {
        show(from, SmartConfigStep0ErrorFragment.newInstance());
    }

    public static void goToHelpTip(Fragment from) {
        show(from, SmartConfigStep1TipFragment.newInstance());
    }

    /** Sends the Wi-Fi name and password to the device. */
    public static void goToConnectStep(Fragment from, String ssid, String ssidPassword) {
        show(from, SmartConfigStep2Fragment.newInstance(ssid, ssidPassword));
    }

    /** The device took the Wi-Fi: it is searched for on the network. */
    public static void openAfterSmartConfig(Fragment from) {
        show(from, SmartConfigStep3Fragment.newInstance());
    }

    /** The device was found uninitialised: its password is set. */
    public static void openWithNetInfo(Fragment from, DEVICE_NET_INFO_EX netInfo) {
        show(from, InitPwdFragment.newInstance(netInfo));
    }

    /** The device was found initialised. */
    public static void openAfterSearch(Fragment from) {
        finishNetConfig(from.getFragmentManager());
    }

    // ---- soft AP ----

    public static void goToAutoConnectStep(Fragment from) {
        show(from, SoftAPStep2AutoWifiFragment.newInstance());
    }

    public static void goToManualConnectStep(Fragment from) {
        show(from, SoftAPStep2ManualWifiFragment.newInstance());
    }

    public static void goToInstruction(Fragment from) {
        show(from, SoftAPStep1ExceptionFragment.newInstance());
    }

    /** The device on its hotspot is uninitialised: its password is set. */
    public static void showNetInfo(Fragment from, DEVICE_NET_INFO_EX netInfo) {
        show(from, InitPwdFragment.newInstance(netInfo));
    }

    public static void goToNetConfig(Fragment from, DEVICE_NET_INFO_EX netInfo) {
        show(from, InitPwdFragment.newInstance(netInfo));
    }

    /** The device on its hotspot needs no initialisation: its login is entered. */
    public static void applyStep(Fragment from) {
        show(from, SoftAPStep3EditInfoFragment.newInstance());
    }

    /** Joining the device's hotspot failed. */
    public static void resetStep(Fragment from) {
        show(from, SoftAPStep2AutoWifiErrorFragment.newInstance());
    }

    /** The phone is not on the device's hotspot. */
    public static void showNetSuccess(Fragment from) {
        show(from, SoftAPStep2ManualWifiErrorFragment.newInstance());
    }

    /** The device's login was entered: the Wi-Fi it is to join is configured next. */
    public static void refreshHost(Fragment from) {
        show(from, SoftAPStep4WifiConfigFragment.newInstance());
    }

    /** The device told the Wi-Fi networks it sees: one is picked. */
    public static void showWifiList(Fragment from) {
        show(from, SoftAPStep5ShowWifiListFragment.newInstance());
    }

    /** What to do when the network wanted is not in the list. */
    public static void showEditSsidTip(Fragment from) {
        show(from, SoftApStep6EditSSIDTipFragment.newInstance());
    }

    /** The device on its hotspot could not be asked for its Wi-Fi (not reached, or its login refused). */
    public static void showSetWifiError(Fragment from) {
        show(from, new SoftAPStep2SetWifiErrorFragment<>());
    }

    /** The device took the network: it is confirmed on it. */
    public static void goToConfirmNet(Fragment from) {
        show(from, SoftAPStep7ConfirmNetFragment.newInstance());
    }

    public static void goToConfirmNetError(Fragment from) {
        show(from, SoftAPStep7ConfirmNetErrorFragment.newInstance());
    }

    public static void goToConnectSuccess(Fragment from) {
        finishNetConfig(from.getFragmentManager());
    }

    // ---- wired ----

    public static void navigateToNetInfo(Fragment from, DEVICE_NET_INFO_EX netInfo) {
        show(from, InitPwdFragment.newInstance(netInfo));
    }

    /** The device was not found on the phone's network. */
    public static void navigateToScanCode(Fragment from) {
        show(from, WiredStep2ErrorFragment.newInstance());
    }

    public static void goBackToStart(Fragment from) {
        finishNetConfig(from.getFragmentManager());
    }

    // ---- detectors ----

    /** The detector is put into pairing again, from its guide. */
    public static void backToDetectorGuide(FragmentManager fragmentManager) {
        if (!backTo(fragmentManager, AddDetectorStep1GuideFragment.class)) {
            show(fragmentManager, AddDetectorStep1GuideFragment.newInstance());
        }
    }

    /** Looks for the gateway the detector is added to. */
    public static void goToScan(Fragment from) {
        show(from, AddDetectorStep2GateSelectFragment.newInstance());
    }

    /** The gateway is ready: the detector is put into pairing. */
    public static void goSaved(Fragment from) {
        show(from, AddDetectorStep3UnPairFragment.newInstance());
    }

    public static void goNext(Fragment from) {
        show(from, AddDetectorStep4PairingFragment.newInstance());
    }

    /** What the gateway's light tells. */
    public static void goGateTip(Fragment from) {
        show(from, AddDetectorStep3TipLightFragment.newInstance());
    }

    public static void goAlarmPart(Fragment from, AlarmPartEntity alarmPart) {
        show(from, AddDetectorStep5PairSuccessFragment.newInstance(alarmPart));
    }

    /** Pairing found no detector. */
    public static void goAlarmEmpty(Fragment from) {
        show(from, AddDetectorStep5PairFailedFragment.newInstance());
    }

    public static void goAreaSelect(Fragment from, ArrayList<AreaRoomBean> areas) {
        show(from, AddDetectorStep6DistributionAreaFragment.newInstance(areas));
    }

    public static void goCreateArea(Fragment from) {
        show(from, AddDetectorStep7CreateAreaFragment.newInstance());
    }
}
