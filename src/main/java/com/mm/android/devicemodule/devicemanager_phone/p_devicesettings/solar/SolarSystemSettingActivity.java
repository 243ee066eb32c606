/*
 * Lets the user rename one solar system item and returns the new name to the caller. The presenter
 * reads the item from the launching intent, and its name and id fill the name box and id label. A
 * text watcher keeps the title-bar save button dimmed and disabled until the trimmed text differs
 * from the stored name. Saving hides the keyboard, validates the trimmed name, shows a wait dialog
 * and passes the name to the presenter, which answers through onSaveResult. initData writes into
 * nameEdit and idText, which are only looked up in initView, so initView has to have run first.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.solar;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.ProgressView;
import app.contract.SolarSystemPresenter2;

import app.device.presenter.SolarItemPresenter;

/**
 * @function 太阳能详细信息界面
 */
public class SolarSystemSettingActivity<T extends SolarSystemPresenter2> extends BaseMvpActivity<T> implements ProgressView,
        View.OnClickListener {
    /**
     * Looked up in bindNameInput; its trimmed text is the value that is compared with the stored
     * name, validated and saved.
     */
    private ClearPasswordEditText nameEdit;
    /**
     * Title bar's right text; its enabled state and alpha show whether the trimmed name differs
     * from the stored one.
     */
    private TextView saveButton;

    private TextView titleText;
    private TextView idText;


    /**
     * Puts the cursor at the end of the trimmed text now and again each time the box gains focus.
     * With trailing spaces, "abc  " puts the cursor at 3, before the spaces.
     */
    private void initNameFocusListener() {
        nameEdit.setSelection(nameEdit.getText().toString().trim().length());
        nameEdit.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {
            @Override
            public void onClearPasswordEditTextFocusChange(View v, boolean hasFocus) {
                // Losing focus leaves the selection alone.
                if (hasFocus) {
                    nameEdit.setSelection(nameEdit.getText().toString().trim().length());
                }
            }
        });
    }

    /**
     * 修改名称后保存按钮可点击
     */
    private void bindNameInput() {
        nameEdit = (ClearPasswordEditText) findViewById(R.id.solar_name_editview);
        idText = (TextView) findViewById(R.id.solar_setting_id_value);
        initNameFocusListener();
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed before comparing, so "Home " against a stored "Home" counts as unchanged
                // and keeps save disabled.
                String nowText = s.toString().trim();
                LogUtil.i("info", "nowText=" + nowText);
                //原始name与现在name不同,可以点保存
                if (nowText.equals(mPresenter.getSolarSystemItem().getName())) {
                    saveButton.setAlpha(0.33f);
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setAlpha(1f);
                    saveButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 标题栏
     */
    private void initTitleBar() {
        ImageView titleLeft = (ImageView) findViewById(R.id.title_left_image);
        titleLeft.setBackgroundResource(R.drawable.title_btn_back);
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.title_right_text);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this);
        // Starts in the same dimmed, disabled state the watcher uses for an unchanged name.
        saveButton.setAlpha(0.33f);
        saveButton.setEnabled(false);
        titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText(StringIds.common_setting);
    }

    /**
     * 软键盘处理并保存
     */
    private void saveSolarName() {
        hideSoftKeyBoard();
        // On a failed check the dialog is not shown and the presenter is not called.
        if (!validateName()) {
            return;
        }
        // The dialog stays up until onSaveResult hides it.
        showProgressDialog(StringIds.common_msg_wait, false);
        mPresenter.loadSolarSystem(nameEdit.getText().toString().trim());
    }

    /**
     * 验证名字信息
     */
    private boolean validateName() {
        // Three checks run in order, and the first failure shows its toast, refocuses the box and
        // returns false. A 64-character name passes the empty and filter checks and then fails the
        // length check, because the limit is 63.
        if (nameEdit.getText().toString().trim().length() == 0) {
            showToastInfo(StringIds.dev_msg_name_null, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }
        if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            showToastInfo(StringIds.common_name_invalid, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }
        if (nameEdit.getText().toString().trim().length() > 63) {
            showToastInfo(StringIds.remote_chn_chn_name_too_long, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onSaveResult(int result) {
        // Runs for every result, so the wait dialog never stays up after the presenter answers.
        hideProgressDialog();
        // 3149880: saved, 3149881: name already exists
        if (3149880 == result) {
            // The saved name is read back from the edit box, not from the presenter.
            String solarName = nameEdit.getText().toString().trim();
            Intent data = new Intent();
            data.putExtra("new_solar_name", solarName);
            // The caller gets result code 211, with the trimmed name under "new_solar_name".
            setResult(211, data);
            showToastInfo(StringIds.emap_save_success);
            finish();
        } else if (3149881 == result) {
            showToastInfo(StringIds.Solar_name_already_exist);
        } else {
            // Any code other than the two handled above counts as a failed save.
            showToastInfo(StringIds.emap_save_failed);
        }
    }

    @Override
    protected void initData() {
        //得到序列化数据
        mPresenter.dispatchIntentData(getIntent());
        // Runs after dispatchIntentData, which supplies the item whose name and id are shown here.
        nameEdit.setText(mPresenter.getSolarSystemItem().getName());
        idText.setText(mPresenter.getSolarSystemItem().getId());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_solar_system_setting);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new SolarItemPresenter(this);
    }

    @Override
    protected void initView() {
        // initTitleBar must run first because the watcher added in bindNameInput writes to
        // saveButton.
        initTitleBar();
        bindNameInput();
    }


    @Override
    public void onClick(View v) {
        // The back image finishes without setting a result, so any unsaved edit is dropped.
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.title_right_text) {
            saveSolarName();
        }
    }
}
