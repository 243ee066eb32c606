/*
 * Lets the user choose which single subsystem an alarm part belongs to, and saves that choice to
 * the device. initData reads the device, the part and the part info from the bundle and starts
 * loadAreas. loadAreas fetches the device's areas on a worker thread, puts an "all" entry first,
 * shows only the enabled ones and preselects the part's current subsystem. Confirm calls
 * saveSubsystem with the selected id; it skips the request when nothing changed, otherwise it
 * writes the new subsystem, posts an EventBus event with the id and closes. Both device calls run
 * as RxThread tasks and report through an LCBusinessHandler message, where a what of 1 means the
 * call returned.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter.AllocationAreaAdapter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ArcControlAuthorityActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Read from the bundle in initData; supplies the serial number, user name and password for
     * both device requests.
     */
    private DeviceEntity deviceEntity;
    /**
     * Its serial number tells saveSubsystem which part to change.
     */
    private AlarmPartEntity alarmPartEntity;
    /**
     * Holds the part's current subsystem ids, used to preselect a row.
     */
    private ArcPartInfo arcPartInfo;
    
    private TextView rightText;
    private SwipeRecyclerView recyclerView;
    private AllocationAreaAdapter adapter;

    private View noContentView;

    /**
     * Full device list with the "all" entry at index 0; enabledAreas is the filtered list actually
     * shown, so adapter positions index enabledAreas, not allAreas.
     */
    private ArrayList<AreaRoomBean> allAreas;
    private ArrayList<AreaRoomBean> enabledAreas;
    /**
     * Id of the subsystem the part already belongs to, found in loadAreas; it stays -1 when no
     * enabled area matches. saveSubsystem compares against it to skip unchanged saves.
     */
    private int selectedId = -1;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            deviceEntity = (DeviceEntity) bundle.getSerializable("device");
            alarmPartEntity = (AlarmPartEntity) bundle.getSerializable("device_part");
            arcPartInfo = (ArcPartInfo) bundle.getSerializable("ArcPartInfo");
        }

        allAreas = new ArrayList<>();
        enabledAreas = new ArrayList<>();
        loadAreas();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_control_authority);
    }

    @Override
    protected void initView() {
        initTitleBar();
        recyclerView = (SwipeRecyclerView) findViewById(R.id.arc_control_authority_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new AllocationAreaAdapter(R.layout.allocation_area_item);
        recyclerView.setAdapter(adapter);

        noContentView = findViewById(R.id.no_content_rl);
    }

    private void initTitleBar() {
        ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImage.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.control_authority);

        rightText = (TextView) findViewById(R.id.title_right_text);
        rightText.setText(getResources().getString(StringIds.common_confirm));
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.title_right_text) {
            // With no row selected, the save-failed toast is shown and nothing is sent.
            if (adapter.getSelectedItem() == null) {
                showToast(StringIds.motion_area_save_failed);
            } else {
                saveSubsystem(adapter.getSelectedItem().getId());
            }
        }
    }

    public void loadAreas() {
        showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                hideProgressDialog();
                if (msg.what == 1) {
                    ArrayList<AreaRoomBean> areaList = (ArrayList<AreaRoomBean>) msg.obj;
                    // Rows are built only when the device returned a list; a null list leaves the
                    // list empty without showing noContentView.
                    if (areaList != null) {
                        // id -1 stands for "all subsystems"
                        AreaRoomBean allBean = new AreaRoomBean();
                        allBean.setId(-1);
                        allBean.setEnable(true);
                        allBean.setName(getResources().getString(StringIds.sub_system_all));
                        // Inserted at index 0 so the "all" entry is the first row. It is marked
                        // enabled, so it always passes the filter below.
                        areaList.add(0, allBean);
                        allAreas = areaList;

                        for (AreaRoomBean areaRoomBean :areaList) {
                            if (areaRoomBean.isEnable()) {
                                enabledAreas.add(areaRoomBean);
                            }
                        }
                        adapter.refreshDatas(enabledAreas);
                        if (arcPartInfo.getSubSystems() != null ) {
                            // Each matching enabled area overwrites the selection, so the last
                            // match wins; e.g. subsystems {2, 5} with rows [all, 2, 5] select row
                            // index 2 and set selectedId to 5.
                            for (int i = 0; i < enabledAreas.size(); i++) {
                                if (arcPartInfo.getSubSystems().contains(enabledAreas.get(i).getId())) {
                                    adapter.setSelectedPosition(i);
                                    selectedId = enabledAreas.get(i).getId();
                                }
                            }
                        }
                    }
                } else {
                    // Any message other than 1 shows the empty view; the progress dialog has
                    // already been hidden above.
                    noContentView.setVisibility(View.VISIBLE);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceId = deviceEntity.getSN();
                String name = deviceEntity.getUserName();
                String pwd = deviceEntity.getRealPwd();
                // Runs on the worker thread; the returned list, possibly null, is sent to the
                // handler as message 1.
                ArrayList<AreaRoomBean> list = AppContext.getCloudServiceApi().getAreaRooms(deviceId, name, pwd, 15000);
                handler.obtainMessage(1, list).sendToTarget();
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    public void saveSubsystem(final int subsystemId) {
        // No request is made when the choice equals the current subsystem; e.g. if no area
        // matched, selectedId is -1, so confirming the "all" entry (id -1) just closes.
        if (selectedId == subsystemId) {
            finish();
            return;
        }
        showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                hideProgressDialog();
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        Bundle bundle = new Bundle();
                        // Listeners receive the new subsystem id under integer_param in a
                        // device_arc_part_modify_subsystem event. The event is posted only after
                        // the device reports success.
                        bundle.putInt("integer_param", subsystemId);
                        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_subsystem", bundle));
                        finish();
                    } else {
                        showToast(StringIds.motion_area_save_failed);
                    }
                } else {
                    // A false result and a non-1 message both end in the same save-failed toast,
                    // and the screen stays open for another try.
                    showToast(StringIds.motion_area_save_failed);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceId = deviceEntity.getSN();
                String name = deviceEntity.getUserName();
                String pwd = deviceEntity.getRealPwd();
                boolean result = AppContext.getCloudServiceApi().setArcPartSubsystem(deviceId, name, pwd, alarmPartEntity.getSn(), subsystemId, 15000);
                handler.obtainMessage(1, result).sendToTarget();

            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

}
