/*
 * Shows a local recording in a window that keeps the screen on. The first launch and each later
 * intent delivered to a running instance make the same choice: a non-null fileName extra builds
 * the fragment from that path; otherwise the play_param bundle, possibly null, is passed on.
 * Either way the fragment already in the content container is replaced.
 */
package com.mm.android.playphone.pfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.LogUtil;

import com.mm.android.DMSSVDP.R;

/**
 * Hosts a FilePlayFragment in R.id.content. It is built from the "fileName" extra or from the
 * "play_param" bundle.
 */
public class FilePlayActivity extends BaseMvpFragmentActivity {

    public void replaceFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        ft.replace(R.id.content, fragment);
        // Allows the replace after the state has been saved without throwing, at the cost that
        // this change may not be restored with that state.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.play_file_activity);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("play_param");
        String  localfile_name = getIntent().getStringExtra("fileName");
        // fileName wins over play_param when both are present.
        if (localfile_name != null) {
            replaceFragment(FilePlayFragment.newInstanceWithPath(localfile_name));
        } else {
          replaceFragment( FilePlayFragment.newInstance(bundle));
        }

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        Window window = getWindow();
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this window is visible.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("FilePlayFragment","onNewIntent is enter");
        // setIntent comes first so that the getIntent calls below see the new extras, not those of
        // the launching intent.
        this.setIntent(intent);
        Bundle bundle = getIntent().getBundleExtra("play_param");
        String  localfile_name = getIntent().getStringExtra("fileName");
        if (localfile_name != null) {
            replaceFragment(FilePlayFragment.newInstanceWithPath(localfile_name));
        } else {
            replaceFragment( FilePlayFragment.newInstance(bundle));
        }
    }

}
