package app.provider2;

import android.content.Context;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;

import app.common.util.AlarmDataHelper;
import provider.AppContext;

import java.util.HashMap;

import provider.AppContext;

/**
 * Getter and setter pairs for the app's stored preferences, and the switches of this edition.
 */
public interface SettingsProvider extends IBaseProvider {
    boolean isConnected();

    String getLeaveWordPath();

    String getCloudMsgID();

    boolean isRecording();

    void setRecording(boolean b);

    boolean isAudioEnabled();

    int getPushTime();

    boolean isMotionDetected();

    boolean isSoundOn();

    void setShowDeviceAddTip(boolean b);

    boolean isHardDecoding();

    boolean isPictureInPicture();

    String getUserRole();

    HashMap<String, String> getDefaultTimeZone(Context context);

    void setCloudMsgID(String id);

    void setTelriLorDevice(String device);

    void setLastPageIndex(int value);

    void setPlayStreamSizeShown(boolean b);

    String getTelriLorDevice();

    void setLocalUpdatePlatformDate(String key, String value);

    void setAutoPlayback(boolean b);

    /**
     * Both arguments are ints, so swapping the store and the device id compiles without error.
     */
    void deleteDeviceMessages(int store, int id);

    boolean isAutoLogin();

    String getAppType();

    void setFirstClosePicInPic(boolean b);

    /**
     * Takes the same String-to-String map shape that getDefaultTimeZone returns.
     */
    void setDefaultTimeZone(Context context, HashMap<String, String> settings);

    boolean isAutoPlayback();

    int getLastPageIndex();

    String getAccessDevice();

    boolean isPrivacyMode();

    int getDenoise();

    boolean isCloudEnabled();

    boolean isPlayStreamSizeShown();

    boolean isShowFavTip();

    boolean isShowDeviceAddTip();

    void setAccessDevice(String device);

    /**
     * Both arguments are Strings, so the account name and tips order is not checked by the
     * compiler.
     */
    void setShowAccountUpgradeLightTips(String accountName, String tips);

    void setFirstDoorChange(boolean b);

    int getCaptureMode();

    String getShowAccountUpgradeLightTips(String key);

    int getPTZConfig();

    boolean isFirstClosePicInPic();

    String getLocalUpdatePlatformDate(String key);

    /**
     * Whether the registration wizard makes its title taller on the phones (one maker's) whose
     * status bar would cover it; this build lays the title out the same on every phone.
     */
    default boolean isTitleAdaptEnabled() {
        return false;
    }

    // The daily platform upgrade prompt of the main screen (CCTVMainActivity), kept per account.

    /** The day key of the account's last upgrade prompt (getLocalUpdatePlatformDate's store). */
    default String getUpgradeTipDate(String account) {
        return getLocalUpdatePlatformDate(account);
    }

    default void saveUpgradeTipDate(String account, String dateKey) {
        setLocalUpdatePlatformDate(account, dateKey);
    }

    /** Whether the device edit screen's tip is still to be shown. */
    default void setTipVisible(boolean visible) {
        setLocalUpdatePlatformDate("tip_visible", String.valueOf(visible));
    }

    /**
     * The country chosen at the first start, which the platform upgrade notice and the account
     * upgrade are asked for.
     */
    default String getSelectedCountry() {
        return AlarmDataHelper.getIsFirstSelectCountry(AppContext.getInstance().getAppContext());
    }

    /** The day the account confirmed the upgrade tip (the store getShowAccountUpgradeLightTips reads). */
    default void saveUpgradeConfirmDate(String account, String dateKey) {
        setShowAccountUpgradeLightTips(account, dateKey);
    }

    /** The stored summer time settings (isOpen, startTime, endTime, summerTimeType): {@link #getDefaultTimeZone(Context)}. */
    default HashMap<String, String> getSummerTimeConfig(Context context) {
        return getDefaultTimeZone(context);
    }

    default void saveSummerTimeConfig(Context context, HashMap<String, String> settings) {
        setDefaultTimeZone(context, settings);
    }

    /** The state of a door station call, as the push dispatchers keep it (0 none). */
    default int getCallState() {
        String state = getShowAccountUpgradeLightTips("call_state");
        return state == null || state.isEmpty() ? 0 : Integer.parseInt(state);
    }

    default void setCallState(int state) {
        setLocalUpdatePlatformDate("call_state", String.valueOf(state));
    }

    /** Whether the message pages are shown inside the message center (the tablet's panes) with their own titles. */
    default boolean isEmbeddedMode() {
        return isPad();
    }

    /**
     * The page the main screen opens on: -1 home, 0 preview, 3 door, 4 alarm, 8 door access
     * ({@link #getLastPageIndex()}'s store, which {@link #setLastPageIndex(int)} writes).
     */
    default int getDefaultHomePage() {
        return getLastPageIndex();
    }

    default int getDefaultPageType() {
        return getDefaultHomePage();
    }

    default void setDefaultHomePage(int page) {
        setLastPageIndex(page);
    }

    /** Whether the app runs in its tablet layout. */
    default boolean isPad() {
        return AppContext.getInstance().isPad();
    }

    /**
     * Whether logout signs the client in with the DCloud server mode (101) instead of the standard
     * one (100): a customized build, as the country select decides for a signed-out user.
     */
    default boolean useAlternateLogoutState() {
        return AppContext.getAppProvider().isCustomizedVersion();
    }

    // The main screen's (CCTVMainActivity) and its presenter's switches.
    /** The pad mode the app provider hands on to the common provider data: {@link #isPad()}. */
    default boolean isPadMode() {
        return isPad();
    }

    /** Whether the daily cloud platform upgrade prompt is offered: this edition's {@link #isPrivacyMode()}. */
    default boolean isPlatformUpgradeEnabled() {
        return isPrivacyMode();
    }

    /** Whether the screen keeps its orientation instead of following the device: the play settings' lock. */
    default boolean isOrientationLocked() {
        return AppContext.getPlaySettings().isOrientationLocked();
    }

    /** Whether the me tab is labelled as the settings tab: this edition's {@link #isRecording()}. */
    default boolean isSettingTabMode() {
        return isRecording();
    }

    /** The country chosen at the first start (the app's local data). */
    default String getIsFirstSelectCountry() {
        return AlarmDataHelper.getIsFirstSelectCountry(AppContext.getInstance().getAppContext());
    }

    /** Turns the user-experience program on or off (the app's local data). */
    default void setUserExperienceEnabled(boolean enabled) {
        AlarmDataHelper.setUserExperienceEnabled(AppContext.getInstance().getAppContext(), enabled);
    }

    /** Whether pages take the tablet spacing (the check tools' layout adjustment): {@link #isPad()}. */
    default boolean isLayoutAdjustEnabled() {
        return isPad();
    }

    /** Whether the app signs in to the DCloud platform: a cloud host is in place. */
    default boolean isCloudMode() {
        return AppContext.getEnvironmentProvider().isDCloudEnabled();
    }

    /**
     * Whether this build is exempt from the online privacy policy (it shows the bundled one
     * instead); this edition is not.
     */
    default boolean isExempt() {
        return false;
    }

    /** Whether the chosen region is exempt from the online privacy policy; no region is. */
    default boolean isRegionExempt() {
        return false;
    }

    /** Whether the main screen skips the app update check: this edition's {@link #isAutoLogin()}. */
    default boolean shouldSkipUpdate() {
        return isAutoLogin();
    }

    /** Whether the main screen hides the update notices: this edition's {@link #isCloudEnabled()}. */
    default boolean shouldHideUpdate() {
        return isCloudEnabled();
    }

    // The device tab's switches (HomeFragment, HomeDeviceAdapter, DeviceListFragment).

    /** Whether the device cards take their tablet sizes: {@link #isPad()}. */
    default boolean isTabletLayout() {
        return isPad();
    }

    /** Whether the home page offers signed-in accounts the upgrade: {@link #isPlatformUpgradeEnabled()}. */
    default boolean isAccountUpgradeSupported() {
        return isPlatformUpgradeEnabled();
    }

    /** Whether the add menu takes its wide (200 dp) list: {@link #isPad()}. */
    default boolean isWideAddMenu() {
        return isPad();
    }

    /** Whether the add menu offers the import from a DDNS account: unless the build leaves DDNS out. */
    default boolean isCloudImportSupported() {
        return !OEMMoudle.instance().isDdnsRestricted();
    }

    default boolean isDeviceImportSupported() {
        return isCloudImportSupported();
    }

    default boolean isDeviceImportEnabled() {
        return isCloudImportSupported();
    }

    /** Whether the device list's add tip was shown: {@link #isShowDeviceAddTip()}'s store, which {@link #setShowDeviceAddTip} writes. */
    default boolean isAddTipShown() {
        return isShowDeviceAddTip();
    }

    default void setAddTipShown(boolean shown) {
        setShowDeviceAddTip(shown);
    }

    /** Keeps the address of the alarm hub whose page is open. */
    default void saveArcDevice(String ip) {
        AppContext.getConnectionProvider().setDeviceIp(ip);
    }

    /** The day the account's upgrade tip was last shown: {@link #getShowAccountUpgradeLightTips(String)}'s store. */
    default String getRefreshDate(String account) {
        return getShowAccountUpgradeLightTips(account);
    }
}
