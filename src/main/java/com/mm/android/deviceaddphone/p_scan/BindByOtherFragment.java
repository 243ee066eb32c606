/*
 * Shows a notice whose text comes from the fragment arguments, with a back button and an appeal
 * entry that navigates to the appeal-cancel screen. ToastPresenter receives the arguments bundle
 * in initData and can set the text through showName. initData touches appealArea and the presenter
 * may call showName, so initView must have run first.
 */
package com.mm.android.deviceaddphone.p_scan;

import app.devicesetup.ToastPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import provider.AppContext;

import navigation.DeviceAddNavigator;

import app.ui.ErrorView;
import app.ui.SimplePresenter;

public class BindByOtherFragment<T extends SimplePresenter> extends BaseMvpFragment<T> implements ErrorView, View.OnClickListener {

    private TextView bindText;
    private View appealArea;

    /**
     * The text is stored under "toastStr" and the whole bundle is later passed to the presenter,
     * so the key must match what the presenter reads.
     */
    public static Fragment newInstance(String toastStr) {
        Fragment fragment = new BindByOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("toastStr", toastStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new ToastPresenter<>(this);
    }

    @Override
    protected void initData() {
        // Passing getArguments() means a fragment made without newInstance hands the presenter a
        // null bundle.
        mPresenter.dispatchBundleData(getArguments());
        if (AppContext.getInstance().getRunMode() == 100) {
            // The appeal entry is hidden in this run mode
            appealArea.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View contentView) {
        TextView title = (TextView) contentView.findViewById(R.id.title_center);
        title.setText(R.string.device_add_title);
        ImageView back = (ImageView) contentView.findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);

        bindText = (TextView) contentView.findViewById(R.id.bind_text);
        appealArea = contentView.findViewById(R.id.appeal_area);
        contentView.findViewById(R.id.appeal_cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            getFragmentManager().popBackStack();
        } else if (id == R.id.appeal_cancel_btn) {
            // The appeal entry is the only forward path from this screen; DeviceAddNavigator
            // decides how the appeal-cancel screen is shown.
            DeviceAddNavigator.showAppealCancel(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bind_by_other_layout, container, false);
    }

    /**
     * This is the only place bindText is written, so the notice stays empty until the presenter
     * calls it.
     */
    @Override
    public void showName(String name) {
        bindText.setText(name);
    }
}
