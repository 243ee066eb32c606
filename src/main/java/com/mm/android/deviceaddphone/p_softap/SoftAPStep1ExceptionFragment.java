/*
 * Shows a static exception page for the first soft-AP step: it sets the title text and back icon,
 * and the back button pops the fragment back stack. There is no presenter or data, so initData and
 * initPresenter are empty.
 */
package com.mm.android.deviceaddphone.p_softap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

public class SoftAPStep1ExceptionFragment extends BaseMvpFragment implements View.OnClickListener {

    public static Fragment newInstance() {
        return new SoftAPStep1ExceptionFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View contentView) {
        // The title text and back image are looked up inside the included title layout, not the
        // whole content view.
        View layout_title = contentView.findViewById(R.id.deivce_soft_ap_step_prepare_title);
        ((TextView) layout_title.findViewById(R.id.title_center)).setText(R.string.add_exception);
        ImageView layout_title_left = (ImageView) layout_title.findViewById(R.id.title_left_image);
        layout_title_left.setBackgroundResource(R.drawable.title_manage_back_btn);
        layout_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // getFragmentManager returns null once the fragment is detached, so the pop is skipped
        // then.
        if (viewId == R.id.title_left_image && this.getFragmentManager() != null) {
            this.getFragmentManager().popBackStack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_soft_ap_step1_exception, container, false);
    }
}
