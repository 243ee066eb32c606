package com.mm.android.playmodule.base;

import android.view.WindowManager;

import com.mm.android.mobilecommon.mvp.BasePlayActivity;
import com.mm.android.playphone.preview.camera.MessagePlayBackAndPreviewFragment;

import com.mm.android.DMSSVDP.R;

/**
 * The page of route "/playModule/activity/MessagePlayBackAndPreviewActivity": an alarm message's
 * recording (MessagePlayBackAndPreviewFragment, made from the intent's extras: "msg", "deviceType",
 * "alarmTime" ...) above the channel's message list, which the fragment puts in message_fl.
 */
public class MessagePlayBackAndPreviewActivity extends BasePlayActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.message_playback_activity);
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, MessagePlayBackAndPreviewFragment.newInstance(getIntent().getExtras()))
                    .commitAllowingStateLoss();
        }
    }
}
