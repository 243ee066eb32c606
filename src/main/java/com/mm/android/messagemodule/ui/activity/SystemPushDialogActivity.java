/*
 * Shows a pushed system message as a small dialog-style screen with its title. It closes on the
 * close button, or when a hide event arrives on the EventBus. onCreate binds the views, reads the
 * message from the launch intent, records its id in preferences as the last shown system dialog
 * message, and then registers for events until onDestroy. Tapping the icon or the content area
 * marks the message read, recounts unread system messages and posts an unread-change event. It
 * then opens either the message detail or its URL, and finishes.
 */
package com.mm.android.messagemodule.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.message.UniMessageEvent;
import com.mm.android.mobilecommon.utils.PreferencesHelper;

import provider.AppContext;

import helper.AlarmMessageHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.mm.android.DMSSVDP.R;

public class SystemPushDialogActivity extends Activity {

    /**
     * Intent extra key under which the launcher must put a Serializable UniSystemMessageInfo. A
     * missing extra leaves messageInfo null.
     */
    public static String EXTRA_SYSTEM_MESSAGE_INFO = "uniSystemMessageInfo";
    private RelativeLayout iconLayout;
    private LinearLayout contentLayout;
    private TextView titleView;
    /**
     * Stays null when the intent has no message. In that case a tap only closes the screen.
     */
    private UniSystemMessageInfo messageInfo;

    /**
     * Shared by the icon layout and the content layout, so both areas act the same way.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (messageInfo != null) {
                // The read state and the unread count are updated, and the change event is posted,
                // before any navigation starts.
                AlarmMessageHelper.markMessageRead(UniMessageInfo.MsgType.SystemMessage.name(),
                        messageInfo.getId(), SystemPushDialogActivity.this);
                AlarmMessageHelper.refreshUnreadCount(UniMessageInfo.MsgType.SystemMessage);
                EventBus.getDefault().post(new UniMessageEvent("event_message_pushcenter_unread_change"));

                Intent intent = new Intent();
                // A null or empty URL opens DetailActivity in system-message mode. Otherwise the
                // URL goes to the web provider under the "url" key.
                if (TextUtils.isEmpty(messageInfo.getURL())) {
                    intent.setClass(SystemPushDialogActivity.this, DetailActivity.class);
                    intent.putExtra("system_message_detail", true);
                    intent.putExtra(SystemMessageContentFragment.EXTRA_MESSAGE_INFO,
                            messageInfo);
                    SystemPushDialogActivity.this.startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", messageInfo.getURL());
                    AppContext.getWebProvider().openWebPage(
                            SystemPushDialogActivity.this, bundle);
                }
            }
            // Finishes in every case, whether or not a message was loaded.
            SystemPushDialogActivity.this.finish();
        }
    };

    /**
     * Uses titleView, so it must run after onCreate has bound the views. Each time a message is
     * shown, it stores that message's id under a preferences key.
     */
    private void loadMessageFromIntent() {
        if (getIntent() != null) {
            messageInfo = (UniSystemMessageInfo) getIntent()
                    .getSerializableExtra(EXTRA_SYSTEM_MESSAGE_INFO);
            if (messageInfo != null) {
                titleView.setText(messageInfo.getTitle());
                PreferencesHelper.getInstance(this).set("message_module_last_show_system_dialog_message_id", messageInfo.getId());
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_module_dialog_system_push);

        titleView = (TextView) findViewById(R.id.system_push_title);
        ((ImageButton) findViewById(R.id.system_push_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iconLayout = (RelativeLayout) findViewById(R.id.icon_layout);
        contentLayout = (LinearLayout)findViewById(R.id.system_push_content_ll);
        iconLayout.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        loadMessageFromIntent();
        // Registered last and unregistered in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Only a UniMessageEvent with the hide-dialog code closes the screen;
     * every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof UniMessageEvent) {
            if ("event_message_hide_system_message_dialog".equals(event.getCode())) {
                finish();
            }
        }
    }
}
