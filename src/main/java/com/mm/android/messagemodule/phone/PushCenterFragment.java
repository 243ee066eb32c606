/*
 * Hosts the push message screen: a local tab backed by PushFragment and a cloud tab backed by
 * MessageCenterFragment. When no login password is stored, the cloud tab shows
 * MessageLoginFragment instead. Each of these is swapped into push_content through the child
 * fragment manager. Title buttons delete local messages, open a filter popup, or open
 * DevicePushActivity for subscription. Filter choices are stored per tab through
 * AppContext.message() and applied to the active child fragment. The selected state of localTab is
 * the flag every handler reads to pick a tab, and auth, login or logout events force the screen
 * back to the local tab.
 */
package com.mm.android.messagemodule.phone;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.messagemodule.ui.activity.MessageCenterFragment;
import com.mm.android.mobilecommon.eventbus.event.AuthErrorEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.LoginSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import provider.AppContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.mm.android.DMSSVDP.R;

/**
 * 消息推送
 */
public class PushCenterFragment extends BaseMvpFragment implements View.OnClickListener
{
    /**
     * Both tabs are set together in each tab handler, so one is selected at a time. The delete,
     * filter and subscribe handlers read localTab.isSelected() to choose the local or cloud
     * branch.
     */
    private View localTab;
    private View cloudTab;
    private View deleteButton;
    private View localModeView;
    private View cloudModeView;

    /**
     * Created once in initViews and reattached each time the local tab is chosen again.
     */
    private PushFragment pushFragment;
    // 消息
    private MessageCenterFragment messageCenterFragment;

    /**
     * Built once in initFilterPopup, with its item clicks routed back into onClick.
     * vtoMessageLayout and boxMessageLayout are kept so the cloud tab can hide the box item and
     * restyle the vto item as the last row.
     */
    private PopupWindow filterPopup;
    private View vtoMessageLayout;
    private View boxMessageLayout;


    private void initFilterPopup() {
        filterPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.message_module_alarm_manager_filter_type_pop, null);
        filterPopup.setContentView(contentView);
        // A PopupWindow dismisses on outside touches only when it has a background drawable. A
        // transparent one is set so tap-away dismissal works without changing the look.
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filterPopup.setOutsideTouchable(true);
        contentView.findViewById(R.id.push_all_message).setOnClickListener(this);
        contentView.findViewById(R.id.push_camera_message).setOnClickListener(this);
        // The camera item is hidden when the environment asks for it, but it keeps its click
        // listener.
        if (AppContext.environment().isCameraMessageHidden()) {
            (contentView.findViewById(R.id.push_camera_message)).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.push_vto_message).setOnClickListener(this);
        contentView.findViewById(R.id.push_box_message).setOnClickListener(this);
        // Clicks on this area are handled in onClick, where they only dismiss the popup.
        contentView.findViewById(R.id.device_manager_add_device_type_layout).setOnClickListener(this);

        boxMessageLayout = contentView.findViewById(R.id.push_box_message_layout);
        // This is the same view as push_vto_message; the filter handler swaps its background
        // depending on whether the box item is shown.
        vtoMessageLayout = contentView.findViewById(R.id.push_vto_message);
    }

    /**
     * Called from onCreateView with the inflated layout, so every field used by onClick is set
     * before the first click.
     */
    private void initViews(View view) {

        cloudModeView = view.findViewById(R.id.cloud_mode);
        localModeView = view.findViewById(R.id.local_mode);
        Bundle bundle = getArguments();
        // A true usca argument shows the local mode view in place of the cloud mode view. Without
        // it, the layout's own visibility stands.
        if(bundle != null && bundle.getBoolean("usca",false)){
            localModeView.setVisibility(View.VISIBLE);
            cloudModeView.setVisibility(View.GONE);
        }
        cloudTab = view.findViewById(R.id.cloud);
        localTab = view.findViewById(R.id.local);
        // Local is the starting tab; cloudTab stays unselected until it is tapped.
        localTab.setSelected(true);
        deleteButton = view.findViewById(R.id.title_delete);
        cloudTab.setOnClickListener(this);
        localTab.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        view.findViewById(R.id.title_filter).setOnClickListener(this);
        view.findViewById(R.id.title_subscribe).setOnClickListener(this);
        pushFragment = new PushFragment();
        // This fragment's own arguments bundle gets hidden_title added and is then handed to
        // PushFragment as well. Both fragments share that Bundle and its other keys, such as usca
        // and repush.
        if (getArguments() != null) {
            getArguments().putBoolean("hidden_title", true);
            pushFragment.setArguments(getArguments());
        } else {
            Bundle arguments = new Bundle();
            arguments.putBoolean("hidden_title", true);
            pushFragment.setArguments(arguments);
        }

        // The popup must exist before any filter click, so it is built here, before the first
        // child transaction.
        initFilterPopup();

        FragmentTransaction pushTransaction = getChildFragmentManager().beginTransaction();
        pushTransaction.replace(R.id.push_content, pushFragment);
        // commitAllowingStateLoss lets the swap go through even after the host state has been
        // saved.
        pushTransaction.commitAllowingStateLoss();

        // A true repush argument opens DevicePushActivity on top of this screen each time the view
        // is created.
        if (getArguments() != null && getArguments().getBoolean("repush")) {
            Intent intent = new Intent();
            intent.setClass(getContext(), DevicePushActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the tabs, the title buttons and the popup items. The filter items map
        // to codes 0 all, 1 camera, 2 vto and 3 box, each stored separately for the local and
        // cloud tabs.
        int viewId = v.getId();
        if (viewId == R.id.local) {
            // Tapping the current tab does nothing. This also makes the event-driven
            // onClick(localTab) a no-op when the local tab is already shown.
            if (localTab.isSelected()) {
                return;
            }
            localTab.setSelected(true);
            cloudTab.setSelected(false);
            deleteButton.setVisibility(View.VISIBLE);
            FragmentTransaction pushTransaction = getChildFragmentManager().beginTransaction();
            // A fresh bundle holding only hidden_title replaces the one set in initViews. Keys
            // such as usca are therefore not passed on when the fragment is reattached.
            Bundle arguments = new Bundle();
            arguments.putBoolean("hidden_title", true);
            pushFragment.setArguments(arguments);
            pushTransaction.replace(R.id.push_content, pushFragment);
            pushTransaction.commitAllowingStateLoss();
        } else if (viewId == R.id.cloud) {
            if (cloudTab.isSelected()) {
                return;
            }
            localTab.setSelected(false);
            cloudTab.setSelected(true);
            // INVISIBLE rather than GONE keeps the delete button's space in the title while it is
            // unavailable on the cloud tab.
            deleteButton.setVisibility(View.INVISIBLE);
            // An empty stored login password is treated as not logged in. In that case the login
            // fragment is shown with from set to 5 instead of the message list.
            if (TextUtils.isEmpty(AppContext.account().getLoginPassword())) {//未登录开启登录
                Fragment loginFragment = new MessageLoginFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("from", 5);
                loginFragment.setArguments(bundle);
                FragmentTransaction loginTransaction = this.getChildFragmentManager().beginTransaction();
                loginTransaction.replace(R.id.push_content, loginFragment);
                loginTransaction.commitAllowingStateLoss();
            } else {//已经登录
                // The message center fragment is created once and kept, so its filterMode survives
                // switching between tabs.
                if (messageCenterFragment == null) {
                    messageCenterFragment = new MessageCenterFragment();
                }
                Bundle bundle = new Bundle();
                int mode = AppContext.message().getMessageFrom();
                bundle.putInt("from", mode);
                messageCenterFragment.setArguments(bundle);
                // A refresh is requested before the replace transaction, each time the cloud tab
                // is opened while logged in.
                messageCenterFragment.refreshWithDelay();
                FragmentTransaction messageTransaction = getChildFragmentManager().beginTransaction();
                messageTransaction.replace(R.id.push_content, messageCenterFragment);
                messageTransaction.commitAllowingStateLoss();
            }
        } else if (viewId == R.id.title_delete) {
            //删除消息
            if (pushFragment != null) {
                // Delete only reaches the local list; on the cloud tab the button is invisible.
                pushFragment.deleteSelectedByType();
            }
        } else if (viewId == R.id.title_filter) {
            // On the local tab the box item is shown and the vto item takes the middle-row
            // background. On the cloud tab the box item is removed and vto becomes the bottom row.
            // Without a login the cloud popup does not open at all.
            if (localTab.isSelected()) {
                boxMessageLayout.setVisibility(View.VISIBLE);
                vtoMessageLayout.setBackgroundResource(R.drawable.color_livepreview_pop_item_middle_selector);
                filterPopup.showAsDropDown(v);
            } else {
                if (TextUtils.isEmpty(AppContext.account().getLoginPassword())) {
                    return;
                }
                boxMessageLayout.setVisibility(View.GONE);
                vtoMessageLayout.setBackgroundResource(R.drawable.color_livepreview_pop_item_down_selector);
                filterPopup.showAsDropDown(v);
            }
        } else if (viewId == R.id.device_manager_add_device_type_layout) {
            // Tapping this area closes the popup without changing the filter.
            filterPopup.dismiss();
        } else if (viewId == R.id.push_all_message) {
            // Example: choosing camera on the local tab stores local filter 1 and filters
            // PushFragment at once. On the cloud tab it stores cloud filter 1. Only if the message
            // center exists with a different mode does it set filterMode, reset the cache flag,
            // clear the adapter and refresh.
            if (localTab.isSelected()) {
                AppContext.message().setLocalFilterType(0);
                pushFragment.setPushTypeFilter(0);
            } else {
                AppContext.message().setCloudFilterType(0);
                // Skipping an unchanged mode avoids clearing and reloading the same list. If the
                // message center has not been created yet, only the stored cloud filter type
                // changes.
                if (messageCenterFragment != null && messageCenterFragment.filterMode != 0) {
                    messageCenterFragment.filterMode = 0;
                    messageCenterFragment.resetCacheFlag();
                    messageCenterFragment.clearAdapterData();
                    messageCenterFragment.refreshWithDelay();
                }
            }
            filterPopup.dismiss();
        } else if (viewId == R.id.push_camera_message) {
            if (localTab.isSelected()) {
                AppContext.message().setLocalFilterType(1);
                pushFragment.setPushTypeFilter(1);
            } else {
                AppContext.message().setCloudFilterType(1);
                if (messageCenterFragment != null && messageCenterFragment.filterMode != 1) {
                    messageCenterFragment.filterMode = 1;
                    messageCenterFragment.resetCacheFlag();
                    messageCenterFragment.clearAdapterData();
                    messageCenterFragment.refreshWithDelay();
                }
            }
            filterPopup.dismiss();
        } else if (viewId == R.id.push_vto_message) {
            if (localTab.isSelected()) {
                AppContext.message().setLocalFilterType(2);
                pushFragment.setPushTypeFilter(2);
            } else {
                AppContext.message().setCloudFilterType(2);
                if (messageCenterFragment != null && messageCenterFragment.filterMode != 2) {
                    messageCenterFragment.filterMode = 2;
                    messageCenterFragment.resetCacheFlag();
                    messageCenterFragment.clearAdapterData();
                    messageCenterFragment.refreshWithDelay();
                }
            }
            filterPopup.dismiss();
        }else if (viewId == R.id.push_box_message) {
            if (localTab.isSelected()) {
                AppContext.message().setLocalFilterType(3);
                pushFragment.setPushTypeFilter(3);
            } else {
                AppContext.message().setCloudFilterType(3);
                if (messageCenterFragment != null && messageCenterFragment.filterMode != 3) {
                    messageCenterFragment.filterMode = 3;
                    messageCenterFragment.resetCacheFlag();
                    messageCenterFragment.clearAdapterData();
                    messageCenterFragment.refreshWithDelay();
                }
            }
            filterPopup.dismiss();
        } else if (viewId == R.id.title_subscribe) {
            //订阅
            if (localTab.isSelected()) {
                // Local subscription opens DevicePushActivity with no extras. The cloud branch
                // requires a stored login password and adds type 1.
                Intent intent = new Intent();
                intent.setClass(getContext(), DevicePushActivity.class);
                startActivity(intent);
            } else {
                if (TextUtils.isEmpty(AppContext.account().getLoginPassword())) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), DevicePushActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Views are wired here through initViews, while the base class hook initView is left
        // empty.
        View view = inflater.inflate(R.layout.message_module_push_center_layout, container, false);
        initViews(view);
        return view;
    }

    /**
     * No presenter is created here. The fragment works through AppContext and its child fragments
     * directly.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Auth errors, logins and logouts all return the screen to the local tab by replaying a
        // local-tab click. This replaces whatever cloud list or login form was showing.
        if (event instanceof AuthErrorEvent || event instanceof LoginSuccessEvent || event instanceof LogoutSuccessEvent) {
            onClick(localTab);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
