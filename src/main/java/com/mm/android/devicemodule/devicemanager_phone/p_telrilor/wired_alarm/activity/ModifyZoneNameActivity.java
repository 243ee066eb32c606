/*
 * Edits a zone name and hands it back to the caller. An empty name shows error_name_is_null, and a
 * name rejected by StringHelper.stringFilter shows common_name_invalid; both keep the screen open.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.utils.StringHelper;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * Renames a zone of a wired alarm box: starts with the "preName" extra and answers result code 11
 * with the new name under "name" (the zone screen stores it). Back answers nothing.
 */
public class ModifyZoneNameActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_modify_name_layout);
        findViewById(R.id.title_left_image).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.device_function_edit);
        TextView save = (TextView) findViewById(R.id.title_right_text);
        save.setText(StringIds.common_save);
        save.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.et_name);
        nameEdit.setText(getIntent().getStringExtra("preName"));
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
            // The result code is 11, not RESULT_OK, so the caller must check for 11 to find the
            // name.
            setResult(11, new Intent().putExtra("name", name));
            finish();
        }
    }
}
