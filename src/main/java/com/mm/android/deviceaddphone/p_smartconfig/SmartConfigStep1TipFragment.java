/*
 * Shows a static tip page in which only the common title bar is wired up. Back pops the fragment
 * off the back stack, and the more button opens the OPTION1 pop-up menu. No presenter or data is
 * set up, so initData and initPresenter are left empty.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

/**
 * BaseMvpFragment is used as a raw type, and this class never assigns mPresenter.
 */
public class SmartConfigStep1TipFragment extends BaseMvpFragment implements View.OnClickListener{

    public static Fragment newInstance() {
        return new SmartConfigStep1TipFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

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
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            // Back pops this page off the back stack, returning to the screen underneath.
            getFragmentManager().popBackStack();
        } else if (id == R.id.title_right_image) {
            if (getActivity() != null) {
                // The activity check stops a tap that arrives after detachment from trying to open
                // the menu.
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION1);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        return inflater.inflate(R.layout.smartconfig_step1_tip_phone, container, false);
    }
}
