/*
 * Dialog that asks for a device's encryption password. In onCreate it reads its arguments and
 * looks up the device by serial; in onCreateView it builds the dialog. The confirm button is
 * enabled only when at least 8 characters are entered. Confirm and cancel taps go to
 * PasswordCallback, and the "forget password" link opens a separate activity. Dismissing the
 * dialog restores the host window's alpha and hides the progress bar and error tip.
 */
package com.mm.android.devicemodule.devicemanager_base.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * One constructor takes a callback. The framework recreates fragments through the no-argument
 * constructor, which leaves the callback unset; the lint suppression covers the callback constructor.
 */
@SuppressLint("ValidFragment")
public class VideoEncryDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private ClearPasswordEditText passwordEdit;
    private TextView tipsView;
    private TextView errorTip;
    private View confirmButton;
    private View cancelButton;
    private TextView forgetPwdView;
    private ProgressBar progressBar;
    private String deviceSn;
    private DeviceEntity deviceEntity;
    private boolean hasInputPwd;
    /**
     * The default true, which hides the forget link, applies only when no arguments bundle is set.
     * With a bundle that lacks the key, initData reads false.
     */
    private boolean needForgetPwdDelete = true;
    private boolean inputCloudPwd = false;
    private PasswordCallback passwordCallback;


    /**
     * Enables the confirm button only at 8 or more characters: with 7 it stays disabled at alpha
     * 0.5, with 8 it is enabled at full alpha.
     */
    private ClearPasswordEditText.ITextChangeListener textChangeListener = new ClearPasswordEditText.ITextChangeListener() {
        @Override
        public void beforeChanged(EditText editText, CharSequence text, int start, int count, int after) {

        }

        @Override
        public void afterChanged(EditText editText, Editable editable) {
            if (editable.length() < 8) {
                confirmButton.setEnabled(false);
                confirmButton.setAlpha(0.5f);
            } else {
                confirmButton.setEnabled(true);
                confirmButton.setAlpha(1.0f);
            }
        }

        @Override
        public void onTextChanged(EditText editText, CharSequence text, int start, int before, int count) {

        }
    };


    /**
     * Used when the framework recreates the fragment. passwordCallback then stays null, so confirm
     * and cancel taps do nothing.
     */
    public VideoEncryDialogFragment() {
    }

    public VideoEncryDialogFragment(PasswordCallback passwordCallback) {
        this.passwordCallback = passwordCallback;
    }


    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceSn = bundle.getString("devSN");
            hasInputPwd = bundle.getBoolean("hasInputPwd", false);
            needForgetPwdDelete = bundle.getBoolean("needDeleteForgetPwd", false);
            inputCloudPwd = bundle.getBoolean("isInputCloudPwd", false);
            // Without a serial in the bundle, or without a stored device, deviceEntity may be
            // null; initView then treats the device as offline.
            deviceEntity = DeviceDao.getInstance(getActivity(), AppContext.getUserProvider().getUsername(3)).getDeviceBySN(deviceSn);
        }
    }


    private void initView(View rootView) {
        tipsView = (TextView) rootView.findViewById(R.id.enter_pwd_tips);
        passwordEdit = (ClearPasswordEditText) rootView.findViewById(R.id.pwd_edit);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pwd_progressbar);
        errorTip = (TextView) rootView.findViewById(R.id.cloud_pwd_error_tip);

        if (hasInputPwd) {
            errorTip.setVisibility(View.VISIBLE);
        } else {
            errorTip.setVisibility(View.GONE);
        }

        confirmButton = rootView.findViewById(R.id.pwd_confirm_btn);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.5f);

        cancelButton = rootView.findViewById(R.id.pwd_cancel_btn);
        cancelButton.setOnClickListener(this);

        forgetPwdView = (TextView) rootView.findViewById(R.id.cloud_pwd_forget);
        forgetPwdView.setOnClickListener(this);
        if (needForgetPwdDelete) {
            forgetPwdView.setVisibility(View.GONE);
        } else {
            forgetPwdView.setVisibility(View.VISIBLE);
        }

        // The online flag is compared as the string "true", so any other value, or a missing
        // device, greys out the forget link.
        if (deviceEntity != null && "true".equals(deviceEntity.getIsOnline())) {
            forgetPwdView.setEnabled(true);
            forgetPwdView.setAlpha(1.0f);
        } else {
            forgetPwdView.setEnabled(false);
            forgetPwdView.setAlpha(0.5f);
        }


        passwordEdit.setNeedEye(true);
        passwordEdit.setCopyAble(true);
        // LengthFilter caps the password at 32 characters; the word filter receives a pattern
        // built from letters, digits and listed symbols.
        InputFilter[] inputFilterArrays = new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)};
        passwordEdit.setFilters(inputFilterArrays);
        passwordEdit.setTextChangeListener(textChangeListener);
        passwordEdit.setHint(getResources().getString(StringIds.device_module_input_password_title_hint));

        tipsView.setText(getResources().getString(StringIds.device_module_input_password_title));
        // The field is cleared unless the arguments say a cloud password is being entered.
        if (!inputCloudPwd) {
            passwordEdit.setText("");
        }
        if (AppContext.getAppProvider().isDarkTheme()) {
            rootView.findViewById(R.id.dialog_root).setBackgroundResource(R.drawable.alert_dialog_corner_bg_black);
            tipsView.setTextColor(Color.argb(255, 255, 255, 255));

            View viewLine = rootView.findViewById(R.id.common_alertdialog_line);
            viewLine.setBackgroundColor(Color.argb(255, 64, 78, 94));

            viewLine = rootView.findViewById(R.id.line_horizontal);
            viewLine.setBackgroundColor(Color.argb(255, 64, 78, 94));

            // Looks up the same pwd_edit view as passwordEdit and gives it the dark background and
            // white text.
            ClearPasswordEditText passwordEditText = (ClearPasswordEditText) rootView.findViewById(R.id.pwd_edit);
            passwordEditText.setBackgroundColor(Color.argb(255, 34, 42, 51));
            passwordEditText.setTextColor(Color.argb(255, 255, 255, 255));
        }

    }

    /**
     * Does nothing unless isInputCloudPwd was set. The activity starts the screen, so request code
     * 161 comes back to the activity's onActivityResult, not to this fragment.
     */
    private void openCloudPwdForget() {
        if (inputCloudPwd) {
            Intent intent = new Intent();
            intent.putExtra("devSN", deviceSn);
            intent.setClass(getActivity(), AppContext.getMainProvider().getEncryptionForgetPwdActivityClass());
            getActivity().startActivityForResult(intent, 161);
        }
    }

    /**
     * Returns "" before the view exists, so it can be called at any time.
     */
    public String getPassword() {
        return passwordEdit != null ? passwordEdit.getText().toString() : "";
    }

    public void clearPassword() {
        if (passwordEdit != null) {
            passwordEdit.setText("");
        }
    }

    public void hideKeyboard() {
        if (getActivity() != null && passwordEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
        }
    }


    /**
     * Changes the alpha of the host activity's window, not the dialog's; onDismiss sets it back to
     * 1.
     */
    public void setWindowAlpha(float alpha) {
        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;// 设置窗口透明度
        getActivity().getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View view) {
        // Taps that come too quickly after the previous one are dropped, so a double tap cannot
        // send the password twice.
        if (UIUtils.isFastDoubleClick())
            return;
        int mViewId = view.getId();
        if (mViewId == R.id.pwd_confirm_btn) {
            if (passwordCallback != null) {
                // The id passed to the callback is always 0.
                passwordCallback.onPasswordConfirmed(0, getPassword());
            }
        } else if (mViewId == R.id.pwd_cancel_btn) {
            if (passwordCallback != null) {
                passwordCallback.cancel();
            }
        } else if (mViewId == R.id.cloud_pwd_forget) {
            openCloudPwdForget();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touches outside the dialog don't close it, and the window background is made transparent
        // so the layout's own background shows.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(R.layout.play_pwd_dialog_layout, null);
        getDialog().setOnKeyListener(this);
        // Routes dismissal through onDismiss below so the window alpha and the progress and error
        // views are reset.
        getDialog().setOnDismissListener(this);
        initView(v);
        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        setWindowAlpha(1.0f);
        progressBar.setVisibility(View.GONE);
        errorTip.setVisibility(View.GONE);
        super.onDismiss(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back closes the dialog and consumes the key without calling passwordCallback.cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        } else {
            return false;
        }
    }


    public interface PasswordCallback {
        void onPasswordConfirmed(int id, String password);

        void cancel();
    }
}
