/*
 * Shows the devices passed in the launching intent as a one-column list where the user ticks up to
 * ten of them, then sends the ticked set either to a password screen or straight into a QR code
 * screen. The item click listener, the select-all toggle and the export button all read and write
 * the check flag stored on each Device, and after every change they recompute the title count, the
 * select-all label and the export button state. Entries with id -1 or -2 are never counted as
 * exportable, and cloud devices cannot be toggled here. If either follow-up screen returns
 * RESULT_OK, this screen closes too.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.GenerateDevicecardAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceManagerDeviceCardPwdActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.QRCodeActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import devicecard.DeviceCardCodec;

import java.util.ArrayList;
import java.util.List;

public class GenerateDevicecardActivity extends BaseMvpActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private GenerateDevicecardAdapter adapter;
    private TextView selectAllText;
    private TextView rightTitleView;
    /**
     * Replaced in initData by the list from the "devices" extra; the check flags on these Device
     * objects are the only selection state.
     */
    private List<Device> devices = new ArrayList<>();
    /**
     * Enabled and fully opaque only while at least one checked entry other than ids -1 and -2
     * exists; it starts disabled.
     */
    private View deviceCardButton;
    private TextView titleText;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null){
            devices = (List<Device>)intent.getSerializableExtra("devices");
            LogUtil.d("jdoe","initData devices:"+devices.size()+"--mAdapter:"+adapter);
        }
        adapter = new GenerateDevicecardAdapter(this,devices);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplication(),1));
        adapter.setItemClickListener(new GenerateDevicecardAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Device checkDevice = devices.get(pos);
                // Taps on cloud devices change nothing, not even the title or the button.
                if (checkDevice.isFromCloud()){//云设备不可点击
                    return;
                }
                // With ten or more already checked, a tap can only uncheck. For example, with 10
                // checked, tapping an unchecked device shows the limit toast and the count stays
                // 10, while tapping a checked one drops it to 9.
                if (adapter.getCheckedCount()>=10){
                    if (checkDevice.isCheck()) {
                        checkDevice.setCheck(!checkDevice.isCheck());
                    }else{
                        showToastInfo(StringIds.dev_ouput_max);
                    }
                }else {
                    checkDevice.setCheck(!checkDevice.isCheck());
                }

                // The count is appended through the format pattern, so 3 checked devices gives the
                // title text followed by " (3)".
                String title=getResources().getString(StringIds.dev_device_card_title)+" (%s)";
                title = String.format(title,adapter.getCheckedCount());
                titleText.setText(title);

                adapter.notifyDataSetChanged();

                if (isAllChecked()){
                    selectAllText.setSelected(true);
                    selectAllText.setText(getResources().getText(StringIds.device_module_unselect_all));
                }else{
                    selectAllText.setSelected(false);
                    selectAllText.setText(getResources().getText(StringIds.device_module_select_all));
                }

                // Button state comes from the adapter's list: checked entries, skipping ids -1 and
                // -2.
                List<Device> realDevices = new ArrayList<>();
                for (Device item :adapter.getDevices()) {
                    if (item.getId()==-1||item.getId()==-2 || !item.isCheck()) {
                        continue;
                    }
                    realDevices.add(item);
                }
                if(realDevices.size()>0){
                    updateDeviceCardButton(true);
                }else{
                    updateDeviceCardButton(false);
                }
            }
        });
    }

    private void updateDeviceCardButton(boolean enable){
        deviceCardButton.setEnabled(enable);
        // Disabled shows at half alpha and enabled at full alpha.
        float alpha = 0.5f;
        if (enable){
            alpha = 1.0f;
        }
        deviceCardButton.setAlpha(alpha);
    }

    /**
     * True when every entry except ids -1, -2 and cloud devices is checked; an empty list, or one
     * holding only skipped entries, also gives true.
     */
    public boolean isAllChecked(){
        for (final Device item : devices) {
            if (item.getId()==-1 || item.getId()==-2 || item.isFromCloud()) {
                continue;
            }
            if (!item.isCheck()){
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike the other filters, entries with id -1 or -2 are set as well; only cloud devices are
     * skipped. The redraw makes the list show the new flags.
     */
    public void setAllChecked(boolean check){
        for (final Device item : devices) {
            if (item.isFromCloud()) {
                continue;
            }
            item.setCheck(check);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_generate_devicecard);
    }

    @Override
    protected void initView() {
        findViewById(R.id.title_left_image).setVisibility(View.GONE);
        titleText = findViewById(R.id.title_center);
        String title=getResources().getString(StringIds.dev_device_card_title)+" (%s)";
        // The title starts at a count of 0, matching the disabled button below.
        title = String.format(title,0);
        titleText.setText(title);
        selectAllText = findViewById(R.id.title_leftex_txt);
        selectAllText.setOnClickListener(this);
        selectAllText.setText(getResources().getText(StringIds.device_module_select_all));
        rightTitleView = findViewById(R.id.title_rightex_image);
        rightTitleView.setOnClickListener(this);

        deviceCardButton = findViewById(R.id.device_manager_device_card);
        deviceCardButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.device_listview);
        updateDeviceCardButton(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both follow-up screens are started with request code 10001, but any request code with
        // RESULT_OK closes this screen.
        if (resultCode == RESULT_OK){
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.device_manager_device_card) {
            // Collects the checked entries to export, skipping ids -1 and -2.
            List<Device> allDevice = new ArrayList<>();
            for (Device item : adapter.getDevices()) {
                if (item.getId() == -1 || item.getId() == -2 || !item.isCheck()) {
                    continue;
                }
                allDevice.add(item);
            }

            if (allDevice.isEmpty()) {
                return;
            }

            // A second cap, for a checked set of more than ten that the item click cap did not
            // block.
            if (allDevice.size() > 10){
                showToastInfo(StringIds.dev_ouput_max,0);
                return;
            }

            // Copied into an ArrayList so the set can go into the intent as a Serializable extra.
            ArrayList<Device> finalAllDevice = new ArrayList<>();
            finalAllDevice.addAll(allDevice);

            // Confirm hands the list to the password screen under "allDevice"; cancel encodes the
            // list here and opens the QR code screen with the result under "encodeResult".
            new CommonAlertDialog.Builder(this)
                    .setMessage(StringIds.device_manager_export_device_tips)
                    .setPositiveButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            Intent intent = new Intent();
                            intent.putExtra("allDevice", finalAllDevice);
                            intent.setClass(GenerateDevicecardActivity.this, DeviceManagerDeviceCardPwdActivity.class);
                            goToActivityForResult(intent, 10001);
                        }
                    }).setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    String encodeResult = DeviceCardCodec.getInstance().encode(finalAllDevice,"");
                    Intent intent = new Intent(GenerateDevicecardActivity.this, QRCodeActivity.class);
                    intent.putExtra("encodeResult", encodeResult);
                    goToActivityForResult(intent, 10001);
                }
            }).show();
        } else if (view.getId()==R.id.title_rightex_image){
            finish();
        }else if (view. getId() == R.id.title_leftex_txt){
            // Select-all counts only non-cloud entries other than ids -1 and -2. With none, or
            // with more than ten, it changes nothing, so it only works on lists of up to ten
            // selectable devices.
            List<Device> allDevice = new ArrayList<>();
            for (Device item : adapter.getDevices()) {
                if (item.getId() == -1 || item.getId() == -2 || item.isFromCloud()) {
                    continue;
                }
                allDevice.add(item);
            }

            if (allDevice.isEmpty()) {
                return;
            }

            if (allDevice.size() > 10){
                showToastInfo(StringIds.dev_ouput_max);
                return;
            }

            // The label's selected state acts as the toggle, so a second press clears every check
            // and disables the button.
            if (selectAllText.isSelected()){
                selectAllText.setSelected(false);
                selectAllText.setText(getResources().getText(StringIds.device_module_select_all));
                updateDeviceCardButton(false);
                setAllChecked(false);
            }else{
                selectAllText.setSelected(true);
                setAllChecked(true);
                selectAllText.setText(getResources().getText(StringIds.device_module_unselect_all));
                updateDeviceCardButton(true);
            }

            String title=getResources().getString(StringIds.dev_device_card_title)+" (%s)";
            title = String.format(title,adapter.getCheckedCount());
            titleText.setText(title);
        }
    }
}
