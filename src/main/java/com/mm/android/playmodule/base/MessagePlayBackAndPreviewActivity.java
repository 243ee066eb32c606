package com.mm.android.playmodule.base;

import android.view.WindowManager;

import com.mm.android.mobilecommon.mvp.BasePlayActivity;
import com.mm.android.playphone.preview.camera.MessagePlayBackAndPreviewFragment;

import app.res.ids.IdRes;
import app.res.ids.LayoutRes;

/**
 * The page of route "/playModule/activity/MessagePlayBackAndPreviewActivity": an alarm message's
 * recording (MessagePlayBackAndPreviewFragment, made from the intent's extras: "msg", "deviceType",
 * "alarmTime" ...) above the channel's message list, which the fragment puts in message_fl.
 */
public class MessagePlayBackAndPreviewActivity extends BasePlayActivity {

    @Override
    protected void initLayout() {
        setContentView(LayoutRes.message_playback_activity);
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(IdRes.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(IdRes.content, MessagePlayBackAndPreviewFragment.newInstance(getIntent().getExtras()))
                    .commitAllowingStateLoss();
        }
    }
}
