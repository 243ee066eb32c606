/*
 * Shows a prompt asking the user to sign in for cloud storage. Tapping the prompt saves login
 * details built from the current user id and device id, sets the client keys, and routes to the
 * login activity, passing along the "from" value taken from the arguments. When the page resumes
 * and a login password is stored, it broadcasts a login-success action and closes the host
 * activity.
 */
package com.mm.android.phone.storage.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import account.AccountTypes;

import provider.AppContext;

import event.ActionEvent;

import router.Router;

import app.common.util.ActivityHelper;

public class CloudStorageLoginFragment<T> extends BaseMvpFragment<T> implements
        View.OnClickListener {
    /**
     * Holds the "from" argument, set in initData and forwarded unchanged to the login activity; it
     * stays 0 when there are no arguments.
     */
    private int fromPage = 0;

    @Override
    protected void initPresenter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.request_login_layout, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Clears the keep-screen-on flag so the screen can sleep while the prompt is shown.
            getActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void initView(View rootView) {
        ImageView leftImage = (ImageView) rootView.findViewById(R.id.title_left_image);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(this);
        // When opened from the home page, the back button gets the home-navigation drawable
        // instead of its default look.
        if (getArguments() != null && getArguments().getBoolean("from_home_page")) {
            leftImage.setBackgroundResource(R.drawable.common_nav_home_selector);
        }

        ((TextView) rootView.findViewById(R.id.title_center)).setText(R.string.fun_cloud_storage);
        rootView.findViewById(R.id.request_login_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.request_login_layout):
                {
                    // Ignore repeated clicks
                    if (ActivityHelper.isDoubleClick()) {
                        return;
                    }
                    String userId = String.valueOf(AppContext.getUserService().getUserId());
                    String deviceId = ActivityHelper.getDeviceId(getContext());
                    // Saves the current user id and this device's id, with "phone" and the value 1
                    // as fixed fields and empty strings elsewhere, before the login screen opens.
                    AppContext.getLoginService().saveLoginInfo(userId, "", "phone", "", "", "", deviceId, 1);

                    AppContext.getUserService().setClientKeys(AccountTypes.PRIMARY_TYPE, AccountTypes.SECONDARY_TYPE);
                    // The login activity is started through the application context rather than
                    // the activity.
                    Router.getInstance().route("/UserModule/activity/LoginActivity")
                            .putInt("from", fromPage)
                            .build()
                            .navigate(getActivity().getApplicationContext());
                }
                break;
            case (R.id.title_left_image):
                {
                    if (ActivityHelper.isDoubleClick()) {
                        return;
                    }
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty stored password counts as signed in, so returning from a successful login
        // closes this prompt at once.
        if (!TextUtils.isEmpty(AppContext.getAccountInfo().getLoginPassword())) {
            ActionEvent actionEvent = new ActionEvent("cloud_storage_login_success_action");
            actionEvent.notifyEvent();
            getActivity().finish();
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the "from" key is absent, matching the field's default.
            fromPage = bundle.getInt("from");
        }
    }
}
