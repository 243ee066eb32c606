/*
 * Shows the screen for when no new detector was found; it has no presenter and loads no data. Back
 * and an ACTION_EXIT_DIALOG event both open a confirmation dialog whose positive button clears the
 * whole add flow through DeviceAddNavigator.popAll, while the negative button has no listener. The
 * restart button posts ACTION_RESTART on EventBus, and onCreateView inflates and sets up the view
 * only once for each fragment instance.
 */
package com.mm.android.deviceaddphone.p_detector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import navigation.DeviceAddNavigator;

import org.greenrobot.eventbus.EventBus;

import event.AddDeviceEvent;

/**
 * 添加防区步骤五没找到新防区的界面
 */
public class AddDetectorStep5PairFailedFragment extends BaseMvpFragment implements View.OnClickListener {

    /**
     * Cached so that view re-creations reuse the same inflated layout.
     */
    private View rootView;

    public static Fragment newInstance() {
        return new AddDetectorStep5PairFailedFragment();
    }

    /**
     * Empty because this screen needs no presenter; initData is empty for the same reason.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View root) {
        ((TextView) root.findViewById(R.id.title_center)).setText(StringRes2.add_detector);
        ImageView leftImage = (ImageView) root.findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImage.setOnClickListener(this);

        ImageView rightImage = (ImageView) root.findViewById(R.id.title_right_image);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);
        rightImage.setBackgroundResource(R.drawable.common_nav_more_selector);

        root.findViewById(R.id.add_detector_step5_restart).setOnClickListener(this);
    }

    /**
     * Builds and shows a new dialog on each call, so each trigger opens its own dialog.
     */
    private void showExitDialog() {
        // Needs an attached Activity as the dialog context.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
        builder.setMessage(StringRes2.add_part_no_exit_tip);
        builder.setPositiveButton(StringRes2.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                // The fragment manager is read when the button is clicked, not when the dialog is
                // built.
                DeviceAddNavigator.popAll(getFragmentManager());
            }
        });
        // A null listener gives the cancel button no action of its own.
        builder.setNegativeButton(StringRes2.common_cancel, null);
        builder.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            // Back never pops directly; leaving this screen needs confirmation in the dialog.
            showExitDialog();
        } else if (id == R.id.title_right_image) {
            if (getActivity() != null) {
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        } else if (id == R.id.add_detector_step5_restart) {
            // Posts the same restart code used by the earlier screens of this flow.
            EventBus.getDefault().post(new AddDeviceEvent(AddDeviceEvent.ACTION_RESTART));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is reset on every view creation.
        isDestoryView = false;
        // A reused view is detached from its old container before being returned, so adding it
        // again does not throw.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.add_detector_step5_pair_failed, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // Base handling runs first; then only an AddDeviceEvent whose code equals
        // ACTION_EXIT_DIALOG, ignoring case, opens the exit dialog.
        super.onMessageEvent(event);
        if ((event instanceof AddDeviceEvent)) {
            if (AddDeviceEvent.ACTION_EXIT_DIALOG.equalsIgnoreCase(event.getCode())) {
                showExitDialog();
            }
        }
    }
}
