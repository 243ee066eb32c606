/*
 * Shows a page titled with the break-message string, with a back image that finishes the activity,
 * and hosts a BreakMessageFragment in the message_layout container. initLayout sets the layout,
 * initView wires the title bar and initData swaps in the fragment, so the last two rely on the
 * layout already being set. No presenter is created.
 */
package com.mm.android.messagemodule.phone;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.messagemodule.ui.activity.BreakMessageFragment;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;

import com.mm.android.DMSSVDP.R;

public class BreakMessageActivity extends BaseMvpFragmentActivity {
    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.message_module_person_message_layout);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_center)).setText(R.string.break_msg);
        View backLayut = findViewById(R.id.title_left_image);
        backLayut.setBackgroundResource(R.drawable.title_btn_back);
        backLayut.setVisibility(View.VISIBLE);
        backLayut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreakMessageActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.message_layout, new BreakMessageFragment());
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved; the change is then not kept in that saved state.
        ft.commitAllowingStateLoss();
    }
}
