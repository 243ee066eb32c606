/*
 * Hosts part-editing fragments in one back-stack container, opening a PartEditFragment first, and
 * adjusts orientation and keep-screen-on for whichever fragment is shown. onCreate takes the
 * intent extras as the stored arguments, which showFragment passes only to PartEditFragment
 * instances while replacing the container and pushing onto the back stack. onAttachFragment and
 * the back-stack listener ask the play provider whether a fragment may rotate; the back key pops
 * fragments until one remains, then finishes with RESULT_CANCELED.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.box;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;

public class PartDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    public String pageTitle;
    private Fragment currentFragment;
    /**
     * Bundle given to each PartEditFragment; starts as the intent extras and can be replaced
     * through storeArguments.
     */
    private Bundle arguments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_part_detail_layout);
        listenBackStack();
        arguments = getIntent().getExtras();
        showFragment(new PartEditFragment(), -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Every showFragment call adds a back-stack entry, so a count of 1 means only the
                // first fragment remains; finishing here avoids popping to an empty container.
                if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    //没有回退余地，则直接finish
                    finishWithCancel();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
                // Returning false without calling super keeps the default back handling from also
                // running.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void listenBackStack() {
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager fm = getSupportFragmentManager();
                if (null != fm) {
                    Fragment target = fm.findFragmentById(R.id.part_detail_fragment_content);
                    // After a pop that leaves a non-rotatable fragment on top, phones are locked
                    // back to portrait and keep-screen-on is cleared; tablets are left unchanged.
                    if (!AppContext.getPlayProvider().isRotatableFragment(target)) {
                        if (!AppContext.getDeviceInfoProvider().isTablet()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only PartEditFragment instances shown after this call receive the new bundle.
     */
    public void storeArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public void showFragment(Fragment target, int animType) {
        currentFragment = target;
        if (currentFragment != null && currentFragment instanceof PartEditFragment) {
            target.setArguments(arguments);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.part_detail_fragment_content, target);
        ft.addToBackStack(null);
        // Allows committing after the state has been saved, at the cost that this transaction can
        // be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Rotatable fragments let phones follow the sensor and keep the screen on for all devices;
        // other fragments return phones to portrait and clear the flag, leaving tablets as they
        // were.
        if (AppContext.getPlayProvider().isRotatableFragment(fragment)) {
            if (!AppContext.getDeviceInfoProvider().isTablet()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            if (!AppContext.getDeviceInfoProvider().isTablet()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }
}
