package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.IntentView2;
import app.contract.KeywordPresenter2;

import app.device.presenter.ShareCancelPresenter;

/**
 * 填写取消托管的原因
 */

public class DeviceDepositCancelReasonActivity<T extends KeywordPresenter2> extends BaseMvpActivity<T> implements View.OnClickListener, TextWatcher, IntentView2 {

    /**
     * Its trimmed text, escaped by escapeUnicode, is the only value that submit sends.
     */
    private EditText reasonEdit;

    /**
     * Shows "<length>/255" and is rewritten by afterTextChanged on every edit.
     */
    private TextView reasonCountText;

    @Override
    protected void initData() {
        // DeviceShareListActivity starts this screen with "shareFriendInfo" and "deviceSN" extras,
        // and the presenter receives that whole intent here.
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_device_deposit_cancel_reason);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast to T, and this activity is passed as both constructor arguments.
        mPresenter = (T) new ShareCancelPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        TextView titleCenter = findViewById(R.id.title_center);
        titleCenter.setText(StringIds.deposit_cancel);

        ImageView backBtn = findViewById(R.id.title_left_image);
        backBtn.setBackgroundResource(R.drawable.title_btn_back);
        backBtn.setOnClickListener(this);

        TextView submitText = findViewById(R.id.title_right_text);
        submitText.setText(StringIds.share_to_company_submit);
        submitText.setVisibility(View.VISIBLE);
        submitText.setOnClickListener(this);

        reasonCountText = findViewById(R.id.reason_num);
        reasonEdit = findViewById(R.id.cancel_reason_edit);
        reasonEdit.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.title_right_text) {
            // Trimming comes before escaping, so surrounding whitespace is never sent. An empty or
            // blank field produces an empty string.
            mPresenter.searchKeyword(escapeUnicode(reasonEdit.getText().toString().trim()));
        }
    }


    public String escapeUnicode(String str) {
        char[] utfBytes = str.toCharArray();
        String unicodeBytes = "";
        for (int i = 0; i < utfBytes.length; i++) {
            String hexB = Integer.toHexString(utfBytes[i]);
            // A char is at most 0xffff, so toHexString returns one to four digits and this loop
            // only ever pads with leading zeros.
            while (hexB.length() < 4) {
                hexB = "0" + hexB;
            }
            unicodeBytes = unicodeBytes + "\\u" + hexB;
        }
        return unicodeBytes;
    }


    @Override
    public void showIntent(Intent intent) {
        // DeviceShareListActivity handles this result under request code 220 and reads the
        // "cancelShare" extra from the intent.
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts every char, whitespace included, without trimming. The 255 is only displayed and
        // is not enforced in this method.
        String tips = s.toString().length() + "/255";
        reasonCountText.setText(tips);
    }
}
