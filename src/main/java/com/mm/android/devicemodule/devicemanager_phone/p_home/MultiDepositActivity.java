/*
 * Lets the user check up to 20 devices from the presenter's list, scan a company code with the
 * camera, and pass the checked devices to a deposit screen. initPresenter builds the presenter,
 * initData hands it the launching intent, and it fills the screen through showDevices; onDestroy
 * asks it to reload. The check flag lives on each Device object, and after every click the title
 * count, the select-all label and the deposit card's enabled state are recomputed from those
 * flags. Request 124 returns from the scanner and request 218 from the deposit screen, whose 20000
 * result closes this screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.devicemodule.devicemanager_phone.adapter.MultiDepositAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit.DeviceDepositActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.DevicePresenter2;
import app.contract.DeviceView;

import app.device.presenter.CloudDeviceListPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

/**
 * T is only ever filled by the CloudDeviceListPresenter that initPresenter casts to it, so every
 * mPresenter call here goes to that presenter.
 */
public class MultiDepositActivity<T extends DevicePresenter2> extends BaseMvpActivity<T> implements DeviceView, View.OnClickListener, MultiDepositAdapter.MultiDepositItemClickListener {

    private TextView titleText;
    private TextView selectAllText;
    /**
     * Clickable card that starts the scan; setDepositButtonEnabled dims and disables it while no
     * device is checked.
     */
    private View deviceCardContainer;
    private View deviceCard;
    private View noDeviceView;
    private RecyclerView deviceList;
    /**
     * Stays null until showDevices receives a non-empty list, which is also the only time the
     * select-all text becomes visible.
     */
    private MultiDepositAdapter adapter;

    /**
     * With camera permission already granted, the scanner opens at once; otherwise an explanatory
     * dialog is shown first, and permission is requested only after its positive button is tapped.
     * Both the grant and the deny callbacks open the scanner under request 124, and deny shows a
     * refusal toast first.
     */
    private void startCaptureWithPermission() {
        if (!HiPermission.checkPermission(this, "android.permission.CAMERA")) {
            String AppName = "";
            try {
                PackageManager packageManager = getPackageManager();
                // The app name comes from the manifest meta-data key "app_name"; if the package
                // lookup throws, it stays empty and the tip is still shown.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                AppName = applicationInfo.metaData.getString("app_name");

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String msg = String.format(getString(StringIds.permission_camera_tips), AppName);
            new CommonAlertDialog.Builder(this).setMessage(msg).
                    setPositiveButton(StringIds.smartconfig_next, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            HiPermission.create(MultiDepositActivity.this).checkSinglePermission("android.permission.CAMERA", new PermissionCallback() {
                                @Override
                                public void onClose() {

                                }

                                @Override
                                public void onFinish() {
                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                    MultiDepositActivity.this.showToastInfo(StringIds.permission_refused_tips, 0);
                                    Intent captureIntent = new Intent(MultiDepositActivity.this, CaptureActivity.class);
                                    captureIntent.putExtra("type", "shareCompany");
                                    startActivityForResult(captureIntent, 124);                                }

                                @Override
                                public void onGuarantee(String permission, int position) {
                                    Intent captureIntent = new Intent(MultiDepositActivity.this, CaptureActivity.class);
                                    captureIntent.putExtra("type", "shareCompany");
                                    startActivityForResult(captureIntent, 124);
                                }
                            });
                        }
                    }).show();
        } else {
            Intent captureIntent = new Intent(MultiDepositActivity.this, CaptureActivity.class);
            captureIntent.putExtra("type", "shareCompany");
            startActivityForResult(captureIntent, 124);
        }
    }

    /**
     * Half opacity marks the card as disabled so that it looks the same as whether it accepts
     * clicks.
     */
    private void setDepositButtonEnabled(boolean enabled) {
        deviceCard.setEnabled(enabled);
        float alpha = enabled ? 1f : 0.5f;
        deviceCard.setAlpha(alpha);
    }

    /**
     * Changes only the flags and the list drawing; callers update the title, label and card
     * themselves.
     */
    public void setAllDevicesChecked(boolean isCheck) {
        List<Device> devices = mPresenter.getDevices();
        for (Device device : devices) {
            device.setCheck(isCheck);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, since no device is found unchecked.
     */
    public boolean isAllDevicesChecked() {
        List<Device> devices = mPresenter.getDevices();
        for (Device device : devices) {
            if (!device.isCheck()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Enforces the 20-device cap: with 20 checked, tapping a checked device unchecks it (count
     * drops to 19), while tapping an unchecked one only shows the limit toast and changes nothing.
     * Below 20, each tap toggles.
     */
    @Override
    public void onItemClick(int position) {
        Device device = mPresenter.getDevices().get(position);
        if (adapter.getCheckedCount() >= 20) {
            if (device.isCheck()) {
                device.setCheck(!device.isCheck());
            } else {
                showToastInfo(StringIds.multi_deposit_max);
            }
        } else {
            device.setCheck(!device.isCheck());
        }
        // For example, three checked devices make the title read the card title followed by "
        // (3)".
        String text = getResources().getString(StringIds.dev_device_card_title)
                + " (%s)";
        String cardTitle = String.format(text, adapter.getCheckedCount());
        titleText.setText(cardTitle);
        adapter.notifyDataSetChanged();
        // The label's selected state must match "all checked" so that the next select-all tap goes
        // the right way.
        boolean isAllChecked = isAllDevicesChecked();
        selectAllText.setSelected(isAllChecked);
        if (isAllChecked) {
            selectAllText.setText(getResources().getText(StringIds.device_module_unselect_all));
        } else {
            selectAllText.setText(getResources().getText(StringIds.device_module_select_all));
        }
        List<Device> devices = new ArrayList<>();
        List<Device> list = adapter.getDevices();
        for (Device device0 : list) {
            if (device0.isCheck()) {
                devices.add(device0);
            }
        }
        // The card is enabled when at least one device is checked.
        setDepositButtonEnabled(devices.size() > 0);
    }

    /**
     * A non-empty list builds a new adapter over that list in a single-column grid and registers
     * this activity for item clicks; an empty list hides the list, the select-all text and the
     * card container and shows the no-device view.
     */
    @Override
    public void showDevices(List<Device> devices) {
        if (devices.size() > 0) {
            selectAllText.setVisibility(View.VISIBLE);
            deviceList.setVisibility(View.VISIBLE);
            deviceCardContainer.setVisibility(View.VISIBLE);
            noDeviceView.setVisibility(View.GONE);
            adapter = new MultiDepositAdapter(this, devices);
            deviceList.setAdapter(adapter);
            deviceList.setLayoutManager(new GridLayoutManager(getApplication(), 1));
            adapter.setItemClickListener(this);
        } else {
            selectAllText.setVisibility(View.GONE);
            deviceList.setVisibility(View.GONE);
            deviceCardContainer.setVisibility(View.GONE);
            noDeviceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Starts disabled because nothing is checked before the list arrives.
        setDepositButtonEnabled(false);
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_multi_deposit);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new CloudDeviceListPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        View leftImage = findViewById(R.id.title_left_image);
        leftImage.setVisibility(View.GONE);

        titleText = (TextView) findViewById(R.id.title_center);
        String text = getResources().getString(StringIds.dev_device_card_title)
                + " (%s)";
        String cardTitle = String.format(text, 0);
        // The title starts at " (0)" and the select-all text stays hidden until showDevices finds
        // devices.
        titleText.setText(cardTitle);

        selectAllText = (TextView) findViewById(R.id.title_leftex_txt);
        selectAllText.setOnClickListener(this);
        selectAllText.setText(getResources().getText(StringIds.device_module_select_all));
        selectAllText.setVisibility(View.GONE);

        View rightexImage = findViewById(R.id.title_rightex_image);
        rightexImage.setOnClickListener(this);

        deviceCardContainer = findViewById(R.id.device_manager_device_card_container);
        deviceCardContainer.setVisibility(View.GONE);
        deviceCard = findViewById(R.id.device_manager_device_card);
        deviceCard.setOnClickListener(this);
        deviceList = (RecyclerView) findViewById(R.id.device_listview);
        noDeviceView = findViewById(R.id.deposit_no_device);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful scan, the company id and name are read from the returned intent and
        // sent with the checked devices and operateType "1" to the deposit screen under request
        // 218.
        if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            String companyId = data.getStringExtra("companyId");
            String companyName = data.getStringExtra("companyName");

            LogHelper.d("blue", "CaptureActivity.shareCompany, companyId = " + companyId, null);
            LogHelper.d("blue", "CaptureActivity.shareCompany, companyId = " + companyName, null);

            List<Device> devices = new ArrayList<>();
            List<Device> list = adapter.getDevices();
            for (Device device : list) {
                if (device.isCheck()) {
                    devices.add(device);
                }
            }

            Intent intent = new Intent(this, DeviceDepositActivity.class);
            // The ArrayList goes in as a Serializable extra, so its Device elements must also be
            // serializable when the intent is parceled.
            intent.putExtra("deviceList", (Serializable) devices);
            intent.putExtra("companyId", companyId);
            intent.putExtra("companyName", companyName);
            intent.putExtra("operateType", "1");
            goToActivityForResult(intent, 218);
        }
        // A 20000 result from the deposit screen ends this screen as well.
        if (requestCode == 218 && resultCode == 20000) {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.device_manager_device_card) {
            startCaptureWithPermission();
        } else if (v.getId() == R.id.title_rightex_image) {
            finish();
        } else if (v.getId() == R.id.title_leftex_txt) {
            // An empty list makes select-all do nothing, and more than 20 devices refuses it with
            // the same cap toast used in onItemClick.
            if (adapter.getDevices().isEmpty()) {
                return;
            } else if (adapter.getDevices().size() > 20) {
                showToastInfo(StringIds.multi_deposit_max);
                return;
            }
            // A selected label means every device is checked, so the tap clears all of them and
            // disables the card; otherwise it checks all of them and enables the card.
            if (selectAllText.isSelected()) {
                selectAllText.setSelected(false);
                selectAllText.setText(getResources().getText(StringIds.device_module_select_all));
                setDepositButtonEnabled(false);
                setAllDevicesChecked(false);
            } else {
                selectAllText.setSelected(true);
                setAllDevicesChecked(true);
                selectAllText.setText(getResources().getText(StringIds.device_module_unselect_all));
                setDepositButtonEnabled(true);
            }
            String text = getResources().getString(StringIds.dev_device_card_title)
                    + " (%s)";
            String cardTitle = String.format(text, adapter.getCheckedCount());
            titleText.setText(cardTitle);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Asked before super.onDestroy so the presenter reloads while the activity is still
            // being torn down.
            mPresenter.reload();
        }
        super.onDestroy();
    }
}
