/*
 * Fragment shown in place of messages while no user is logged in. It inflates a prompt layout with
 * the include hidden. Tapping the prompt reports a login event, rewrites the stored account with
 * its current name and key, and opens the login screen through the router. The "from" value read
 * from the arguments in onCreate is passed on to that screen.
 */
package com.mm.android.messagemodule.phone;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import router.Router;

public class MessageLoginFragment extends BaseMvpFragment implements View.OnClickListener {

    /**
     * Forwarded as "from" to the login screen. It stays 5 when the fragment has no arguments. It
     * becomes 0 when arguments exist without a "from" key, because Bundle.getInt defaults to 0.
     */
    private int from = 5;

    private void readArguments() {
        from = getArguments() != null ? getArguments().getInt("from") : 5;
    }

    private void hideInclude(View view) {
        view.findViewById(R.id.include).setVisibility(View.GONE);
    }

    private void initLoginView(View messageLayout) {
        hideInclude(messageLayout);
        TextView requestLoginTV = messageLayout.findViewById(R.id.request_login_tv);
        requestLoginTV.setOnClickListener(this);
    }


    /**
     * Returns the installed package's versionName, or the hard-coded fallback string when the
     * package lookup fails.
     */
    public String getVersionName(Context mContext) {
        String versionName = "";
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "2.60";
        }
        return versionName;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.request_login_tv) {

            String lastLoginId = AppContext.getAccountProvider().getLastLoginId();
            String version = getVersionName(getActivity());
            // The report is sent before navigation. It carries the last login id and the app
            // version, with the remaining text fields empty.
            AppContext.getReportProvider().reportLogin(lastLoginId, "", "phone", "", "", "", version, 1);
            AppContext.getAccountProvider().updateAccount(AppContext.getAccountProvider().getAccountName(), AppContext.getAccountProvider().getAccountKey());

            // Navigates with the application context rather than the activity, and skips the
            // router's interceptors.
            Router.getInstance()
                    .build("/UserModule/activity/LoginActivity")
                    .withInt("from", from)
                    .skipInterceptors()
                    .navigation(getActivity().getApplicationContext());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears keep-screen-on on the host window so this prompt does not hold the screen awake.
        // The step is skipped when the fragment has no activity.
        if (getActivity() != null) getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_module_request_login_layout, container, false);
        initLoginView(view);
        return view;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {

    }
}
