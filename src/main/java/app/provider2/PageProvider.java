package app.provider2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.IBaseProvider;

import provider.AppContext;

/**
 * Supplies page fragments and activity classes by role, plus queries and actions on page state.
 */
public interface PageProvider extends IBaseProvider {
    Fragment getUniSettingFragment();

    /**
     * The Class getters return raw types, so callers must cast or check before starting the
     * activity.
     */
    Class getContainActivityClass();

    Fragment getCloudPlaybackFragment();

    Fragment getCloudRecordQueryFragment();

    Class getDialogActivityClass();

    Fragment createDeviceListFragment(Bundle args);

    Fragment getLocalFileFragment();

    Fragment getPushCenterFragment();

    Fragment getTelriLorFragment();

    DialogFragment getAddGroupLandDialogFragment();

    /**
     * The argument bundle comes before the index, which is the reverse of many positional
     * factories.
     */
    Fragment createPageAt(Bundle args, int index);

    Fragment createAboutPage(Bundle args);

    Fragment getAccessControlFragment();

    Fragment getSecurityFragment();

    Fragment createOverlayPage(Bundle args);

    Fragment createPlaybackPage(Bundle args);

    Fragment createSearchPage(Bundle args);

    Fragment createHelpPage(Bundle args);

    Fragment createDetailPage(Bundle args);

    Fragment getCloudStorageFragment();

    Fragment getCloudStorageLoginFragment();

    Fragment getFavoriteListFragment();

    Class getLoginClass();

    Class getCCTVMainActivityClass();

    Class getSettingsClass();

    Class getDetailClass();

    Class getFavoriteNewNameActivityClass();

    Class getEncryptionForgetPwdActivityClass();

    /**
     * Lookup is by a string tag, so a wrong tag cannot be caught at compile time.
     */
    Fragment getFragmentByName(String tag);

    Fragment getCloudStorageCreateListFragment();

    void openLocalFiles(Activity activity, boolean video);

    boolean isPlayFragment(Fragment fragment);

    boolean isWiredPreviewActivity(Activity activity);

    void showPartEditFragment(Activity activity);

    boolean isPartDetailActivity(Activity activity);

    void onPageResult(Activity activity, Bundle data);

    void clearCachedFragments();

    boolean isPageLoaded();

    void destroyPage(Activity activity);

    int getPageCount();

    boolean isCCTVMainActivity(Activity activity);

    /**
     * The flag picks one of two classes, and getFragmentByFlag below picks one of two fragments.
     */
    Class getClassByFlag(boolean flag);

    /** Whether the activity shows pages as fragments: {@link #isCCTVMainActivity(Activity)}. */
    default boolean isFragmentFlow(Activity activity) {
        return isCCTVMainActivity(activity);
    }

    default void showFragment(Activity activity, Fragment fragment) {
        showPage(activity, fragment);
    }

    /** Whether the activity shows pages itself: {@link #isPartDetailActivity(Activity)}. */
    default boolean isActivityFlow(Activity activity) {
        return isPartDetailActivity(activity);
    }

    default void startActivityFlow(Activity activity) {
        showPartEditFragment(activity);
    }

    /** Whether the activity closes when the page is restored: {@link #isWiredPreviewActivity(Activity)}. */
    default boolean isFinishable(Activity activity) {
        return isWiredPreviewActivity(activity);
    }

    /** The page that names a favourite channel: {@link #getFavoriteNewNameActivityClass()}. */
    default Class getPlaybackDetailClass() {
        return getFavoriteNewNameActivityClass();
    }

    /** The page of a door channel's leave words (from the door's live view): the fragment provider's leave word page. */
    default Class getChannelActivityClass() {
        return AppContext.getFragmentProvider().getLeaveWordActivityClass();
    }

    /** The page that plays from the index_type and index_params extras: {@link #getContainActivityClass()}. */
    default Class getPlaybackActivityClass() {
        return getContainActivityClass();
    }

    /** The device list a door station's channel is picked from ("source" door): {@link #getLoginClass()}. */
    default Class getDoorActivityClass() {
        return getLoginClass();
    }

    /** The device list an access-control channel is picked from ("source" access): {@link #getSettingsClass()}. */
    default Class getAccessActivityClass() {
        return getSettingsClass();
    }

    /** The alarm hub page the main screen shows when a hub's live view is left: {@link #getSecurityFragment()}. */
    default Fragment createFragment() {
        return getSecurityFragment();
    }

    /** The alarm hub (TelriLor) home screen: the device module's {@link FragmentNavProvider#getTelriLorArcHomeActivityClass()}. */
    default Class getTelrilorActivityClass() {
        return AppContext.getFragmentProvider().getTelriLorArcHomeActivityClass();
    }

    /** Whether the app runs without the cloud (local mode): {@link #isPageLocked()}, which answers false. */
    default boolean isLocalMode() {
        return isPageLocked();
    }

    /** The page that opens a device: {@link #getClassByFlag(boolean)}. */
    default Class getOpenDeviceClass(boolean flag) {
        return getClassByFlag(flag);
    }

    /** The play module's pages from their argument bundles, as the play activity names them. */
    default Fragment createPreviewFragment(Bundle args) {
        return createHelpPage(args);
    }

    default Fragment createPlayParentFragment(Bundle args, int mode) {
        return createPageAt(args, mode);
    }

    default Fragment createImagePlaybackFragment(Bundle args) {
        return createDetailPage(args);
    }

    default Fragment createVideoPlaybackFragment(Bundle args) {
        return createAboutPage(args);
    }

    default Fragment createDoorPreviewFragment(Bundle args) {
        return createSearchPage(args);
    }

    /** The encoding screen of one channel (extras deviceId, channelNum), from the remote-config list. */
    default Class getConfigActivityClass() {
        return com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.encode.ChannelConfigActivity.class;
    }

    /** The screen a pushed notice opens (the main screen, which reads "sys_push"): {@link #getCCTVMainActivityClass()}. */
    default Class getPushTargetActivityClass() {
        return getCCTVMainActivityClass();
    }

    default Fragment createAccessFragment(Bundle args) {
        return createOverlayPage(args);
    }

    /**
     * Opens the page of a device just added as the device tab opens it ({@link #getMainActivityClass()}):
     * its page (4 an alarm box, 14 an access-control device) and the page's extras.
     */
    default void startDevicePage(Activity activity, Bundle extras, int position) {
        Intent intent = new Intent(activity, getMainActivityClass());
        intent.putExtra("index_type", position);
        intent.putExtra("index_params", extras);
        activity.startActivity(intent);
    }

    Fragment getFragmentByFlag(boolean flag);

    boolean isPageLocked();

    void showPage(Activity fromActivity, Fragment pageFragment);

    /** Opens the main screen with the launcher's bundle as its extras. */
    void startMainActivity(Activity activity, Bundle bundle);

    default void startMain(Activity activity, Bundle bundle) {
        startMainActivity(activity, bundle);
    }

    /**
     * The screen that opens a device's page from the index_type and index_params extras (the
     * device tab's access control card, its search results): {@link #getContainActivityClass()}.
     */
    default Class getMainActivityClass() {
        return getContainActivityClass();
    }

    /** The account upgrade page: {@link #getDetailClass()}. */
    default Class getAccountUpgradeActivity() {
        return getDetailClass();
    }

    /**
     * Whether the launcher goes on to the main screen when the country is offered again: once
     * the main screen has been entered before.
     */
    boolean shouldEnterHome();
}
