/*
 * Screen with a single on/off setting, saved as the boolean "flurryEnable" in the "dss_config"
 * preferences. onCreate reads the stored value before the checkbox is built, so the first
 * selection state matches it. Turning the setting on asks for confirmation first.
 * saveExperienceEnabled writes the value, then updates both the checkbox and the field.
 */
package com.mm.android.phone.more;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

import app.common.util.AlarmDataHelper;

public class UserExperienceActivity extends BaseActivity implements View.OnClickListener
{
    private ImageView checkbox;
    /**
     * Mirrors the stored flag and the checkbox selection; onClick reads it to decide which way to
     * toggle.
     */
    private boolean enabled = false;
    
    private void initCheckbox() {
        checkbox = ((ImageView)findViewById(R.id.user_experience_checkbox));
        checkbox.setOnClickListener(this);
        // Needs initData to have run first, or the checkbox would show the default false.
        checkbox.setSelected(enabled);
    }
    
    private void initTitleBar() {
        ImageView backView = (ImageView)findViewById(R.id.title_left_image);
        backView.setBackgroundResource(R.drawable.title_btn_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        TextView titleTv = (TextView)findViewById(R.id.title_center);
        titleTv.setText(R.string.user_experience);
    }
    
    private void saveExperienceEnabled(boolean isEnabled) {
        // Mode 0 is a private preferences file. commit writes synchronously before the UI is
        // updated.
        SharedPreferences.Editor editor = getSharedPreferences("dss_config", 0).edit();
        editor.putBoolean("flurryEnable", isEnabled);
        editor.commit();
        checkbox.setSelected(isEnabled);
        enabled = isEnabled;
    }
    
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
    }
    
    private void initData() {
        enabled = AlarmDataHelper.isFlurryEnabled(this);
    }
    
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_experience_checkbox:
                // enabling asks for confirmation first, disabling does not
                if (!enabled)
                    new CommonAlertDialog.Builder(this).setMessage(R.string.user_experience_alert).setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener()
                    {
                        public void onClick(CommonAlertDialog dialog, int which)
                        {
                            // This runs only from the enabling branch, where enabled is false, so
                            // the saved value becomes true.
                            UserExperienceActivity.this.saveExperienceEnabled(!UserExperienceActivity.this.enabled);
                        }
                    })
                            .show();
                else
                    saveExperienceEnabled(!enabled);
                break;
            case R.id.title_left_image:
                finishWithAnimation();
                break;
        }
    }
    
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_experience_layout);
        initData();
        initTitleBar();
        initCheckbox();
    }
    
    /**
     * Consumes the back key and leaves with the same reverse slide as the title back icon.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
