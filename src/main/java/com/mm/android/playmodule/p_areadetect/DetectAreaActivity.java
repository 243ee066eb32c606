/*
 * Hosts the area-detection editor full-screen in landscape and puts one fragment into its content
 * container. The fragment is built from four Intent extras: the motion config, the region info,
 * the channel id and the new-area flag. Back presses go to that fragment instead of the default
 * handler, so the fragment decides whether and when the activity finishes.
 */
package com.mm.android.playmodule.p_areadetect;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.entity.RegionInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;

import com.mm.android.DMSSVDP.R;

public class DetectAreaActivity extends BaseMvpFragmentActivity {

    BaseMvpFragment currentFragment;

    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment);
        // commitAllowingStateLoss lets the replace run even after state has been saved; the
        // transaction can then be lost on restore instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        CFG_MOTION_INFO motionDetect = (CFG_MOTION_INFO) getIntent().getSerializableExtra("motionDetect");
        RegionInfo regionInfo = (RegionInfo) getIntent().getSerializableExtra("regionInfo");
        // A missing channel extra gives -1 and a missing new-area flag gives false; both are
        // passed through to the fragment as they are.
        int channelId = getIntent().getIntExtra("channel_id", -1);
        boolean isFromNewAreaDetect = getIntent().getBooleanExtra("is_from_new_area_detect", false);
        currentFragment = DetectAreaFragment.newInstance(motionDetect, channelId, regionInfo, isFromNewAreaDetect);
        showFragment(currentFragment);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.common_fragment_activity);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onBackPressed() {
        // The default back handler is not called here, so with no fragment a back press does
        // nothing.
        if (currentFragment != null) {
            currentFragment.onBackPressed();
        }
    }
}
