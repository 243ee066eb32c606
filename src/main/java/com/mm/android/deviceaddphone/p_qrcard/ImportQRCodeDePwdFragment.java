/*
 * Prompts for a password for a device card read from a QR code. newInstance puts the scanned text
 * into the fragment arguments, and initData hands those whole arguments to the
 * ImportDeviceCardPresenter. Tapping the right title text calls the presenter's upgrade. The typed
 * password is returned through getName, which is this fragment's NamePromptView method. showEmpty
 * hides the keyboard and closes the activity.
 */
package com.mm.android.deviceaddphone.p_qrcard;

import app.devicesetup.ImportDeviceCardPresenter;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import app.ui.UpgradePresenter;
import app.ui.NamePromptView;

public class ImportQRCodeDePwdFragment<T extends UpgradePresenter> extends BaseMvpFragment<T> implements NamePromptView, View.OnClickListener {
    private ClearPasswordEditText passwordEditText;

    public ImportQRCodeDePwdFragment() {
    }

    /**
     * The scanned text travels under the key "resultString" in the arguments Bundle, which
     * initData passes on to dispatchBundleData.
     */
    public static Fragment newInstance(String resultString) {
        Fragment fragment = new ImportQRCodeDePwdFragment<>();
        Bundle bundle = new Bundle();
        bundle.putString("resultString", resultString);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showEmpty() {
        // The keyboard is hidden before finishing, since the password field had focus with the
        // keyboard open.
        this.hideSoftKeyBoard();
        this.getActivity().finish();
    }

    @Override
    protected void initData() {
        ((UpgradePresenter)this.mPresenter).dispatchBundleData(this.getArguments());
    }

    @Override
    protected void initPresenter() {
        // The unchecked cast assumes T accepts an ImportDeviceCardPresenter.
        this.mPresenter = (T) new ImportDeviceCardPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.title_left_image).setOnClickListener(this);
        view.findViewById(R.id.title_right_text).setOnClickListener(this);
        this.passwordEditText = (ClearPasswordEditText)view.findViewById(R.id.password_new_text);
        // No spaces, at most 32 characters
        this.passwordEditText.setFilters(new InputFilter[]{new WordInputFilter(" "), new InputFilter.LengthFilter(32)});
        // Focuses the password field and opens the keyboard as soon as the view is built, so the
        // user can type at once.
        this.showSoftKeyBoardWidthViewFocus(this.passwordEditText);
    }

    @Override
    public String getName() {
        // Returns the field text with leading and trailing whitespace trimmed; for example "  abc
        // " gives "abc".
        return this.passwordEditText.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.title_left_image) {
            // Back pops only this fragment and returns to the previous screen, unlike showEmpty,
            // which closes the activity.
            this.getFragmentManager().popBackStack();
        } else if(id == R.id.title_right_text) {
            ((UpgradePresenter)this.mPresenter).upgrade();
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_manager_devicecard_depwd_phone, container, false);
    }
}
