/*
 * Reads the phone's stored play settings once in onCreate from DssConfigPreferencesUtils and shows
 * them as text, plus the hard-decoding checkbox's selected state; nothing here writes them back.
 * The back image finishes the page. The start-page row opens StartDefaultViewSettingActivity for a
 * result, and the password row opens PasswordSettingActivity. When the start-page picker returns
 * OK, the name it sends replaces the shown start page.
 */
package com.mm.android.phone.kotlin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mm.android.DMSSVDP.R;
import com.mm.android.direct.gdmssphone.databinding.SettingLayoutBinding;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.phone.more.PasswordSettingActivity;

/**
 * The me tab's local configuration (setting_layout): the phone's play settings as stored
 * (snapshot mode, PTZ step, denoise, hard decoding, push time), the start page, named as stored,
 * which opens its picker, and password protection, which opens its setting.
 */
public class UniLocalSettingActivity extends BaseActivity implements View.OnClickListener {

    private SettingLayoutBinding viewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = SettingLayoutBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        viewBinding.title.titleLeftImage.setBackgroundResource(R.drawable.title_btn_back);
        viewBinding.title.titleLeftImage.setOnClickListener(this);
        viewBinding.title.titleCenter.setText(R.string.fun_local_config);
        viewBinding.startDefaultView.setOnClickListener(this);
        viewBinding.protectPasswd.setOnClickListener(this);

        // Each value is shown through String.valueOf, so it appears as stored, not as a localised
        // label.
        DssConfigPreferencesUtils config = DssConfigPreferencesUtils.getInstance(this);
        viewBinding.settingCaptureModeValue.setText(String.valueOf(config.getCaptureMode()));
        viewBinding.settingPtzValue.setText(String.valueOf(config.getPTZConfig()));
        viewBinding.settingDenoiseValue.setText(String.valueOf(config.getDenoise()));
        viewBinding.settingPushTimeValue.setText(String.valueOf(config.getPushTime()));
        viewBinding.localCfgHardDecodingCheckbox.setSelected(config.getHarddecoding());
        // The stored start page is looked up in START_DEFAULT_VIEWS, and its index picks a label
        // from the array below, so both must list the pages in the same order; a stored value not
        // in the list gives -1 and leaves the row's text as the layout sets it.
        int view = DssConfigPreferencesUtils.START_DEFAULT_VIEWS.indexOf(config.getStartDefaultViewSetting());
        if (view >= 0) {
            viewBinding.startDefaultViewValue.setText(new int[]{R.string.home_bar_home, R.string.home_menu_preview,
                    R.string.home_menu_door, R.string.home_menu_alarm, R.string.device_type_door_access}[view]);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding's fields, so only these three clicks
        // do anything.
        if (v == viewBinding.title.titleLeftImage) {
            finish();
        } else if (v == viewBinding.startDefaultView) {
            // Request code 1 is the one onActivityResult checks.
            startActivityForResult(new Intent(this, StartDefaultViewSettingActivity.class), 1);
        } else if (v == viewBinding.protectPasswd) {
            startActivity(new Intent(this, PasswordSettingActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null result leaves the shown name unchanged; only the row's text
        // is updated, not the stored preference.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            viewBinding.startDefaultViewValue.setText(
                    data.getStringExtra("default_view_activity_result_default_view_name"));
        }
    }
}
