package com.mm.android.messagemodule.phone;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.messagemodule.ui.activity.BreakMessageFragment;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;

import app.resources4.DrawableRes2;
import app.resources4.IdRes;
import app.resources4.LayoutRes;
import app.resources4.StringRes2;

public class BreakMessageActivity extends BaseMvpFragmentActivity {
    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutRes.message_module_person_message_layout);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(IdRes.title_center)).setText(StringRes2.break_msg);
        View backLayut = findViewById(IdRes.title_left_image);
        backLayut.setBackgroundResource(DrawableRes2.title_btn_back);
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
        // replace() removes whatever fragment is already in message_layout, so running this again
        // never stacks a second one.
        ft.replace(IdRes.message_layout, new BreakMessageFragment());
        // commitAllowingStateLoss lets this run after state was saved; the transaction may then be
        // lost on restore.
        ft.commitAllowingStateLoss();
    }
}
