package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

import app.contract.DoorbellListView;
import app.device.presenter.ChimePresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import provider.AppContext;

/**
 * A chime's doorbells, opened from the chime's settings hub with its cloud device ("deviceEntity"):
 * the chime's ring (an index the presenter keeps) and the doorbells of the account (by serial), those rung
 * with the chime checked. Tapping a doorbell checks or unchecks it; tapping the ring opens the ring
 * sound sheet (BellConfigActivity) on the chime's rings, whose choice becomes the ring; save writes
 * the ring and the checked doorbells to the cloud.
 */
public class AboutDBConfig1x7Activity extends BaseMvpActivity<ChimePresenter<DoorbellListView>>
        implements DoorbellListView, View.OnClickListener {
    private TextView ringText;
    private ListView doorbellList;
    private final List<AboutDSInfo> doorbells = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_about_db_config);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ChimePresenter<DoorbellListView>(this, this);
    }

    @Override
    protected void initView() {
        ImageView back = findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.devcei_function_about_ring);
        ringText = findViewById(R.id.chime_ring_value);
        ringText.setOnClickListener(this);
        doorbellList = findViewById(R.id.chime_doorbell_list);
        doorbellList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        doorbellList.setOnItemClickListener((parent, view, position, id) ->
                doorbells.get(position).setChecked(doorbellList.isItemChecked(position)));
        findViewById(R.id.chime_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.refreshDoorbell();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.chime_save) {
            mPresenter.showDoorbellInfos(doorbells);
        } else if (v.getId() == R.id.chime_ring_value) {
            openRingSounds();
        }
    }

    /** Reads the chime's rings from the cloud, the one it plays checked, and opens the ring sound sheet on them. */
    private void openRingSounds() {
        final String sn = ((DeviceEntity) getIntent().getSerializableExtra("deviceEntity")).getSN();
        new Thread(() -> {
            ArrayList<RingsInfo> rings = new ArrayList<>();
            try {
                rings.addAll(AppContext.getDeviceApi().getRingsInfo(sn, 10000));
            } catch (BusinessException e) {
                runOnUiThread(() -> showToastInfo(StringIds.common_msg_get_cfg_failed, 0));
                return;
            }
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    startActivity(new Intent(this, BellConfigActivity.class).putExtra("configMode", 1)
                            .putExtra("devSN", sn).putExtra("soundList", rings));
                }
            });
        }).start();
    }

    /** The ring the sound sheet saved becomes the chime's ring, written with the next save. */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (DeviceManagerCommonEvent.BELL_CONFIG_SOUND_INDEX_SELECT_ACTION.equals(event.getCode())) {
            int index = ((DeviceManagerCommonEvent) event).getBundle().getInt("index");
            mPresenter.selectDoorbell(index);
            showDoorbellCount(index);
        }
    }

    @Override
    public void showDoorbellCount(int ringIndex) {
        ringText.setText(String.valueOf(ringIndex));
    }

    @Override
    public void showDoorbellList(List<AboutDSInfo> list) {
        doorbells.clear();
        doorbells.addAll(list);
        List<String> names = new ArrayList<>();
        for (AboutDSInfo info : list) {
            names.add(info.getSn());
        }
        doorbellList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < list.size(); i++) {
            doorbellList.setItemChecked(i, list.get(i).isChecked());
        }
        findViewById(R.id.chime_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The presenter's answer to a save that the cloud took. */
    @Override
    public void showEmptyDoorbell() {
        mPresenter.refreshDoorbell();
    }
}
