/*
 * Implements the PageProvider navigation hooks by returning activity classes, building fragments
 * directly or through AppContext.fragmentProvider(), and starting activities with intents. Type
 * checks such as isCCTVMainActivity and isPartDetailActivity pair with showPage and
 * showPartEditFragment, which cast their activity argument without checking. Several create and
 * get methods ignore their arguments or return fixed values, so callers cannot rely on them to
 * vary. The only fields are the two fragment caches, and init and uninit leave them untouched.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.box.PartDetailActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.box.PartEditFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.activity.WiredPreviewActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.fragment.SecurityFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_devlist.DeviceListActivity;
import com.mm.android.messagemodule.phone.PushCenterFragment;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.phone.cloud.AddGroupLandDialogFragment;
import com.mm.android.phone.cloudstorage.EncryptionForgetPwdActivity;
import com.mm.android.phone.devicemanager.DialogActivity;
import com.mm.android.phone.favorite.view.FavoriteListFragment;
import com.mm.android.phone.favorite.view.FavoriteNewNameActivity;
import com.mm.android.phone.kotlin.UniSettingFragment;
import com.mm.android.phone.localfile.view.LocalFileFragment;
import com.mm.android.phone.main.AccountUpgradeActivity;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.ContainActivity;
import com.mm.android.phone.storage.CloudRecordQueryFragment;
import com.mm.android.phone.storage.view.CloudStorageCreateListFragment;
import com.mm.android.phone.storage.view.CloudStorageFragment;
import com.mm.android.phone.storage.view.CloudStorageLoginFragment;
import com.mm.android.playmodule.base.BasePlayFragment;
import com.mm.android.playmodule.base.PlayParentFragment;
import com.mm.android.playphone.playback.camera.PlaybackFragment;
import com.mm.android.playphone.playback.cloud.CloudPlaybackFragment;
import com.mm.android.playphone.playback.image.PlaybackPicureFragment;
import com.mm.android.playphone.preview.access.AccessPreviewFragment;
import com.mm.android.playphone.preview.camera.PreviewFragment;
import com.mm.android.playphone.preview.door.DoorPreviewFragment;

import app.common.util.AlarmDataHelper;
import app.provider2.PageProvider;
import provider.AppContext;

/**
 * Maps PageProvider requests to concrete activities and fragments. Most getters build a new
 * instance per call. getPushCenterFragment and getUniSettingFragment instead hand back one cached
 * instance each.
 */
public class ModuleNavigatorImpl implements PageProvider {

    /**
     * These are the only mutable fields, and each is read and written only by its own getter and
     * by clearCachedFragments.
     */
    private PushCenterFragment messageCenterFragment;
    private UniSettingFragment uniSettingFragment;

    @Override
    public void init(Context context) {

    }

    @Override
    public void uninit() {

    }

    @Override
    public boolean isCCTVMainActivity(Activity activity) {
        // Returns true for CCTVMainActivity or any subclass; a null activity fails instanceof and
        // gives false.
        if (activity instanceof CCTVMainActivity) {
            return true;
        }
        return false;
    }

    @Override
    public void showPage(Activity activity, Fragment fragment) {
        // This is an unchecked cast. Callers must pass a CCTVMainActivity, the only type
        // isCCTVMainActivity accepts.
        CCTVMainActivity cctvMainActivity = (CCTVMainActivity) activity;
        cctvMainActivity.replaceContentFragment(fragment);
    }

    @Override
    public void showPartEditFragment(Activity activity) {
        // This is an unchecked cast. The activity must be a PartDetailActivity, the type
        // isPartDetailActivity checks for.
        PartDetailActivity partDetailActivity =
            (PartDetailActivity) activity;
        // A new PartEditFragment is built on every call and passed with -1 as the second argument.
        partDetailActivity.showFragment(new PartEditFragment(), -1);
    }

    @Override
    public Fragment getAccessControlFragment() {
        // Delegates to the provider's playback factory with null arguments rather than building an
        // access-control page here.
        return AppContext.fragmentProvider().createPlaybackFragment(null);
    }

    @Override
    public boolean isPartDetailActivity(Activity activity) {
        if (activity instanceof PartDetailActivity) {
            return true;
        }
        return false;
    }

    @Override
    public Class getEncryptionForgetPwdActivityClass() {
        return EncryptionForgetPwdActivity.class;
    }

    @Override
    public void openLocalFiles(Activity activity, boolean video) {
        Bundle bundle = new Bundle();
        // The flag is inverted: video stores false under snapshot_goto_local_file.
        bundle.putBoolean("snapshot_goto_local_file", !video);
        // The same key is also set as a top-level intent extra below, so the target can read it
        // with or without unpacking index_params.
        bundle.putBoolean("is_from_play_page", true);
        Intent intent = new Intent(activity, AppContext.pageProvider().getContainActivityClass());
        // The ContainActivity class is resolved through AppContext.pageProvider(). It opens with index type
        // 6 and the bundle under index_params.
        intent.putExtra("index_type", 6);
        intent.putExtra("index_params", bundle);
        intent.putExtra("is_from_play_page", true);
        activity.startActivity(intent);
    }

    @Override
    public DialogFragment getAddGroupLandDialogFragment() {
        // Each call returns a fresh dialog, so no dialog state carries over between shows.
        return new AddGroupLandDialogFragment();
    }

    @Override
    public Fragment getFragmentByName(String s) {
        // Returns null for every name, so callers must handle a null fragment.
        return null;
    }

    @Override
    public Fragment getSecurityFragment() {
        return new SecurityFragment();
    }

    @Override
    public Fragment getFragmentByFlag(boolean position) {
        // The flag is passed through to the provider together with null arguments.
        return AppContext.fragmentProvider().createFragmentByFlag(null, position);
    }

    @Override
    public Class getClassByFlag(boolean flag) {
        // The flag is not read, so both values give DeviceListActivity.
        return DeviceListActivity.class;
    }

    @Override
    public Class getCCTVMainActivityClass() {
        return CCTVMainActivity.class;
    }

    @Override
    public Fragment getLocalFileFragment() {
        return new LocalFileFragment();
    }

    @Override
    public Class getSettingsClass() {
        // Gives the same class as getClassByFlag and getLoginClass.
        return DeviceListActivity.class;
    }

    @Override
    public Fragment createDeviceListFragment(Bundle params) {
        // The params bundle is not read, and the provider's settings factory receives null.
        return AppContext.fragmentProvider().createSettingsFragment(null);
    }

    @Override
    public Fragment getFavoriteListFragment() {
        return new FavoriteListFragment<>();
    }

    @Override
    public Class getDialogActivityClass() {
        return DialogActivity.class;
    }

    @Override
    public Class getDetailClass() {
        return AccountUpgradeActivity.class;
    }

    @Override
    public void clearCachedFragments() {
        // Both caches are dropped, so the next getPushCenterFragment and getUniSettingFragment calls
        // build new pages.
        messageCenterFragment = null;
        uniSettingFragment = null;
    }

    @Override
    public boolean isPlayFragment(Fragment fragment) {
        // Matches any fragment that extends BasePlayFragment or PlayParentFragment; null fails
        // both checks and falls through to false.
        if (fragment instanceof BasePlayFragment) {
            return true;
        }

        if (fragment instanceof PlayParentFragment) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isWiredPreviewActivity(Activity activity) {
        // A null activity gives false, as in the other instanceof checks.
        if (activity instanceof WiredPreviewActivity) {
            return true;
        }
        return false;
    }

    @Override
    public Class getFavoriteNewNameActivityClass() {
        return FavoriteNewNameActivity.class;
    }

    @Override
    public Fragment getCloudPlaybackFragment() {
        return new CloudPlaybackFragment<>();
    }

    @Override
    public Class getContainActivityClass() {
        return ContainActivity.class ;
    }

    @Override
    public Class getLoginClass() {
        return DeviceListActivity.class;
    }

    @Override
    public Fragment getCloudStorageLoginFragment() {
        return new CloudStorageLoginFragment<>();
    }

    @Override
    public Fragment createDetailPage(Bundle params) {
        // Forwards params unchanged to the fragment's static factory, as createSearchPage,
        // createHelpPage, createAboutPage and createOverlayPage also do.
        return PlaybackPicureFragment.newInstance(params);
    }

    @Override
    public Fragment createSearchPage(Bundle params) {
        return DoorPreviewFragment.newInstance(params);
    }

    @Override
    public Fragment createPageAt(Bundle params, int position) {
        // Both the bundle and position are handed on with no range check here.
        return PlayParentFragment.newInstance(params,position);
    }

    @Override
    public boolean isPageLoaded() {
        // Constant false, since nothing in this class tracks whether a page has loaded.
        return false;
    }

    @Override
    public Fragment getCloudStorageFragment() {
        return new CloudStorageFragment<>();
    }

    @Override
    public Fragment createAboutPage(Bundle params) {
        return PlaybackFragment.newInstance(params);
    }

    @Override
    public Fragment getPushCenterFragment() {
        // The fragment is built lazily and the same instance is returned until clearCachedFragments
        // clears it. The message tab is the push center (local pushes and the cloud message centre).
        if (messageCenterFragment == null) {
            messageCenterFragment =
                    new PushCenterFragment();
        }
        return messageCenterFragment;
    }

    @Override
    public Fragment getCloudStorageCreateListFragment() {
        return new CloudStorageCreateListFragment<>();
    }

    @Override
    public Fragment getCloudRecordQueryFragment() {
        return new CloudRecordQueryFragment();
    }

    @Override
    public Fragment createHelpPage(Bundle params) {
        return PreviewFragment.newInstance(params);
    }

    @Override
    public int getPageCount() {
        return R.raw.menu_listitems;
    }

    @Override
    public boolean isPageLocked() {
        // Constant false, since no lock state is kept here.
        return false;
    }

    @Override
    public Fragment getTelriLorFragment() {
        // Delegates to the provider's timeline factory with null arguments.
        return AppContext.fragmentProvider().createTimelineFragment(null);
    }

    @Override
    public void onPageResult(Activity activity, Bundle bundle) {
        Intent tip = new Intent(activity,
                CCTVMainActivity.class);
        // Position -1 and the caller's bundle under AppConstant.BUNDLE_KEY go to a new
        // CCTVMainActivity.
        tip.putExtra("Position", -1);
        tip.putExtra(AppConstant.BUNDLE_KEY, bundle);
        activity.startActivity(tip);
        // overridePendingTransition must come straight after startActivity so that the slide
        // animations apply to this launch instead of the default transition.
        activity.overridePendingTransition(R.anim.activity_right,
                R.anim.activity_left);
    }

    @Override
    public void destroyPage(Activity activity) {
        // Starts CCTVMainActivity with no extras and does not finish the current activity here.
        activity.startActivity(new Intent(activity, CCTVMainActivity.class));
    }

    @Override
    public Fragment getUniSettingFragment() {
        // This is cached like the push center fragment until clearCachedFragments clears it.
        if (uniSettingFragment == null) {
            uniSettingFragment = new UniSettingFragment();
        }
        return uniSettingFragment;
    }

    @Override
    public Fragment createPlaybackPage(Bundle params) {
        // Returns null for every bundle, so callers get no playback page from this hook.
        return null;
    }

    @Override
    public Fragment createOverlayPage(Bundle params) {
        return AccessPreviewFragment.newInstance(params);
    }

    @Override
    public void startMainActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, CCTVMainActivity.class);
        // Every key in the caller's bundle is copied onto the intent as a top-level extra, unlike
        // onPageResult, which nests the bundle under AppConstant.BUNDLE_KEY.
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public boolean shouldEnterHome() {
        // Uses the application context from AppContext, so the answer does not depend on any
        // activity being alive.
        return AlarmDataHelper.isHomeEntered(AppContext.getInstance().getAppContext());
    }
}
