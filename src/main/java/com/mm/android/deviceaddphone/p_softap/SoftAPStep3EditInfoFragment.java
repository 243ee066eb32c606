/*
 * Collects the login details for the device at the last soft-AP step: a serial number text, a user
 * name field preset to "admin", and a password field. initData fills the serial text and password
 * from the DeviceInfoPresenter and keeps next disabled until the password field has text. When
 * next is tapped, the presenter reads the fields back through the AccountView getters. The serial
 * number can also be filled by a scan: CaptureActivity starts with request code 124 and its
 * "result" extra is written into the serial text. Back asks for confirmation, and what confirming
 * does depends on the DeviceSettings mode.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.devicesetup.DeviceInfoPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import navigation.DeviceAddNavigator;

import app.ui.PasswordPresenter;
import app.ui.AccountView;

import app.device4.DeviceSettings;

public class SoftAPStep3EditInfoFragment<T extends PasswordPresenter> extends SoftAPBaseFragment<T> implements AccountView, View.OnClickListener, TextWatcher {

    private TextView snText;
    private ClearPasswordEditText userNameEdit;
    private ClearPasswordEditText passwordEdit;
    private View nextButton;

    public static Fragment newInstance() {
        return new SoftAPStep3EditInfoFragment();
    }

    @Override
    public String getUserName() {
        // Returns the user name with outer spaces trimmed, so "  admin " is read as "admin".
        return this.userNameEdit.getText().toString().trim();
    }

    @Override
    public void refreshHost() {
        DeviceAddNavigator.refreshHost(this);
    }

    public void afterTextChanged(Editable s) {
        // Only the password field has this listener, so the button follows the password alone. The
        // test is on the untrimmed text: a lone space enables the button even though getUser then
        // returns an empty string.
        if (!"".equals(s.toString())) {
            this.nextButton.setEnabled(true);
            this.nextButton.setAlpha(1.0f);
            return;
        }
        this.nextButton.setEnabled(false);
        this.nextButton.setAlpha(0.5f);
    }

    @Override
    public String getPort() {
        // Returns the trimmed serial number text.
        return this.snText.getText().toString().trim();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    protected void initData() {
        // The button starts disabled, and the listener is added before the stored password is set.
        // A non-empty password from the presenter therefore fires afterTextChanged and enables the
        // button at once, while an empty one leaves it disabled.
        this.nextButton.setEnabled(false);
        this.nextButton.setAlpha(0.5f);
        this.passwordEdit.addTextChangedListener(this);
        // The serial text is filled from the presenter's getUsername(), while the user name field
        // keeps the admin default from initView.
        this.snText.setText(((PasswordPresenter) this.mPresenter).getUsername());
        this.passwordEdit.setText(((PasswordPresenter) this.mPresenter).getPwd());
    }

    protected void initPresenter() {
        this.mPresenter = (T) new DeviceInfoPresenter(this);
    }

    protected void initView(View rootView) {
        View view = rootView.findViewById(R.id.deivce_soft_ap_step3_editinfo_title);
        ((TextView) view.findViewById(R.id.title_center)).setText(StringRes2.device_add_title);
        ImageView backImage = (ImageView) view.findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        backImage.setOnClickListener(this);
        ImageView rightImg = (ImageView) rootView.findViewById(R.id.title_right_image);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
        rightImg.setBackgroundResource(R.drawable.common_nav_more_selector);
        this.snText = (TextView) rootView.findViewById(R.id.deivce_soft_ap_step3_editinfo_edit_sn);
        this.userNameEdit = (ClearPasswordEditText) rootView.findViewById(R.id.deivce_soft_ap_step3_editinfo_edit_user_name);
        this.userNameEdit.setNeedEye(false);
        this.passwordEdit = (ClearPasswordEditText) rootView.findViewById(R.id.deivce_soft_ap_step3_editinfo_edit_password);
        this.passwordEdit.setNeedEye(true);
        // With the default "admin", the selection puts the cursor at position 5, after the text,
        // so typing appends rather than inserting at the start.
        this.userNameEdit.setText("admin");
        rootView.findViewById(R.id.deivce_soft_ap_step3_editinfo_pic_scan).setOnClickListener(this);
        this.nextButton = rootView.findViewById(R.id.deivce_soft_ap_step3_editinfo_next_btn);
        this.nextButton.setOnClickListener(this);
        this.userNameEdit.setSelection(this.userNameEdit.getText().toString().trim().length());
        this.userNameEdit.requestFocus();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public String getUser() {
        // Returns the trimmed password text; the next button's enabled state is based on this same
        // field.
        return this.passwordEdit.getText().toString().trim();
    }

    public void onClick(View v) {
        if (!UIUtils.isFastDoubleClick()) {
            int id = v.getId();
            if (id == R.id.title_left_image) {
                // In mode 104, confirming finishes the whole host activity. In any other mode it
                // calls exitDeviceAdd with this fragment's manager. In both dialogs the cancel
                // listener does nothing.
                if (DeviceSettings.getInstance().getMode() == 104) {
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                    builder.setMessage(StringRes2.device_add_exit_net_config);
                    builder.setPositiveButton(StringRes2.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
                        public void onClick(CommonAlertDialog dialog, int which) {
                            SoftAPStep3EditInfoFragment.this.getActivity().finish();
                        }
                    });
                    builder.setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
                        public void onClick(CommonAlertDialog dialog, int which) {
                        }
                    });
                    builder.show();
                } else {
                    CommonAlertDialog.Builder builder2 = new CommonAlertDialog.Builder(getActivity());
                    builder2.setMessage(StringRes2.device_add_exit_tips);
                    builder2.setPositiveButton(StringRes2.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
                        public void onClick(CommonAlertDialog dialog, int which) {
                            DeviceAddNavigator.exitDeviceAdd(SoftAPStep3EditInfoFragment.this.getFragmentManager());
                        }
                    });
                    builder2.setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
                        public void onClick(CommonAlertDialog dialog, int which) {
                        }
                    });
                    builder2.show();
                }
            } else if (id == R.id.deivce_soft_ap_step3_editinfo_next_btn) {
                ((PasswordPresenter) this.mPresenter).next();
            } else if (id == R.id.deivce_soft_ap_step3_editinfo_pic_scan) {
                // Request code 124 ties this launch to the check in onActivityResult.
                goToActivityForResult(new Intent(getActivity(), CaptureActivity.class), 124);
            } else if (id == R.id.title_right_image && getActivity() != null) {
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION3);
            }
        }
    }

    /** The scanner's answer: the code it read is the serial number. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan or a missing intent leaves the serial text unchanged. A result with no
        // "result" extra clears it, since setText shows null as empty.
        if (requestCode == 124 && resultCode == Activity.RESULT_OK && data != null) {
            this.snText.setText(data.getStringExtra("result"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_soft_ap_step3_editinfo_phone, container, false);
    }

    public void onDestroyView() {
        // This only logs, and only while attached; the fields are not cleared here.
        if (getActivity() != null) {
            LogHelper.d("blue", "SoftAPStep3EditInfoFragment clearnetwork", null);
        }
        super.onDestroyView();
    }
}
