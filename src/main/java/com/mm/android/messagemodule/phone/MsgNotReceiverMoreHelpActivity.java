/*
 * Static help page. onCreate sets the layout, then shows the title bar's left image as a back
 * button that finishes the activity. The base-class hooks below are left empty.
 */
package com.mm.android.messagemodule.phone;

import android.os.Bundle;
import android.view.View;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;

public class MsgNotReceiverMoreHelpActivity extends BaseMvpActivity {
    private void initTitleBar() {
        // This must run after setContentView, because findViewById searches the layout that call
        // sets.
        View textView = findViewById(R.id.title_left_image);
        textView.setBackgroundResource(R.drawable.title_back_btn_s);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_module_activity_msg_not_receiver_more_help);
        initTitleBar();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {

    }
}
