/*
 * Edits a channel name through a ChannelNamePresenter, with this activity serving as its
 * NameEditView. initData hands the launching intent to the presenter. The presenter reads and
 * writes the field through getName and setName. The save button checks the text, then calls
 * applyMode, and the presenter ends the screen through showSaved. The input field only accepts
 * text up to 63 characters, passed through a WordInputFilter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.ModePresenter;
import app.contract.NameEditView;

import app.device.presenter.ChannelNamePresenter;

/**
 * Description: 修改通道名称的界面
 */
public class ModifyChannelNameActivity<T extends ModePresenter> extends BaseMvpActivity<T> implements View.OnClickListener, NameEditView {
    private ClearPasswordEditText nameEdit;


    /**
     * Returns the trimmed text; nameEdit is assigned in initView, so this and setName need
     * initView to have run.
     */
    @Override
    public String getName() {
        return nameEdit.getText().toString().trim();
    }

    @Override
    public void setName(String name) {
        nameEdit.setText(name);
    }

    /**
     * Called by the presenter after a save; it closes the screen.
     */
    @Override
    public void showSaved() {
        finish();
    }

    /**
     * The checks run in order: blank text shows the empty-name toast, then text that
     * StringHelper.stringFilter rejects shows the invalid-name toast. Only text that passes both
     * reaches the presenter.
     */
    private void submitName() {
        if (nameEdit.getText().toString().trim().equals("")) {
            // A duration of 0 equals Toast.LENGTH_SHORT.
            showToastInfo(StringIds.error_name_is_null, 0);
            return;
        }
        if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            showToastInfo(StringIds.common_name_invalid, Toast.LENGTH_SHORT);
            return;
        }
        if (nameEdit.getText() != null && nameEdit.getText().toString().trim().length() > 0) {
            mPresenter.applyMode();
        } else {
            Toast.makeText(this, StringIds.error_name_is_null, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        {
            if (i == R.id.title_left_image) {
                // The back button closes the screen without saving.
                finish();
            } else if (i == R.id.title_right_text) {
                submitName();

            }
        }
    }


    @Override
    protected void initData() {
        // Uses nameEdit, so initView must already have assigned it before this runs.
        mPresenter.dispatchIntentData(getIntent());
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_fragment_modify_channel_name);
    }

    @Override
    protected void initPresenter() {
        // The unchecked cast to T holds only while T is satisfied by ChannelNamePresenter.
        mPresenter = (T) new ChannelNamePresenter<>(this, this);
    }

    @Override
    protected void initView() {
        ImageView leftBtn = (ImageView) findViewById(R.id.title_left_image);
        leftBtn.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftBtn.setOnClickListener(this);
        TextView rightBtn = (TextView) findViewById(R.id.title_right_text);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(StringIds.common_save);
        rightBtn.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText(StringIds.push_channel_name);
        nameEdit = (ClearPasswordEditText) findViewById(R.id.area_name_edit);
        // The pattern matches any character other than ASCII letters, digits, '-', '_', '@' and
        // the CJK ideograph range; LengthFilter caps the text at 63 characters.
        nameEdit.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@]"), new InputFilter.LengthFilter(63)});
    }

}
