/*
 * Collects a new password and a contact value for a device found on the network, then hands them
 * to a DeviceInitPresenter2. newInstance stores the device info in the arguments, and initData
 * forwards that bundle to the presenter. The presenter drives the screen through the LoginView2
 * callbacks: a warning page, a retry page, the contact input mode, and clearAll for when it is
 * done. The sure button passes the password and the contact value to registerUser. Back asks for
 * confirmation, and both the message and the exit depend on the scan mode.
 */
package com.mm.android.deviceaddphone.p_init;

import app.devicesetup.DeviceInitPresenter2;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.PwdStrengthBar;

import navigation.DeviceAddNavigator;

import app.ui.LoginPresenter2;
import app.ui.LoginView2;

import app.device4.DeviceSettings;

public class InitPwdFragment<T extends LoginPresenter2> extends BaseMvpFragment<T> implements LoginView2, View.OnClickListener {
    /**
     * Two edit fields: contactEdit holds the contact value, and passwordEdit holds the new
     * password with an eye toggle and a strength bar.
     */
    private ClearPasswordEditText contactEdit,passwordEdit;
    private PwdStrengthBar strengthBar;
    private TextView sureButton;

    public InitPwdFragment() {
    }

    private void initTitleBar(View rootView) {
        ImageView leftImg = (ImageView) rootView.findViewById(R.id.title_left_image);
        leftImg.setOnClickListener(this);
        leftImg.setBackgroundResource(R.drawable.title_btn_back);
        TextView titleText = (TextView) rootView.findViewById(R.id.title_center);
        titleText.setText(R.string.device_add_title);
    }

    public static Fragment newInstance(DEVICE_NET_INFO_EX device_net_info_ex) {
        Fragment fragment = new InitPwdFragment();
        Bundle bundle = new Bundle();
       // The key "devicNetInfo" is spelled this way. The info object must be Serializable to go
       // into the bundle.
       bundle.putSerializable("devicNetInfo", device_net_info_ex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showWarning(String info) {
            DeviceAddNavigator.toWarningPage(this, info);
    }

    @Override
    public void showCount(int maxLen) {
        // Any maxLen other than 1 turns the contact field into phone input capped at 11
        // characters. For example, 0 or 2 switch it, while 1 leaves the layout's defaults.
        // setFilters replaces any earlier filters on this field.
        if (maxLen != 1) {
            contactEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            contactEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
    }

    @Override
    public void clearAll() {
        // When scan mode is 104, the presenter clears its input, the caller gets result 301, and
        // the activity closes. Any other mode moves on to the next step of the add flow.
        int intScanMode = DeviceSettings.getInstance().getScanMode();
        if (intScanMode == 104) {
            mPresenter.clearInput();
            getActivity().setResult(301);
            getActivity().finish();
        } else {
            DeviceAddNavigator.goToNextStep(this);
        }
    }

    @Override
    public String getDeviceName() {
       // Returns the contact field's text, which is the same value passed as the second argument
       // to registerUser.
       return contactEdit.getText().toString();
    }

    @Override
    public String getPwd() {
       return passwordEdit.getText().toString();
    }

    @Override
    protected void initData() {
        mPresenter.dispatchBundleData(getArguments());
    }


    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceInitPresenter2<>(this, getActivity());
        // Login starts as soon as the presenter is built, inside initPresenter rather than
        // initData.
        mPresenter.login();
    }

    @Override
    protected void initView(View rootView) {
        initTitleBar(rootView);
        contactEdit = (ClearPasswordEditText) rootView.findViewById(R.id.device_init_contact);
        sureButton = (TextView) rootView.findViewById(R.id.device_init_sure);
        passwordEdit = (ClearPasswordEditText) rootView.findViewById(R.id.device_init_password);
        passwordEdit.setNeedEye(true);
        strengthBar = (PwdStrengthBar) rootView.findViewById(R.id.device_new_pwd_strength);
        sureButton.setOnClickListener(this);

        // Password input goes through a WordInputFilter built with a single space and a
        // 32-character cap.
        passwordEdit.setFilters(new InputFilter[]{new WordInputFilter(" "), new InputFilter.LengthFilter(32)});
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bar shows only while the field has text, but the strength is still worked
                // out and drawn for an empty string.
                if (!TextUtils.isEmpty(s.toString())) {
                    strengthBar.setVisibility(View.VISIBLE);
                } else {
                    strengthBar.setVisibility(View.GONE);
                }
                // The int from getPwdStrength goes straight to updateBar; this fragment never
                // reads it.
                int boldColor = StringHelper.getPwdStrength(s.toString());
                strengthBar.updateBar(boldColor);
            }
        });

        // The bar starts hidden because no text change has happened yet while the field is empty.
        strengthBar.setVisibility(View.GONE);
        passwordEdit.setFocusable(true);
        passwordEdit.setFocusableInTouchMode(true);
        passwordEdit.requestFocus();
    }


    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped for every button here, including back, before the id is
        // checked.
        if (UIUtils.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.device_init_sure) {
            mPresenter.registerUser(passwordEdit.getText().toString(), contactEdit.getText().toString());
        } else if (id == R.id.title_left_image) {
            int intScanMode = DeviceSettings.getInstance().getScanMode();
            // When scan mode is 104, confirming closes the whole activity without setting a
            // result. Otherwise confirming returns the fragment stack to the start of the add
            // flow. Cancel does nothing in either case.
            if (intScanMode == 104) {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                builder.setMessage(R.string.device_add_exit_net_config);
                builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        getActivity().finish();
                    }
                });
                builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                    }
                });
                builder.show();
            } else {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                builder.setMessage(R.string.device_add_exit_tips);
                builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        DeviceAddNavigator.backToStart(getFragmentManager());
                    }
                });
                builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                    }
                });
                builder.show();
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching; the fragment framework adds it to the
        // container.
        return inflater.inflate(R.layout.device_init_layout_phone, container, false);
    }

    @Override
    public void showRetry() { DeviceAddNavigator.toRetryPage(this);
    }
}
