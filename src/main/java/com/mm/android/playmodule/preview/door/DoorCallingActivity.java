/*
 * Hosts a DoorCallingFragment for an incoming door message. initData reads the "msg" extra and
 * finishes the activity when it is absent. Otherwise it swaps a new fragment carrying the message
 * into R.id.content. onNewIntent repeats this with the newer intent, so each new message replaces
 * the shown fragment instead of starting another activity.
 */
package com.mm.android.playmodule.preview.door;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;

import com.mm.android.DMSSVDP.R;

import com.mm.android.playphone.preview.door.DoorCallingFragment;
import provider.AppContext;

public class DoorCallingActivity extends BaseMvpFragmentActivity {

    /**
     * Removed from the transaction in replaceFragment when set.
     */
    Fragment currentFragment;

    private void replaceFragment(Bundle bundle) {
        // Removes any previous fragment and puts a new one in R.id.content.
        // commitAllowingStateLoss lets this run even after state has been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.remove(currentFragment);
        }
        Fragment fragment = DoorCallingFragment.newInstance(bundle);
        transaction.replace(R.id.content, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        String message = getIntent().getStringExtra("msg");
        // Without a message there is nothing to show, so the activity closes immediately.
        if (message == null) {
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        // Only the message is copied into the fragment's arguments.
        bundle.putString("msg",message);
        replaceFragment(bundle);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.play_door_activity);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that initData's getIntent call reads the new extras, not the ones
        // the activity started with.
        setIntent(intent);
        initData();
    }
}
