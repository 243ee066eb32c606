/*
 * Dialog for editing a share or deposit nickname. Typed characters pass through a
 * character-pattern filter and a length filter of 32. Confirm stays disabled until the trimmed
 * text is non-empty. On confirm, the trimmed text goes to NickNamePresenter through setKeyword,
 * and the dialog closes only when the presenter calls showSettingsDone or the user cancels.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.mvp.BaseMvpDialogFragment;
import com.mm.android.mobilecommon.utils.NameLengthFilter;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import com.mm.android.DMSSVDP.R;

import app.contract.DoneView;
import app.contract.KeywordPresenter;

import app.device.presenter.NickNamePresenter;

/**
 * 修改分享或托管别名
 */
public class ModifyNickDialogFragment<T extends KeywordPresenter> extends BaseMvpDialogFragment<T> implements View.OnClickListener, DoneView, TextWatcher {

    private TextView tipsText;

    private ClearPasswordEditText nickEdit;

    private TextView confirmButton;

    /**
     * No arguments bundle is attached, so the instance starts with no preset nickname.
     */
    public static ModifyNickDialogFragment newInstance() {
        return new ModifyNickDialogFragment();
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast to T. The presenter receives this fragment as its view together with the
        // host activity.
        mPresenter = (T) new NickNamePresenter<>(this,getActivity());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View v) {
        View cancelButton = v.findViewById(R.id.modify_nick_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = v.findViewById(R.id.modify_nick_confirm);
        confirmButton.setOnClickListener(this);
        // The field starts empty, so confirm starts disabled and half transparent, and
        // afterTextChanged keeps this state in step with the text.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.5f);
        nickEdit = v.findViewById(R.id.modify_nick_edittext);
        // The pattern matches any character outside ASCII letters, digits, '-', '_', '@' and the
        // CJK range 4e00–9fa5. Android applies the two filters in array order, with the pattern
        // filter first and then NameLengthFilter(32).
        nickEdit.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@]"), new NameLengthFilter(32)});
        nickEdit.addTextChangedListener(this);
        tipsText = v.findViewById(R.id.modify_nick_tips);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.modify_nick_confirm) {
            String nickName = nickEdit.getText().toString().trim();
            mPresenter.setKeyword(nickName);
        } else if (vId == R.id.modify_nick_cancel) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the window background transparent, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.device_module_modify_nickname_layout, container, false);
    }

    @Override
    public void showSettingsDone() {
        // Reached only through the presenter, after setKeyword has completed.
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty, which matches the trim applied in onClick, so a
        // blank nickname can never be submitted.
        if(s.toString().trim().length()>0) {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1f);
        }else{
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.5f);
        }
    }
}
