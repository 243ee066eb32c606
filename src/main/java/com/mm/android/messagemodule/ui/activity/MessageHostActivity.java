package com.mm.android.messagemodule.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;

import com.mm.android.DMSSVDP.R;

/**
 * A message page that shows one fragment under a title with a back button; the subclass names the
 * title and makes the fragment from the intent.
 */
public abstract class MessageHostActivity extends BaseFragmentActivity {
    protected CommonTitle title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new CommonTitle(this);
        title.initView(R.drawable.title_btn_back, 0, 0);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if (id == CommonTitle.ID_LEFT) {
                    finish();
                }
            }
        });
        root.addView(title);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        Fragment fragment = createFragment();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(content.getId(), fragment).commitAllowingStateLoss();
        }
    }

    /** The page's fragment, made from the intent's extras. */
    protected abstract Fragment createFragment();
}
