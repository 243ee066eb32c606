/*
 * Shows why an account cancellation failed by listing up to two reasons: bound devices and
 * open-platform membership. newInstance stores both flags in the arguments. initView shows only
 * the matching rows and renumbers the open-platform row when it is the only one. The back button
 * steps back through the fragment stack or closes the host activity.
 */
package com.mm.android.usermodule.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.widget.CommonTitle;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

/**
 * 注销失败页面
 */

public class CancellationFailedFragment extends BaseFragment {


    private RelativeLayout hasBindDevLayout;
    private RelativeLayout openPlatformUserLayout;
    private TextView numTwoText;
    private CommonTitle title;

    /**
     * Without arguments nothing is changed, so both rows keep their layout-defined visibility.
     */
    private void initView(View view) {
        initTitle(view);
        hasBindDevLayout = view.findViewById(R.id.has_bind_dev_rl);
        openPlatformUserLayout = view.findViewById(R.id.is_open_platform_user_rl);
        numTwoText = view.findViewById(R.id.num_two);
        Bundle bd = getArguments();
        if (bd != null) {
            boolean hasBindDev = bd.getBoolean("hasBindDev", false);
            boolean isOpenPlatformUser = bd.getBoolean("isOpenPlatformUser", false);
            hasBindDevLayout.setVisibility(hasBindDev ? View.VISIBLE : View.GONE);
            openPlatformUserLayout.setVisibility(isOpenPlatformUser ? View.VISIBLE : View.GONE);
            // When only the open-platform reason applies, its number becomes "1." so the list does
            // not start at 2. For example, hasBindDev false and isOpenPlatformUser true hide the
            // device row and set the text to "1.".
            if (hasBindDev == false && isOpenPlatformUser) {
                numTwoText.setText("1.");
            }
        }
    }



    private void initTitle(View view) {
        title = view.findViewById(R.id.title);
        title.initView(R.drawable.user_module_title_back, 0, StringRes2.user_account_cancellation);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int index) {
                if (index == 0) {
                    // With more than one back-stack entry this fragment is popped back to the
                    // previous step. Otherwise it is the only page, so the host activity finishes.
                    if (getFragmentManager().getBackStackEntryCount() > 1) {
                        getFragmentManager().popBackStack();
                    } else {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Keeps the flags in the arguments Bundle so they survive fragment recreation; initView reads
     * them back with false as the default.
     */
    public static CancellationFailedFragment newInstance(boolean hasBindDev, boolean isOpenPlatformUser) {
        CancellationFailedFragment fragment = new CancellationFailedFragment();
        Bundle args = new Bundle();
        args.putBoolean("hasBindDev", hasBindDev);
        args.putBoolean("isOpenPlatformUser", isOpenPlatformUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.user_module_account_cancellation_failed_fragment, null);
        initView(view);
        return view;
    }

}
