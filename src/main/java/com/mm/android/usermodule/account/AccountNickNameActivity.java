/*
 * Edits the account nickname. The user info comes from the "USER_INFO" intent extra and prefills a
 * filtered edit field. Save runs validateNickName and then submitNickName. On success the new
 * nickname is returned with RESULT_OK under "USER_MODULE_NICK_NAME" and the activity finishes. The
 * nickName field is written by validateNickName and read by submitNickName, so validation must run
 * first.
 */
package com.mm.android.usermodule.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.NameLengthFilter;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

public class AccountNickNameActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView saveText;
    private ClearPasswordEditText nickNameEdit;
    private UniUserInfo userInfo;
    private String nickName;

    /**
     * The left image acts as back and the right text as save; both send clicks to onClick.
     */
    private void initTitleBar(){
        ((TextView)findViewById(R.id.title_center)).setText(StringRes2.user_account_info_username);

        ImageView imageView = (ImageView) findViewById(R.id.title_left_image);
        imageView.setOnClickListener(this);

        saveText = (TextView) findViewById(R.id.title_right_text);
        saveText.setOnClickListener(this);
        saveText.setText(StringRes2.common_save);
        saveText.setVisibility(View.VISIBLE);
    }

    private SimpleTextChangedListener textWatcher = new SimpleTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initNickNameInput(){
        initTitleBar();
        nickNameEdit = (ClearPasswordEditText) findViewById(R.id.acc_modify_nickname_confirm);
        showSoftInputFromWindow(nickNameEdit);
        nickNameEdit.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@]"), new NameLengthFilter(32)});
        nickNameEdit.addTextChangedListener(textWatcher);
        // A null nickname leaves the field empty. Otherwise the cursor is placed after the last
        // character.
        String nickNameText = userInfo.getNickName() == null ? null : userInfo.getNickName().toString();
        if (nickNameText == null) {
            return;
        }
        nickNameEdit.setText(nickNameText);
        if (userInfo.getNickName() != null) {
            nickNameEdit.setSelection(nickNameEdit.getText().toString().length());
        }
    }

    /**
     * The callback is ignored once the activity is destroyed. On what == 1, obj is read as the
     * updated UniUserInfo. Any other what treats obj as a BusinessException and shows its mapped
     * tip.
     */
    private void submitNickName(){
        showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getAccountService().modifyUserNickname(nickName, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if(isActivityDestory()) {
                    return;
                }
                dismissProgressDialog();
                if (msg.what == 1) {
                    toast(StringRes2.user_account_info_update_success);
                    UniUserInfo userInfo = (UniUserInfo) msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra("USER_MODULE_NICK_NAME", userInfo.getNickName());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    BusinessException exception= (BusinessException) msg.obj;
                    String errorTips = UniBusinessErrorTip.getErrorTip(exception,AccountNickNameActivity.this);
                    toast(errorTips);
                }
            }
        });
    }

    /**
     * Stores the raw text in nickName. Empty input is rejected with a toast. Text is also rejected
     * when strDeviceNameFilter returns something different from the input, so any character that
     * filter alters blocks saving.
     */
    private boolean validateNickName() {
        nickName = nickNameEdit.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            toast(StringRes2.dev_msg_username_null);
            return false;
        }

        String result = StringHelper.strDeviceNameFilter(nickName);
        if(!nickName.equals(result)){
            toast(StringRes2.user_account_info_update_failed);
            return false;
        }
        return true;
    }

    /**
     * The extras must carry a UniUserInfo under "USER_INFO"; initNickNameInput reads it right
     * after.
     */
    private void initData(){
        Bundle recData=getIntent().getExtras();
        userInfo=(UniUserInfo) recData.getSerializable("USER_INFO");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_account_modify_nickname);
        // The window starts with the keyboard hidden and resizes for it; initNickNameInput then
        // asks for the keyboard on the edit field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initData();
        initNickNameInput();
    }

    @Override
    protected void onDestroy() {
        // Closes any open progress dialog before the window goes away.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The back icon finishes without saving. Save submits only after validation passes.
        int i = view.getId();
        if (i == R.id.title_left_image) {
            finish();
        } else if (i == R.id.title_right_text) {
            if (validateNickName()) {
                submitNickName();
            }
        }
    }
}
