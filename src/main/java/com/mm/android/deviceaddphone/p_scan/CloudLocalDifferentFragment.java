/*
 * Shows a fixed notice screen with no presenter and no data. Its only control is a close icon in
 * the title's left slot, which pops the back stack; the centre title is hidden.
 */
package com.mm.android.deviceaddphone.p_scan;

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

public class CloudLocalDifferentFragment extends BaseMvpFragment implements View.OnClickListener {

    public static Fragment newInstance() {
        return new CloudLocalDifferentFragment();
    }

    /**
     * Left empty, so mPresenter is never set and no code here may use it.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View contentView) {
        // Despite the variable name, this is the left title image, restyled as a close icon.
        ImageView rightButton = (ImageView) contentView.findViewById(R.id.title_left_image);
        rightButton.setBackgroundResource(R.drawable.common_title_close);
        rightButton.setOnClickListener(this);
        TextView title = (TextView) contentView.findViewById(R.id.title_center);
        title.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            // Closing pops the back stack, the same as a back button on the other screens.
            getFragmentManager().popBackStack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_local_different_phone_layout, container, false);
    }

}
