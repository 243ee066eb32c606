/*
 * Shows a list of playback record types with a check mark beside the current one and returns the
 * user's choice. The current type comes from the "currentRecordType" extra (default -1, meaning
 * all) and is shown by updateCheckboxes. Tapping a row sets recordType, moves the check mark, and
 * finishes with result code 103 and the type in an extra. The title back image finishes without
 * setting a result.
 */
package com.mm.android.phone.devicemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

public class DeviceListPlaybackRecordTypeActivity extends BaseMvpActivity implements
        View.OnClickListener {
    /**
     * Codes used here: -1 all, 0 normal, 1 alarm, 2 motion, 3 smart.
     */
    private int recordType;

    private ImageView allCheckbox;
    private ImageView normalCheckbox;
    private ImageView alarmCheckbox;
    private ImageView motionCheckbox;
    private ImageView smartCheckbox;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() {
        // Calls updateCheckboxes, which uses the views assigned in initView, so initView has to
        // run before this.
        recordType = getIntent().getIntExtra("currentRecordType", -1);
        updateCheckboxes(recordType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added: the base screen's onCreate
        // adds its content before it calls initLayout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.playback_type_layout);
        // Sizes the window to its content's width and the full height, and removes the window
        // background.
        getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void initView() {
        findViewById(R.id.title_left_image).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(R.string.pb_record_type);

        allCheckbox = (ImageView) findViewById(R.id.all_checkbox);
        normalCheckbox = (ImageView) findViewById(R.id.normal_checkbox);
        alarmCheckbox = (ImageView) findViewById(R.id.alarm_checkbox);
        motionCheckbox = (ImageView) findViewById(R.id.motion_checkbox);
        smartCheckbox = (ImageView) findViewById(R.id.smart_checkbox);

        findViewById(R.id.all_checkbox_layout).setOnClickListener(this);
        findViewById(R.id.normal_checkbox_layout).setOnClickListener(this);
        findViewById(R.id.alarm_checkbox_layout).setOnClickListener(this);
        findViewById(R.id.motion_checkbox_layout).setOnClickListener(this);
        findViewById(R.id.smart_checkbox_layout).setOnClickListener(this);
    }

    /**
     * For codes -1 to 3, exactly one check image is visible. Any other code changes nothing, so
     * the layout's own visibilities stay.
     */
    private void updateCheckboxes(int type) {
        if (type == -1) {
            allCheckbox.setVisibility(View.VISIBLE);
            normalCheckbox.setVisibility(View.GONE);
            alarmCheckbox.setVisibility(View.GONE);
            motionCheckbox.setVisibility(View.GONE);
            smartCheckbox.setVisibility(View.GONE);
        } else if (type == 0) {
            allCheckbox.setVisibility(View.GONE);
            normalCheckbox.setVisibility(View.VISIBLE);
            alarmCheckbox.setVisibility(View.GONE);
            motionCheckbox.setVisibility(View.GONE);
            smartCheckbox.setVisibility(View.GONE);
        } else if (type == 1) {
            allCheckbox.setVisibility(View.GONE);
            normalCheckbox.setVisibility(View.GONE);
            alarmCheckbox.setVisibility(View.VISIBLE);
            motionCheckbox.setVisibility(View.GONE);
            smartCheckbox.setVisibility(View.GONE);
        } else if (type == 2) {
            allCheckbox.setVisibility(View.GONE);
            normalCheckbox.setVisibility(View.GONE);
            alarmCheckbox.setVisibility(View.GONE);
            motionCheckbox.setVisibility(View.VISIBLE);
            smartCheckbox.setVisibility(View.GONE);
        } else if (type == 3) {
            allCheckbox.setVisibility(View.GONE);
            normalCheckbox.setVisibility(View.GONE);
            alarmCheckbox.setVisibility(View.GONE);
            motionCheckbox.setVisibility(View.GONE);
            smartCheckbox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // No return follows finish(), but the back id matches none of the row ids below, so no
        // result is set.
        if (id == R.id.title_left_image) {
            finish();
        }
        if (id == R.id.all_checkbox_layout) {
            recordType = -1;
            updateCheckboxes(-1);
            returnRecordType();
        } else if (id == R.id.normal_checkbox_layout) {
            recordType = 0;
            updateCheckboxes(0);
            returnRecordType();
        } else if (id == R.id.alarm_checkbox_layout) {
            recordType = 1;
            updateCheckboxes(1);
            returnRecordType();
        } else if (id == R.id.motion_checkbox_layout) {
            recordType = 2;
            updateCheckboxes(2);
            returnRecordType();
        } else if (id == R.id.smart_checkbox_layout) {
            recordType = 3;
            updateCheckboxes(3);
            returnRecordType();
        }
    }

    private void returnRecordType() {
        Intent data = new Intent();
        // The caller has to read this exact key, spelled as it is here, and check for result code
        // 103, not RESULT_OK.
        data.putExtra("reecordTypeResult", recordType);
        setResult(103, data);
        finish();
    }
}
