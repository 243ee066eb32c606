/*
 * Lets the user type or confirm a device serial number during device add. The field is prefilled
 * from the shared DeviceSettings. It is locked if that serial is marked as not editable; if the
 * field ends up empty it takes focus and the keyboard opens. The next button and the keyboard's
 * go, done and next actions both pass the upper-cased text to the ScanPresenter's openPage, but
 * only while its isValid returns false. The presenter answers through SetupView callbacks, which
 * map to DeviceAddNavigator steps: next, alternate, error, done and cancel. A local/cloud toggle
 * writes add type 0 or 1 into DeviceSettings. hideStorageChoice hides that toggle and forces 1,
 * both at startup and after a LoginSuccessEvent.
 */
package com.mm.android.deviceaddphone.p_scan;

import app.devicesetup.ScanPresenter;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.LoginSuccessEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import navigation.DeviceAddNavigator;

import provider.AppContext;

import app.ui.IntentPresenter;
import app.ui.SetupView;

import app.device4.DeviceSettings;

/**
 * Several SetupView callbacks are left empty because this screen has nothing to show for them.
 */
public class AddEditFragment<T extends IntentPresenter> extends BaseMvpFragment<T> implements SetupView, View.OnClickListener, TextView.OnEditorActionListener {
    private ClearPasswordEditText codeEditText;
    private View localCloudLayout;
    private TextView localButton;
    private TextView cloudButton;

    public AddEditFragment() {
    }

    /**
     * Hides the local/cloud choice and stores add type 1, the same value the cloud button writes,
     * so the stored type matches the cloud button shown selected by default.
     */
    private void hideStorageChoice() {
        this.localCloudLayout.setVisibility(View.GONE);
        DeviceSettings.getInstance().setAddType(1);
    }

    public static Fragment newInstance() {
        return new AddEditFragment<>();
    }

    @Override
    public void showNext() {
        this.hideSoftKeyBoard();
        // This navigator call takes the fragment manager, while the other steps take the fragment
        // itself.
        DeviceAddNavigator.goToNextStep(this.getFragmentManager());
    }

    @Override
    public void showFinish() {
    }

    @Override
    public void hideNext() {
        this.hideSoftKeyBoard();
        DeviceAddNavigator.goToAlternateStep(this);
    }

    @Override
    public void showDeviceList() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showError(String message) {
        // The presenter's error text is passed on to the error step unchanged.
        DeviceAddNavigator.goToErrorStep(this, message);
    }

    @Override
    public void showDone() {
        this.hideSoftKeyBoard();
        DeviceAddNavigator.goToDoneStep(this);
    }

    @Override
    public void showWarning(String message) {
    }

    @Override
    public void showCancel() {
        this.hideSoftKeyBoard();
        DeviceAddNavigator.goToCancelStep(this);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void hideAll() {
    }

    @Override
    protected void initData() {
        ((IntentPresenter)this.mPresenter).isValid();
        // Runs after the presenter's isValid call, whose result is not used here, so the storage
        // choice is hidden and add type 1 stored on every start.
        this.hideStorageChoice();
    }

    @Override
    protected void initPresenter() {
        // The presenter is given both this view and the hosting activity; the unchecked cast
        // assumes T accepts a ScanPresenter.
        this.mPresenter = (T) new ScanPresenter<>(this, this.getActivity());
    }

    @Override
    protected void initView(View view) {
        ImageView backButton = (ImageView)view.findViewById(R.id.title_left_image);
        TextView titleView = (TextView)view.findViewById(R.id.title_center);
        titleView.setText(StringRes2.device_add_title);
        backButton.setBackgroundResource(R.drawable.title_manage_back_btn);
        backButton.setOnClickListener(this);
        TextView textView = (TextView)view.findViewById(R.id.enter_code_next);
        textView.setOnClickListener(this);
        this.codeEditText = (ClearPasswordEditText)view.findViewById(R.id.enter_code);
        this.codeEditText.setNeedEye(false);
        this.localCloudLayout = view.findViewById(R.id.add_local_cloud_layout);
        this.localButton = (TextView)view.findViewById(R.id.add_to_local);
        this.localButton.setOnClickListener(this);
        this.cloudButton = (TextView)view.findViewById(R.id.add_to_cloud);
        this.cloudButton.setOnClickListener(this);
        // Cloud starts selected with the highlight colour, matching add type 1 set by
        // hideStorageChoice.
        this.cloudButton.setSelected(true);
        this.cloudButton.setTextColor(this.getResources().getColor(R.color.color_common_default_main_bg));

        view.findViewById(R.id.help_btn).setOnClickListener(this);
        String serialNumber = DeviceSettings.getInstance().getSerialNumber();
        // Prefills only serials of 1 to 30 characters: a 12-character serial is filled in with the
        // cursor at its end, while a null, empty or 31-character serial leaves the field blank.
        if(serialNumber != null && serialNumber.length() > 0 && serialNumber.length() <= 30) {
            this.codeEditText.setText(serialNumber);
            this.codeEditText.setSelection(serialNumber.length());
            // A prefilled serial is locked when DeviceSettings says it may not be edited; the lock
            // is applied only when something was prefilled.
            if(!DeviceSettings.getInstance().isSnEditable()) {
                this.codeEditText.setEnabled(false);
            }
        }

        // When nothing was prefilled, the field is made focusable, focused and given the keyboard,
        // so typing can begin at once.
        if(TextUtils.isEmpty(this.codeEditText.getText().toString())) {
            this.codeEditText.setFocusable(true);
            this.codeEditText.setFocusableInTouchMode(true);
            this.codeEditText.requestFocus();
            this.showSoftKeyBoard();
        }

        String manufacturer = Build.MANUFACTURER;
        // Only when the app reports a Huawei build and the manufacturer string is exactly "huawei"
        // or "HUAWEI", the next button gets 15dp side margins and a 10dp bottom margin; its layout
        // params are cast on the assumption that it sits in a RelativeLayout.
        if(AppContext.getInstance().isHuaweiBuild() && ("huawei".equals(manufacturer) || "HUAWEI".equals(manufacturer))) {
            ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            int leftMargin = UIUtils.dip2px(this.getActivity(), 15.0F);
            int rightMargin = UIUtils.dip2px(this.getActivity(), 15.0F);
            int bottomMargin = UIUtils.dip2px(this.getActivity(), 10.0F);
            params.setMargins(leftMargin, 0, rightMargin, bottomMargin);
            textView.setLayoutParams(params);
        }

        this.codeEditText.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.title_left_image) {
            // Clears the shared DeviceSettings before leaving, so the serial and add type chosen
            // here do not carry into a later entry.
            DeviceSettings.reset();
            this.getFragmentManager().popBackStack();
        } else if(id == R.id.enter_code_next) {
            this.hideSoftKeyBoard();
            // The same check and call as onEditorAction. The text is upper-cased before it goes to
            // the presenter; for example "ab12cd" is passed as "AB12CD".
            if(!((IntentPresenter)this.mPresenter).isValid()) {
                ((IntentPresenter)this.mPresenter).openPage(this.codeEditText.getText().toString().toUpperCase(), this.getActivity());
            }
        } else if(id == R.id.add_to_local) {
            // The two buttons are kept mutually exclusive: selection state, text colour and the
            // stored add type (0 for local) change together.
            this.cloudButton.setSelected(false);
            this.cloudButton.setTextColor(this.getResources().getColor(R.color.color_common_all_tabbar_text_n));
            this.localButton.setSelected(true);
            this.localButton.setTextColor(this.getResources().getColor(R.color.color_common_default_main_bg));
            DeviceSettings.getInstance().setAddType(0);
        } else if(id == R.id.add_to_cloud) {
            this.cloudButton.setSelected(true);
            this.cloudButton.setTextColor(this.getResources().getColor(R.color.color_common_default_main_bg));
            this.localButton.setSelected(false);
            this.localButton.setTextColor(this.getResources().getColor(R.color.color_common_all_tabbar_text_n));
            DeviceSettings.getInstance().setAddType(1);
        } else if(id == R.id.help_btn) {
            DeviceAddNavigator.goToHelp(this);
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smart_sn_edit_phone, container, false);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // IME actions go (2), done (6) and next (5)
        if(actionId == 2 || actionId == 6 || actionId == 5) {
            handled = true;
            this.hideSoftKeyBoard();
            if(!((IntentPresenter)this.mPresenter).isValid()) {
                ((IntentPresenter)this.mPresenter).openPage(this.codeEditText.getText().toString().toUpperCase(), this.getActivity());
            }
        }

        return handled;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // A login during this screen hides the storage choice again and resets the add type to 1,
        // even if the user had picked local.
        if(event instanceof LoginSuccessEvent) {
            this.hideStorageChoice();
        }

    }
}
