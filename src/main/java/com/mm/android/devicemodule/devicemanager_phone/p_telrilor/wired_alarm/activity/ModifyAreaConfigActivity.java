/*
 * Renames one area of a wired alarm box and stores the name in the app's preferences, not on the
 * box. Save rejects an empty name or one that fails StringHelper.stringFilter. Otherwise it writes
 * the name, posts MODIFY_WIRED_ALARM_DEVICE_AREA_NAME with "parentAreaName", answers RESULT_OK and
 * closes. Back closes with no result set.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.model.DataBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.StringHelper;

import org.greenrobot.eventbus.EventBus;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * Renames an area of a wired alarm box ("telriLorInfo" the box, "dataBean" the area). The name is
 * kept on the phone as the area screens read it (preferences "WIRED_ALARM_DEVICE_AREA_" + box ip,
 * key by area number from 1); saving tells the area list and answers RESULT_OK.
 */
public class ModifyAreaConfigActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private Device device;
    private DataBean area;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_modify_name_layout);
        device = (Device) getIntent().getSerializableExtra("telriLorInfo");
        area = (DataBean) getIntent().getSerializableExtra("dataBean");
        findViewById(R.id.title_left_image).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.device_function_edit);
        TextView save = (TextView) findViewById(R.id.title_right_text);
        save.setText(StringIds.common_save);
        save.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.et_name);
        // Needs the "dataBean" extra; the edit starts from the area's current name.
        nameEdit.setText(area.getParentAreaName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
            return;
        }
        // Trimming makes a name of only spaces count as empty.
        String name = nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            showToast(StringIds.error_name_is_null);
        } else if (!StringHelper.stringFilter(name)) {
            showToast(StringIds.common_name_invalid);
        } else {
            // One preferences file per box IP and one key per area, numbered from 1, so the area
            // at position 0 is stored as "WIRED_ALARM_DEVICE_AREA_1". commit writes before the
            // event is posted, so listeners that read the preferences see the new name.
            getSharedPreferences("WIRED_ALARM_DEVICE_AREA_" + device.getIp(), Context.MODE_PRIVATE).edit()
                    .putString("WIRED_ALARM_DEVICE_AREA_" + (area.getPosition() + 1), name).commit();
            Bundle bundle = new Bundle();
            bundle.putString("parentAreaName", name);
            // The event carries only the new name, not which area changed.
            EventBus.getDefault().post(new DeviceManagerCommonEvent(DeviceManagerCommonEvent.MODIFY_WIRED_ALARM_DEVICE_AREA_NAME, bundle));
            setResult(RESULT_OK);
            finish();
        }
    }
}
