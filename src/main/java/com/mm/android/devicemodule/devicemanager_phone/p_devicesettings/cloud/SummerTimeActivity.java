/*
 * Lets the user pick how a summer time period is given and edit its two ends, then returns them as
 * an activity result. onCreate reads the incoming period and picks the mode from it. selectType is
 * the one place that keeps the mode, the two toggle views and the two text fields in step. onClick
 * closes the screen, switches the mode, or calls save, which checks both fields before returning
 * the result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mm.android.mobilecommon.base.BaseActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * Edits the summer time period of a cloud device: given by dates ("MM-dd HH:mm", type 1) or by
 * weeks ("Mar 2 Sun 02:00": month, week of the month, day, time; type 2). The period comes in as
 * "from_time" and "to_time" (empty for none); save hands the period back under the same names,
 * with its "summer_time_type".
 */
public class SummerTimeActivity extends BaseActivity implements View.OnClickListener {
    public static final int TYPE_DAY = 1;
    public static final int TYPE_WEEK = 2;

    private static final String DAY_FROM = "03-01 00:00";
    private static final String DAY_TO = "11-01 00:00";
    private static final String WEEK_FROM = "Mar 2 Sun 02:00";
    private static final String WEEK_TO = "Nov 1 Sun 02:00";

    /**
     * The current mode. Only selectType writes it, and save returns it as summer_time_type.
     */
    private int type = TYPE_DAY;
    private View byDate;
    private View byWeek;
    private EditText fromText;
    private EditText toText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_settings_summer_time);
        ImageView back = findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        findViewById(R.id.title_right_text).setOnClickListener(this);
        byDate = findViewById(R.id.summer_time_by_date);
        byWeek = findViewById(R.id.summer_time_by_week);
        byDate.setOnClickListener(this);
        byWeek.setOnClickListener(this);
        fromText = findViewById(R.id.summer_time_from);
        toText = findViewById(R.id.summer_time_to);

        String from = getIntent().getStringExtra("from_time");
        String to = getIntent().getStringExtra("to_time");
        // If either end is missing, the screen starts in date mode with the date defaults for both
        // fields.
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            selectType(TYPE_DAY, DAY_FROM, DAY_TO);
        } else {
            // A period given by weeks names its month in letters.
            selectType(from.matches(".*[A-Za-z].*") ? TYPE_WEEK : TYPE_DAY, from, to);
        }
    }

    /**
     * Both the selection state and the field texts are replaced together, so the toggles and the
     * texts can never disagree about the mode.
     */
    private void selectType(int newType, String from, String to) {
        type = newType;
        byDate.setSelected(type == TYPE_DAY);
        byWeek.setSelected(type == TYPE_WEEK);
        fromText.setText(from);
        toText.setText(to);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.summer_time_by_date && type != TYPE_DAY) {
            // Switching mode discards whatever was typed and loads that mode's defaults. Tapping
            // the mode that is already selected does nothing, because of the type check.
            selectType(TYPE_DAY, DAY_FROM, DAY_TO);
        } else if (id == R.id.summer_time_by_week && type != TYPE_WEEK) {
            selectType(TYPE_WEEK, WEEK_FROM, WEEK_TO);
        } else if (id == R.id.title_right_text) {
            save();
        }
    }

    private void save() {
        String from = fromText.getText().toString().trim();
        String to = toText.getText().toString().trim();
        // The texts are trimmed first, so a field holding only spaces counts as empty and the
        // screen stays open with a hint.
        if (from.isEmpty() || to.isEmpty()) {
            showToast(getString(StringIds.cloud_add_device_summer_time_hint));
            return;
        }
        Intent data = new Intent();
        data.putExtra("from_time", from);
        data.putExtra("to_time", to);
        // The caller gets 1 for dates or 2 for weeks. The texts themselves are not checked against
        // the chosen format.
        data.putExtra("summer_time_type", type);
        setResult(RESULT_OK, data);
        finish();
    }
}
