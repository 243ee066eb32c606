/*
 * Shows a modal dialog that asks for a device or cloud password for the device whose serial number
 * arrives in the fragment arguments, then hands the password to the player through an EventBus
 * event. The confirm button stays disabled until at least 8 characters are typed. A cloud password
 * is saved to the device database and the dialog closes at once. A device password keeps the
 * dialog open with a spinner until a PWD_VERIFY_RESULT event arrives, which either closes it or
 * shows an error.
 */
package com.mm.android.playmodule.base;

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
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.playmodule.helper.PlayHelper;

import com.mm.android.DMSSVDP.R;

import provider.AppContext;
import event.EventNotifier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayPwdDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private View cancelButton, confirmButton;
    private TextView tipsView, forgetButton;
    private ClearPasswordEditText passwordEdit;


    private ProgressBar progressBar;
    private TextView errorTip;
    private String deviceSn;
    private DeviceEntity device;
    /**
     * hasInputPwd shows the error tip from the start; needDeleteForgetPwd hides the
     * forget-password link.
     */
    private boolean hasInputPwd, needDeleteForgetPwd;
    /**
     * Read from the arguments and echoed back unchanged under the same key in the confirm bundle.
     */
    private int integerParam;
    private boolean isFloatWindow;
    private boolean isInputCloudPwd = false;

    private ClearPasswordEditText.ITextChangeListener textChangeListener = new ClearPasswordEditText.ITextChangeListener() {
        @Override
        public void beforeChanged(EditText editText, CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(EditText editText, CharSequence charSequence, int start, int before, int count) {


        }

        @Override
        public void afterChanged(EditText editText, Editable editable) {
            // Enables confirm only at 8 or more characters: for example, 7 characters keep it
            // disabled at half opacity, and 8 turn it on at full opacity.
            if(editable.length() < 8) {
                confirmButton.setEnabled(false);
                confirmButton.setAlpha(0.5f);
            }else {
                confirmButton.setEnabled(true);
                confirmButton.setAlpha(1f);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onMessageEvent receiving verify
        // results for the whole fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().setCanceledOnTouchOutside(false);
        // A fully transparent window background, so only the inflated layout's own background is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View rootView = inflater.inflate(R.layout.play_pwd_dialog_layout, null);
        getDialog().setOnKeyListener(this);
        // DialogFragment is itself an OnDismissListener, so this routes dismissal into onDismiss
        // below.
        getDialog().setOnDismissListener(this);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        setWindowAlpha(1.0f);
        // These views are assigned in initView, so this relies on onCreateView having run first.
        progressBar.setVisibility(View.GONE);
        errorTip.setVisibility(View.GONE);
        super.onDismiss(dialog);
    }


    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceSn = bundle.getString("devSN");
            hasInputPwd = bundle.getBoolean("hasInputPwd", false);
            needDeleteForgetPwd = bundle.getBoolean("needDeleteForgetPwd", false);
            isInputCloudPwd = bundle.getBoolean("isInputCloudPwd", false);
            // Looks the device up by serial number in the current account's local database; if no
            // device comes back, initView dims and disables the forget link.
            device = DeviceDao.getInstance(getActivity(), AppContext.getAccountProvider().getUsername(3)).getDeviceBySN(deviceSn);
            integerParam = bundle.getInt("integer_param");
            isFloatWindow = bundle.getBoolean("isFloatWindow");
        }
    }

    private void initView(View rootView) {
        tipsView = rootView.findViewById(R.id.enter_pwd_tips);
        passwordEdit = rootView.findViewById(R.id.pwd_edit);
        progressBar = rootView.findViewById(R.id.pwd_progressbar);
        errorTip = rootView.findViewById(R.id.cloud_pwd_error_tip);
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

        forgetButton = rootView.findViewById(R.id.cloud_pwd_forget);
        forgetButton.setOnClickListener(this);
        if (needDeleteForgetPwd) {
            forgetButton.setVisibility(View.GONE);
        } else {
            forgetButton.setVisibility(View.VISIBLE);
        }
        // The forget link is clickable only when the stored device reports isOnline as the string
        // true.
        if (device != null && "true".equals(device.getIsOnline())) {
            forgetButton.setEnabled(true);
            forgetButton.setAlpha(1f);
        }else {
            forgetButton.setEnabled(false);
            forgetButton.setAlpha(0.5f);
        }
        passwordEdit.setNeedEye(true);
        passwordEdit.setCopyAble(true);
        // The pattern given to WordInputFilter is the complement of letters, digits and a set of
        // ASCII punctuation, and input is capped at 32 characters.
        passwordEdit.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        passwordEdit.setTextChangeListener(textChangeListener);
        passwordEdit.setHint(isInputCloudPwd ? R.string.device_module_input_password_title : R.string.play_module_input_dev_pwd_hint_tip);
        passwordEdit.setHintTextColor(getResources().getColor(R.color.color_common_main_text_30));
        tipsView.setText(isInputCloudPwd ? R.string.device_module_input_password_title : R.string.play_module_input_dev_pwd_title_tip);
        // Only the device password field is explicitly cleared when the view is built.
        if(!isInputCloudPwd) {
            passwordEdit.setText("");
        }

        // In dark theme the background, both divider lines, the input field and the texts are
        // recoloured in code.
        if (AppContext.getAppProvider().isDarkTheme()) {
            View view = rootView.findViewById(R.id.dialog_root);
            view.setBackgroundResource(R.drawable.alert_dialog_corner_bg_black);
            tipsView.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
            view = rootView.findViewById(R.id.common_alertdialog_line);
            view.setBackgroundColor(Color.argb(0xFF, 0x40, 0x4E, 0x5E));
            view = rootView.findViewById(R.id.line_horizontal);
            view.setBackgroundColor(Color.argb(0xFF, 0x40, 0x4E, 0x5E));
            ClearPasswordEditText editText = rootView.findViewById(R.id.pwd_edit);
            editText.setBackgroundColor(Color.argb(0xFF, 0x22, 0x2A, 0x33));
            editText.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
            forgetButton.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
        }
    }

    private void startForgetPwdActivity() {

        //忘记登录密码
        if(isInputCloudPwd) {
            Intent forgetPwdIntent = new Intent();
            forgetPwdIntent.putExtra("devSN", deviceSn);
            forgetPwdIntent.setClass(getActivity(), AppContext.getAppProvider().getForgetPwdActivityClass());
            getActivity().startActivityForResult(forgetPwdIntent, 0xA1);
        }
    }

    private void showErrorTip(int errorCode) {
        progressBar.setVisibility(View.GONE);
        errorTip.setVisibility(View.VISIBLE);

        // Codes 3048 and 3014 get their own messages; any other nonzero code shows the generic
        // wrong-password text.
        if (errorCode == 3048) {
            errorTip.setText(R.string.device_add_lock_tag);
        } else if(errorCode == 3014) {
            errorTip.setText(R.string.verify_pwd_not_support);
        }else {
            errorTip.setText(R.string.login_psw_error);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that follow the previous one too quickly, so one double tap cannot post two
        // confirm events.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.pwd_confirm_btn) {
            onConfirm();
        } else if (viewId == R.id.pwd_cancel_btn) {
            onCancel();
        } else if (viewId == R.id.cloud_pwd_forget) {
            startForgetPwdActivity();
        }
    }

    private void onConfirm() {
        progressBar.setVisibility(View.VISIBLE);
        errorTip.setVisibility(View.GONE);

        Bundle bundle = new Bundle();
        // The trimmed text is sent, so surrounding whitespace never reaches the receiver.
        bundle.putString("Pwd", passwordEdit.getText().toString().trim());
        bundle.putString("IsNewPwd", "IsNewPwd");
        bundle.putInt("integer_param", integerParam);

        // The event code depends on two flags, cloud or device password and float window or not;
        // for example, a device password in a float window posts INPUT_DEVICE_PWD_FLOAT_WINDOW.
        PlayHelper.postEventWithBundle(
                isInputCloudPwd ? (!isFloatWindow ? EventNotifier.CLOUD_PWD_INPUT_RESULT : EventNotifier.INPUT_CLOUD_PWD_FLOAT_WINDOW) : (!isFloatWindow ? EventNotifier.DEVICE_PWD_INPUT_RESULT : EventNotifier.INPUT_DEVICE_PWD_FLOAT_WINDOW),
                bundle
        );

        // A cloud password is not verified here: it is written to the device database as the video
        // encryption password, and the dialog closes immediately.
        if(isInputCloudPwd) {
            //保存到数据库
            DeviceDao.getInstance(getActivity(), 
                    AppContext.getAccountProvider().getUsername(3))
                    .updateVideoEncryPwd(deviceSn, passwordEdit.getText().toString().trim());
            dismiss();
        }
        //设备验证密码成功才会 dismiss 交由事件接受处理
    }

    private void onCancel() {
        dismiss();
    }

    /**
     * Delivered on the main thread, so the views can be changed directly. Only PWD_VERIFY_RESULT
     * is handled: result 0 closes the dialog, and any other value goes to showErrorTip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof EventNotifier) {
            String command = event.getCode();
            if (EventNotifier.PWD_VERIFY_RESULT.equalsIgnoreCase(command)) {
                int error = ((EventNotifier) event).getBundle().getInt("result");
                if (error == 0) {
                    dismiss();
                } else {
                    showErrorTip(error);
                }
            }
        }
    }

    /**
     * Sets the alpha of the host activity's window. onDismiss calls it with 1.0 to restore full
     * opacity, and it does nothing when the fragment has no activity.
     */
    public void setWindowAlpha(float alpha) {

        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
