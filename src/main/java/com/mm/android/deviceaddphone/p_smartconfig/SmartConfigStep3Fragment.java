/*
 * Holds the screen shown while searching for the device after smart config. initData starts the
 * presenter's countdown, and the presenter reports back through the NetInfoView callbacks. The
 * callbacks act only while the fragment is visible: showNetInfo forwards the found device info,
 * and hideInfo either finishes the activity with result 301 when the add mode is 104 or opens the
 * post-search step. The back button asks for confirmation in a dialog whose text and exit action
 * depend on the same add mode. Only the dialog for other modes is kept in exitDialog, which
 * showConnecting dismisses.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import app.devicesetup.InitSearchPresenterImpl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import navigation.DeviceAddNavigator;

import app.device4.DeviceSettings;

import app.ui.CountdownPresenter;
import app.ui.NetInfoView;

public class SmartConfigStep3Fragment<T extends CountdownPresenter> extends BaseMvpFragment<T> implements NetInfoView, View.OnClickListener {
    /**
     * Null until the back button is pressed in an add mode other than 104; the mode-104 dialog is
     * never stored here.
     */
    private CommonAlertDialog exitDialog;

    public SmartConfigStep3Fragment() {
    }

    public static Fragment newInstance() {
        return new SmartConfigStep3Fragment();
    }

    @Override
    public boolean isConnected() {
        // Returns isVisible, so it is false before the fragment is added, while it is hidden, and
        // after it is detached.
        return this.isVisible();
    }

    @Override
    public void showConnecting() {
        // Closes a pending exit confirmation so it cannot act once connecting starts.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

    }

    @Override
    public void hideInfo() {
        if (this.isVisible()) {
            // In add mode 104 the countdown is cancelled, then the activity finishes with result
            // code 301 for its caller; in other modes the flow moves on to the next fragment.
            if (DeviceSettings.getInstance().getAddMode() == 104) {
                ((CountdownPresenter) mPresenter).cancelCountdown();
                getActivity().setResult(301);
                getActivity().finish();
            } else {
                DeviceAddNavigator.openAfterSearch(this);
            }

        }
    }

    @Override
    public void showNetInfo(DEVICE_NET_INFO_EX deviceNetInfoEx) {
        // Ignores a late result arriving after the fragment stopped being visible, so navigation
        // is not started from a hidden screen.
        if (this.isVisible()) {
            DeviceAddNavigator.openWithNetInfo(this, deviceNetInfoEx);
        }
    }

    @Override
    protected void initData() {
        ((CountdownPresenter) mPresenter).startCountdown();
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: T must accept an InitSearchPresenterImpl, which receives this fragment
        // as its view.
        this.mPresenter = (T) new InitSearchPresenterImpl(this);
    }

    @Override
    protected void initView(View contentView) {
        ImageView leftImage = (ImageView) contentView.findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        leftImage.setOnClickListener(this);
        TextView title = (TextView) contentView.findViewById(R.id.title_center);
        title.setText(R.string.device_add_title);
        ImageView rightImage = (ImageView) contentView.findViewById(R.id.title_right_image);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);
        rightImage.setBackgroundResource(R.drawable.common_nav_more_selector);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_left_image) {
            CommonAlertDialog.Builder builder;
            // In add mode 104 confirming finishes the whole activity without setting a result,
            // whereas hideInfo sets 301.
            if (DeviceSettings.getInstance().getAddMode() == 104) {
                builder = new CommonAlertDialog.Builder(this.getActivity());
                builder.setMessage(R.string.device_add_exit_net_config);
                builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int i) {
                        SmartConfigStep3Fragment.this.getActivity().finish();
                    }
                });
                builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int i) {
                    }
                });
                builder.show();
            } else {
                builder = new CommonAlertDialog.Builder(this.getActivity());
                builder.setMessage(R.string.device_add_exit_tips);
                builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int i) {
                        // In other modes confirming leaves the add flow through the navigator
                        // using this fragment's manager.
                        DeviceAddNavigator.exitAddFlow(SmartConfigStep3Fragment.this.getFragmentManager());
                    }
                });
                builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    public void onClick(CommonAlertDialog dialog, int i) {
                    }
                });
                this.exitDialog = builder.show();
            }
        } else if (viewId == R.id.title_right_image) {
            if (getActivity() != null) {
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION1);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated fresh each time; unlike step 2 it is not cached and no init methods
        // are called here.
        return inflater.inflate(R.layout.smartconfig_step3_phone, container, false);
    }
}
