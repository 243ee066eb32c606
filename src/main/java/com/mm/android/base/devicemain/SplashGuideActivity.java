/*
 * Shows a single guide screen whose button closes it; back presses are ignored.
 */
package com.mm.android.base.devicemain;

import android.view.View;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

public class SplashGuideActivity extends BaseMvpActivity implements View.OnClickListener {

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.splash_guide);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.click_into_btn).setOnClickListener(this);

    }

    /**
     * Left empty without calling super, so the back key does nothing and the button is the only
     * way out of this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.click_into_btn) {
            finish();
        }
    }
}
