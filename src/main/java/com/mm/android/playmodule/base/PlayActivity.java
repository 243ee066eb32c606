/*
 * Hosts one preview or playback screen per request, selected by the "play_type" integer and
 * "play_param" bundle of the launching Intent. initData, showPlayFragment and the back handling
 * match the configuration host: each new fragment replaces the content container and goes on the
 * back stack. On top of that flow, credential change events are stored through BasePlayActivity
 * setters. Finishing goes through finishActivity, which on qualifying devices runs an exit
 * transition. Before that transition, supportFinishAfterTransition prepares a preview or door
 * preview fragment and falls back to a plain finish for any other fragment.
 */
package com.mm.android.playmodule.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BasePlayActivity;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.playback.BasePlaybackFragment;
import com.mm.android.playphone.preview.camera.PreviewFragment;
import com.mm.android.playphone.preview.door.DoorPreviewFragment;

import com.mm.android.DMSSVDP.R;
import event.EventNotifier;
import com.mm.android.playphone.pfile.FilePlayFragment;
import com.mm.android.playphone.preview.door.DoorCallingFragment;
import provider.AppContext;

public class PlayActivity extends BasePlayActivity {

    /**
     * Last fragment built by showPlayFragment or found in the container; an unmatched type leaves
     * it unchanged.
     */
    Fragment currentFragment;

    @Override
    protected void initPresenter() {
    }

    /**
     * Maps a PlayType ordinal to a fragment factory. For example, "message" yields the parent
     * fragment in MODE_PUSH, and "config_preview" yields a preview fragment plus a portrait lock
     * on phones.
     */
    private void showPlayFragment(Bundle bundle, int type) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (type == AppDefine.PlayType.preview.ordinal()) {
            currentFragment = AppContext.playModule().createPreviewFragment(bundle);
        } else if (type == AppDefine.PlayType.playback.ordinal()) {
            currentFragment = AppContext.playModule().createPlayParentFragment(bundle, PlayParentFragment.MODE_PREVIEW);
        } else if (type == AppDefine.PlayType.playback_img.ordinal()) {
            currentFragment = AppContext.playModule().createImagePlaybackFragment(bundle);
        } else if (type == AppDefine.PlayType.playback_video.ordinal()) {
            currentFragment = AppContext.playModule().createVideoPlaybackFragment(bundle);
        } else if (type == AppDefine.PlayType.door.ordinal()) {
            currentFragment = AppContext.playModule().createDoorPreviewFragment(bundle);
        } else if (type == AppDefine.PlayType.door_calling.ordinal()) {
            currentFragment = DoorCallingFragment.newInstance(bundle);
        } else if (type == AppDefine.PlayType.cloud.ordinal()) {
            currentFragment = AppContext.playModule().getCloudPlaybackFragment();
        } else if (type == AppDefine.PlayType.file.ordinal()) {
            currentFragment = FilePlayFragment.newInstance(bundle);
        } else if (type == AppDefine.PlayType.message.ordinal()) {
            currentFragment = AppContext.playModule().createPlayParentFragment(bundle, PlayParentFragment.MODE_PUSH);
        } else if (type == AppDefine.PlayType.access.ordinal()) {
            currentFragment = AppContext.playModule().createAccessFragment(bundle);
        } else if (type == AppDefine.PlayType.config_preview.ordinal()) {
            currentFragment = AppContext.playModule().createPreviewFragment(bundle);
            if (!AppContext.appModule().isPadMode()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        if (currentFragment != null) {
            fragmentTransaction.replace(R.id.content, currentFragment);
            // One back stack entry per call; onBackPressed finishes once the count is one or less.
            fragmentTransaction.addToBackStack(null);
            // Commits even after onSaveInstanceState, so a fragment requested from a background
            // bus event is not rejected, though it may be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.play_file_activity);
    }

    @Override
    protected void initView() {
        // Keeps the display awake for the whole session until onDestroy clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        Bundle bundle = intent.getBundleExtra("play_param");
        // Mutates the Intent's bundle so the created fragment knows it runs inside this activity.
        bundle.putBoolean("from_playactivity", true);
        // Without "play_type" the preview screen is shown.
        showPlayFragment(bundle, intent.getIntExtra("play_type", AppDefine.PlayType.preview.ordinal()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Covers restored fragments as well as new ones, since attach runs in both cases.
        if (fragment instanceof DoorCallingFragment) {
            if (!AppContext.appModule().isPadMode()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Taken fresh from the container; the field can be stale after back stack pops.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
        if (currentFragment == null || fragmentCount <= 1) {
            // Finishing goes through finishActivity so the exit transition can run where allowed.
            finishActivity();
        } else if (currentFragment instanceof BasePlaybackFragment) {
            getSupportFragmentManager().popBackStack();
        } else {
            finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String eventCode = event.getCode();
            if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(eventCode)) {
                finish();
            } else if (DMSSCommonEvent.GO_MAIN_PAGE_ACTION.equalsIgnoreCase(eventCode)
                    || DMSSCommonEvent.GO_MAIN_PAGE_ACTION_FROM_PLAYACTIVITY.equalsIgnoreCase(eventCode)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                // Case-insensitive match on "data_form_param"; only preview_nav opens video
                // playback on top.
                if (PlayHelper.PlayDeviceType.preview_nav.name().equalsIgnoreCase(bundle.getString("data_form_param"))) {
                    showPlayFragment(bundle, AppDefine.PlayType.playback_video.ordinal());
                }
            }
        } else if (event instanceof EventNotifier) {
            String eventCode = event.getCode();
            if (EventNotifier.CHANGE_PSK.equals(eventCode)) {
                Bundle bundle = ((EventNotifier) event).getBundle();
                // Both credential events carry the device id in "integer_param" and the new value
                // in "string_param"; the matching flag records which kind changed.
                setDeviceId(bundle.getInt("integer_param"));
                setPsk(bundle.getString("string_param"));
                setChangePsk(true);
            } else if (EventNotifier.CHANGE_PWD.equals(eventCode)) {
                Bundle bundle = ((EventNotifier) event).getBundle();
                setDeviceId(bundle.getInt("integer_param"));
                setPwd(bundle.getString("string_param"));
                setChangePwd(true);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData reads getIntent(), so the new Intent must be installed first.
        setIntent(intent);
        initData();
    }


    /**
     * The transition path is taken only when OSHelper's combined pad-mode and SDK check passes;
     * otherwise the activity finishes without animation.
     */
    private void finishActivity() {
        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            supportFinishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    public void supportFinishAfterTransition() {
        // Looked up again because the field may not match what the container shows.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (currentFragment instanceof PreviewFragment) {
            PreviewFragment fragment = (PreviewFragment) currentFragment;
            // The preview fragment is prepared before the transition starts; a door preview gets
            // setCoverEnabled instead.
            fragment.enableCurrentWindow();
            finishAfterTransitionBase();
        } else if (currentFragment instanceof DoorPreviewFragment) {
            DoorPreviewFragment doorPreviewFragment = (DoorPreviewFragment)  currentFragment;
            doorPreviewFragment.setCoverEnabled();
            finishAfterTransitionBase();
        } else {
            // Any other fragment, playback included, finishes without the transition.
            finish();
        }
    }

    /**
     * Exists so the override can reach the inherited transition finish; calling
     * supportFinishAfterTransition() unqualified would re-enter this override.
     */
    private void finishAfterTransitionBase() {
        super.supportFinishAfterTransition();
    }
}
