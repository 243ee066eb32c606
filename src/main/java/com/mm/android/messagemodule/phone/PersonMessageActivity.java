/*
 * Container screen for the personal message list. onCreate sets the layout and the title, turns
 * the title's left image into a back button that finishes the activity, and places a new
 * PersonalMessageFragment in the message_layout container.
 */
package com.mm.android.messagemodule.phone;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.messagemodule.ui.activity.PersonalMessageFragment;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;

import com.mm.android.DMSSVDP.R;

public class PersonMessageActivity extends BaseMvpFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_module_person_message_layout);

        TextView textTitleTV = ((TextView) findViewById(R.id.title_center));
        textTitleTV.setText(R.string.personal_msg_name);

        View leftButton = findViewById(R.id.title_left_image);
        leftButton.setBackgroundResource(R.drawable.title_btn_back);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final PersonalMessageFragment fragment = new PersonalMessageFragment();
        // replace removes any fragment already in the container, so a fragment restored on
        // re-creation is swapped for a new one. commitAllowingStateLoss lets the commit go through
        // even after state has been saved.
        fragmentTransaction.replace(R.id.message_layout, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Base-class hooks are left empty; all setup happens in onCreate.
     */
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
