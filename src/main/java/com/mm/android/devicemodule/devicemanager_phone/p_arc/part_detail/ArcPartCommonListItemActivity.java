/*
 * Lets the user pick an alarm part's launch power from a single-choice list and save it to the
 * device through the cloud service. initData reads the device, part and ArcPartInfo from the
 * launch bundle, builds three rows and checks the row that matches the part's current rssi. A tap
 * on a row leaves only that row checked. Saving maps the checked row to a power value and runs the
 * cloud call on a worker thread through RxThread. A handler receives the boolean outcome and then
 * either posts a DeviceManagerCommonEvent and closes the screen or shows a failure toast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter.CommonSelectItemAdapter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArcPartCommonListItemActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Holds the bundle's "type" value. Only "arc_part_launch_power" triggers the list setup in
     * initData and the save in onClick.
     */
    private String partType;

    private TextView titleCenterText;
    private TextView titleRightText;

    private SwipeRecyclerView recyclerView;
    private View noContentLayout;

    /**
     * Created in bindEvent and given the real rows later through refreshDatas in initData.
     */
    private CommonSelectItemAdapter adapter;

    /**
     * 设备以及部件信息
     */
    private DeviceEntity device;
    private AlarmPartEntity devicePart;
    /**
     * Supplies the current rssi used to preselect a row, so the bundle must carry it whenever the
     * type is launch power.
     */
    private ArcPartInfo arcPartInfo;

    /**
     * 数据
     */
    private List<CommonSpinnerItem> spinnerItems;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_part_common_list);
    }

    @Override
    protected void initView() {
        initTitleBar();
        recyclerView = (SwipeRecyclerView) findViewById(R.id.rv);
        noContentLayout = findViewById(R.id.no_content_rl);
    }

    private void initTitleBar() {
        ImageView leftImg = (ImageView) findViewById(R.id.title_left_image);
        leftImg.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImg.setOnClickListener(this);

        titleCenterText = (TextView) findViewById(R.id.title_center);
        titleCenterText.setText(StringIds.device_function_edit);

        titleRightText = (TextView) findViewById(R.id.title_right_text);
        titleRightText.setText(getResources().getString(StringIds.common_save));
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setOnClickListener(this);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with whatever spinnerItems holds at this point, and initData hands
        // over the finished rows afterwards.
        adapter = new CommonSelectItemAdapter(spinnerItems, false, this);
        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the row that is already checked does nothing and skips a refresh.
                if (spinnerItems.get(position).isChecked()) {
                    return;
                }
                // Every row is cleared before the tapped one is checked, which keeps the list
                // single-choice. For example, with row 2 checked, a tap on row 0 unchecks row 2
                // and checks row 0.
                for (int i = 0; i < spinnerItems.size(); i++) {
                    spinnerItems.get(i).setChecked(false);
                }
                spinnerItems.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Uses titleCenterText and adapter, so it relies on initView and bindEvent having run first.
     */
    @Override
    protected void initData() {
        Bundle intent = getBundle();
        if (intent != null) {
            device = (DeviceEntity) intent.getSerializable("device");
            devicePart = (AlarmPartEntity) intent.getSerializable("device_part");
            arcPartInfo = (ArcPartInfo) intent.getSerializable("ArcPartInfo");

            partType = intent.getString("type");
            if ("arc_part_launch_power".equals(partType)) { // 发射功率
                titleCenterText.setText(getResources().getString(StringIds.launch_power));
                List<String> datas = new ArrayList<>();
                int rssi = arcPartInfo.getRssi();

                datas.add(getResources().getString(StringIds.device_function_ring_volume_config_high));
                datas.add(getResources().getString(StringIds.device_function_ring_volume_config_low));
                datas.add(getResources().getString(StringIds.fun_alarm_trigger_auto));

                // Each row's index matches its position in datas: 0 is high, 1 is low and 2 is
                // auto.
                spinnerItems = new ArrayList<CommonSpinnerItem>();
                for (int i = 0; i < datas.size(); i++) {
                    CommonSpinnerItem item = new CommonSpinnerItem(datas.get(i), i);
                    spinnerItems.add(item);
                }
                // The device rssi maps to a row as follows: 0 checks row 2 (auto), 1 checks row 1
                // (low) and 3 checks row 0 (high). Any other value leaves no row checked, so Save
                // does nothing until the user picks a row.
                if (rssi == 0) {
                    spinnerItems.get(2).setChecked(true);
                } else if (rssi == 1) {
                    spinnerItems.get(1).setChecked(true);
                } else if (rssi == 3) {
                    spinnerItems.get(0).setChecked(true);
                }
            }
        }
        // Passes spinnerItems to the adapter as it stands, including when the bundle is missing or
        // the type differs.
        adapter.refreshDatas(spinnerItems);
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        // The back arrow closes the screen without saving.
        if (viewID == R.id.title_left_image) {
            finish();
        } else if (viewID == R.id.title_right_text) {
            if ("arc_part_launch_power".equals(partType)) {
                int launchPower = -1;
                // Map the checked row back to the device value (index 2 → 0 auto, index 1 → 1 low,
                // index 0 → 3 high). If no row is checked, launchPower stays -1 and nothing is
                // saved.
                if (spinnerItems.get(2).isChecked()) { //(0:自动, 1:低, 3:高)
                    launchPower = 0;
                } else if (spinnerItems.get(1).isChecked()) {
                    launchPower = 1;
                } else if (spinnerItems.get(0).isChecked()) {
                    launchPower = 3;
                }
                if (launchPower == -1) {
                    return;
                }
                saveLaunchPower(launchPower);
            }
        }
    }

    /**
     * Shows a wait dialog, runs the cloud write off the main thread and gets the result back
     * through businessHandler. launchPower is 0, 1 or 3, as chosen in onClick.
     */
    private void saveLaunchPower(final int launchPower) {
        showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler businessHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The dialog is dismissed first on every outcome.
                hideProgressDialog();
                if (msg.what == 1) {
                    Boolean result = (Boolean) msg.obj;
                    if (result) {
                        Bundle bundle = new Bundle();
                        // Listeners get the saved power under "integer_param" in the
                        // "device_arc_part_modify_powerlaunch" event; choosing Low, for example,
                        // sends 1. The screen closes only after a true result.
                        bundle.putInt("integer_param", launchPower);
                        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_powerlaunch", bundle));
                        finish();
                    } else {
                        showToast(StringIds.motion_area_save_failed);
                    }
                } else {
                    // Any message code other than 1 shows the same failure toast as a false
                    // result.
                    showToast(StringIds.motion_area_save_failed);
                }
            }
        };

        BaseRxOnSubscribe businessSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Runs on the thread that RxThread starts. It sends the device's SN, user name and
                // real password along with the part SN and the chosen power, and the call's
                // boolean return becomes the message payload.
                boolean locked = AppContext.getCloudServiceApi().setArcPartRssi(device.getSN(), device.getUserName(), device.getRealPwd(),
                        devicePart.getSn(), launchPower, 15000);
                Handler handler = businessHandler;
                if (handler != null) {
                    // Message code 1 carries the boolean result to handleBusiness, which looks for
                    // that code and casts obj to Boolean.
                    handler.obtainMessage(1, locked).sendToTarget();
                }
            }
        };

        RxThread rxThread = new RxThread();
        // Starts the background task and returns at once, and the outcome arrives later in
        // handleBusiness.
        rxThread.createThread(businessSubscribe);
    }

}
