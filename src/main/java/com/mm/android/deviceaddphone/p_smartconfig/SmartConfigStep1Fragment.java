/*
 * Collects the Wi-Fi password for the shown SSID and hands both values to the connect step.
 * initPresenter creates a WifiConfigPresenter with this fragment as its ActionView. initData
 * attaches it to the activity and then calls finish and start, and onDestroyView detaches it, so
 * the presenter's activity work is tied to the view's lifetime. The screen is fed through
 * showMessage (the SSID text), setLevel (visibility of the help area) and showProgress, which
 * navigates onward with the current field values. Next is forwarded to the presenter's next, and a
 * custom input filter caps the password at 64.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.device4.DeviceSettings;
import app.devicesetup.WifiConfigPresenter;
import app.ui.ActionView;
import app.ui.StepPresenter;

import com.mm.android.DMSSVDP.R;

import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import navigation.DeviceAddNavigator;

import java.io.UnsupportedEncodingException;

public class SmartConfigStep1Fragment<T extends StepPresenter> extends BaseMvpFragment<T> implements ActionView, View.OnClickListener {

    private TextView next;
    /**
     * Password field; showProgress reads its text exactly as typed, untrimmed.
     */
    private ClearPasswordEditText passwordEdit;
    /**
     * SSID label written by showMessage and read, trimmed, by showProgress.
     */
    private TextView ssidView;
    private ImageView displayPasswordView;
    /**
     * Help area whose visibility setLevel sets directly.
     */
    private View helpArea;

    public static Fragment newInstance() {
        return new SmartConfigStep1Fragment();
    }

    /**
     * onAttach here pairs with onDetach in onDestroyView, and finish is called before start each
     * time data is initialised.
     */
    @Override
    protected void initData() {
        ((StepPresenter) mPresenter).onAttach(getActivity());
        ((StepPresenter) mPresenter).finish();
        ((StepPresenter) mPresenter).start();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new WifiConfigPresenter<>(this,getActivity());
    }

    @Override
    protected void initView(View view) {
        ImageView back = (ImageView) view.findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.title_center)).setText(R.string.device_add_title);

        ImageView more = (ImageView) view.findViewById(R.id.title_right_image);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(this);
        more.setBackgroundResource(R.drawable.common_nav_more_selector);

        ssidView = (TextView) view.findViewById(R.id.ssid);
        next = (TextView) view.findViewById(R.id.next);
        next.setOnClickListener(this);
        displayPasswordView = (ImageView) view.findViewById(R.id.display_password);
        displayPasswordView.setOnClickListener(this);
        passwordEdit = (ClearPasswordEditText) view.findViewById(R.id.wifi_pwd);
        InputFilter lengthfilter = new InputFilter() { // 实现输入字符的字节数限制

            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {

                // Counts the existing text as UTF-8 bytes, adds the number of characters being
                // inserted, and rejects the whole insertion when the total passes 64 instead of
                // truncating it. For example, 62 ASCII characters plus a 3-character paste gives
                // 65, so the paste is dropped; a single typed character gives 63 and is kept.
                try {
                    String dataMsg = dest.toString();
                    int dvalue = dataMsg.getBytes("utf-8").length;
                    String s = source.toString();
                    dvalue += s.length();
                    if (dvalue > 64) {
                        source = "";
                    }
                    return source;

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Reached only if UTF-8 encoding were unsupported; in that case every insertion is
                // rejected.
                return "";
            }
        };
        // setFilters replaces any filters the field already had, so this length filter is the only
        // one on it.
        passwordEdit.setFilters(new InputFilter[]{lengthfilter});
        passwordEdit.setNeedEye(true);
        view.findViewById(R.id.smartconfig_step1_go_set_wifi).setOnClickListener(this);
        view.findViewById(R.id.smartconfig_step1_help).setOnClickListener(this);
        helpArea = view.findViewById(R.id.help_area);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            DeviceAddNavigator.backFromStep1(getFragmentManager());
        } else if (id == R.id.title_right_image) {
            if (getActivity() != null) {
                String deviceType = DeviceSettings.getInstance().getDeviceType();
                // Types containing MORE_OPTIONS_TYPE get the OPTION5 menu; a null type or any
                // other value gets OPTION1.
                if (deviceType != null && deviceType.contains(DeviceSettings.MORE_OPTIONS_TYPE)) {
                    new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION5);
                } else {
                    new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION1);
                }
            }
        } else if (id == R.id.next) {
            ((StepPresenter) mPresenter).next();
        } else if (id == R.id.display_password) {
            // Switching the transformation method moves the cursor, so its position is saved here
            // and restored afterwards. The selected state of the eye icon records whether the
            // password is currently shown in plain text.
            int position = passwordEdit.getSelectionStart();
            if (displayPasswordView.isSelected()) {
                displayPasswordView.setSelected(false);
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                displayPasswordView.setSelected(true);
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            Selection.setSelection(passwordEdit.getText(), position);
        } else if (id == R.id.smartconfig_step1_go_set_wifi) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // Same system Wi-Fi settings shortcut, with request code 99, as on the other steps.
            startActivityForResult(intent, 99);
        } else if (id == R.id.smartconfig_step1_help) {
            DeviceAddNavigator.goToHelpTip(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smartconfig_step1_phone, container, false);
    }

    @Override
    public void showProgress() {
        // The SSID is trimmed, but the password is passed exactly as typed, so leading or trailing
        // spaces in it are kept.
        DeviceAddNavigator.goToConnectStep(this, ssidView.getText().toString().trim(), passwordEdit.getText().toString());
    }

    @Override
    public void onDestroyView() {
        ((StepPresenter) mPresenter).onDetach(getActivity());
        super.onDestroyView();
    }

    @Override
    public void setLevel(int level) {
        // level is applied as a visibility value, so callers must pass View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        helpArea.setVisibility(level);
    }

    @Override
    public void showMessage(String ssid) {
        if (getActivity() != null) {
            // Posted to the UI thread so the caller may run on any thread; if the fragment is no
            // longer attached, the SSID update is dropped.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ssidView.setText(ssid);
                }
            });
        }
    }
}
