/*
 * Adds a device by scanning a QR code with a DHScannerView or by picking a picture from the
 * phone's gallery. Each decoded string goes to the ScanPresenter's setTitle. A picked image comes
 * back through onActivityResult under request code 111 and is passed on to handleIntent. The
 * presenter then steers the screen through SetupView callbacks: re-attaching or detaching the
 * decode listener, restarting the scan, or moving to the scan result, manual input or device list.
 * Scanning follows the fragment lifecycle: it starts in onResume, stops in onPause and is released
 * in onDestroy.
 */
package com.mm.android.deviceaddphone.p_scan;

import app.devicesetup.ScanPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import com.mm.android.dhqrscanner.BaseScannerView;
import com.mm.android.dhqrscanner.DHScannerView;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

import navigation.DeviceAddNavigator;

import provider.AppContext;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.ui.IntentPresenter;
import app.ui.SetupView;

import app.device4.DeviceSettings;

public class AddScanFragment<T extends IntentPresenter> extends BaseMvpFragment<T> implements SetupView, BaseScannerView.HandleDecodeResultListener, View.OnClickListener {
    private DHScannerView scannerView;
    /**
     * The flashlight flag and the button's selected state are kept in step; onClick toggles both,
     * and showWarning turns both off.
     */
    ImageView flashlightButton;
    boolean flashlightOn = false;

    public AddScanFragment() {
    }

    public static Fragment newInstance() {
        return new AddScanFragment<>();
    }

    @Override
    public void showNext() {
    }

    @Override
    public void showFinish() {
        if(this.scannerView != null) {
            // Re-attaches the decode listener before restarting the scan, undoing a detach made in
            // hideLoading.
            this.scannerView.setHandleDecodeResuleListener(this);
            this.scannerView.startScan();
        }

    }

    @Override
    public void hideNext() {
    }

    @Override
    public void showDeviceList() {
        // Sends two events before closing the activity: an import-device-card action and the
        // device manager start event.
        new DeviceManagerCommonEvent("import_device_card_action").notifyEvent();
        (new DMSSCommonEvent(DMSSCommonEvent.OTHER_GO_DEVICE_MANAGER_START)).notifyEvent();
        this.getActivity().finish();
    }

    @Override
    public void onScanPaused() {
    }

    @Override
    public void showMessage(String message) {
        DeviceAddNavigator.goToScanResult(this, message);
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showDone() {
    }

    @Override
    public void showCancel() {
    }

    @Override
    public void showWarning(String message) {
        // Switches the light off and clears its state before leaving for manual input, so the
        // button does not show on while the light is off.
        this.scannerView.setFlashlight(false);
        this.flashlightOn = false;
        this.flashlightButton.setSelected(false);
        DeviceAddNavigator.goToManualInput(this);
    }

    @Override
    public void hideLoading() {
        if(this.scannerView != null) {
            // Detaching the listener stops handleDecodeResult from receiving further results until
            // showFinish attaches it again.
            this.scannerView.setHandleDecodeResuleListener(null);
        }

    }

    @Override
    protected void initData() {
        // Records entry type 100 in the shared DeviceSettings when the screen's data is set up.
        DeviceSettings.getInstance().setEntryType(100);
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new ScanPresenter<>(this, this.getActivity());
    }

    @Override
    protected void initView(View view) {
        this.initTitleBar(view);
        this.flashlightButton = (ImageView)view.findViewById(R.id.scan_flashlight);
        this.flashlightButton.setOnClickListener(this);
        this.scannerView = (DHScannerView)view.findViewById(R.id.dh_scanview);
        // Decoded results from the scanner reach handleDecodeResult through this listener.
        this.scannerView.setHandleDecodeResuleListener(this);
        view.findViewById(R.id.input_sn_btn).setOnClickListener(this);
        String manufacturer = Build.MANUFACTURER;
        // Manufacturer must be exactly "huawei" or "HUAWEI". The tip is then hidden on a Huawei
        // build or on model "HUAWEI GRA-TL00".
        if("huawei".equals(manufacturer) || "HUAWEI".equals(manufacturer)) {
            // The scanning-area tip is hidden only for an exact "huawei" or "HUAWEI" manufacturer
            // string, and then only on a Huawei build or on that one model.
            if(AppContext.getInstance().isHuaweiBuild() || "HUAWEI GRA-TL00".equals(Build.MODEL)) {
                view.findViewById(R.id.scanningarea_tip_img).setVisibility(View.GONE);
            }
        }
    }

    protected void initTitleBar(View view) {
        TextView titleView = (TextView)view.findViewById(R.id.title_center);
        titleView.setText(StringRes2.device_add_title);
        ImageView backButton = (ImageView)view.findViewById(R.id.title_left_image);
        backButton.setBackgroundResource(R.drawable.title_btn_back);
        backButton.setOnClickListener(this);
        // the gallery button: a QR code picture picked from the phone's pictures (onClick)
        view.findViewById(R.id.title_right_image).setOnClickListener(this);
    }

    @Override
    public void hideAll() {
        if(this.scannerView != null) {
            // Restarts scanning without touching the listener, unlike showFinish.
            this.scannerView.startScan();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogHelper.d("blue", "add scan onActivityResult", null);
        // 111: image picked from the gallery
        if(requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            ((IntentPresenter) this.mPresenter).handleIntent(data);
        }

        // The base class still receives every result, including ones this screen ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.title_left_image) {
            this.getActivity().finish();
        } else if(id == R.id.title_right_image) {
            // Returns early when the fragment has no activity, since the app name and the
            // permission request both need one.
            if(this.getActivity() == null) {
                return;
            }

            // The app name is put into the storage permission tips string as its format argument.
            Object[] formatArgs = new Object[]{UIUtils.getAppName(this.getActivity())};
            String tips = String.format(this.getString(StringRes2.permission_storage_scan_picture_tips), formatArgs);
            PermissionExtKt.requestStoragePermission(this.getActivity(), tips, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean granted) {
                    if (granted) {
                        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        AddScanFragment.this.startActivityForResult(intent, 111);
                    } else {
                        AddScanFragment.this.showToastInfo(StringRes2.permission_refused_tips, 0);
                        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        AddScanFragment.this.startActivityForResult(intent, 111);
                    }

                    return null;
                }
            });
        } else if(id == R.id.input_sn_btn) {
            // Flags manual input in DeviceSettings, then reuses showWarning with an empty message,
            // which switches the light off and opens manual input.
            DeviceSettings.getInstance().setManualInput(true);
            this.showWarning("");
        } else if(id == R.id.scan_flashlight) {
            // Flips the flag and sends the new state to both the scanner and the button, keeping
            // all three the same.
            this.flashlightOn = !this.flashlightOn;
            this.scannerView.setFlashlight(this.flashlightOn);
            this.flashlightButton.setSelected(this.flashlightOn);
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smart_capture_phone, container, false);
    }

    @Override
    public void onDestroy() {
        // scannerView is set in initView, which this release depends on.
        this.scannerView.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning stops after the base pause, whenever the screen leaves the foreground.
        this.scannerView.stopScan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning restarts each time the screen returns to the foreground.
        this.scannerView.startScan();
    }

    @Override
    public void handleDecodeResult(String result, byte[] imageData, int width, int height) {
        ((IntentPresenter)this.mPresenter).setTitle(result);
    }
}
