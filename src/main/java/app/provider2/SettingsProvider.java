package app.provider2;

import android.content.Context;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;

import app.common.util.AlarmDataHelper;
import provider.AppContext;

import java.util.HashMap;

import provider.AppContext;

/**
 * Getter and setter pairs for connection, stream, audio, display and account settings.
 */
public interface SettingsProvider extends IBaseProvider {
    boolean isConnected();

    String getDeviceModel();

    String getStreamUrl();

    boolean isRecording();

    void setRecording(boolean b);

    boolean isAudioEnabled();

    int getStreamType();

    boolean isMotionDetected();

    boolean isSoundOn();

    void setAudioEnabled(boolean b);

    boolean isHttpsEnabled();

    boolean isLocked();

    String getUserRole();

    HashMap<String, String> getSettingsMap(Context context);

    void setHost(String host);

    void setDeviceModel(String model);

    void setBitrate(int bitrate);

    void setSoundOn(boolean b);

    String getHostName();

    void setPreference(String key, String value);

    void setFullscreen(boolean b);

    /**
     * Both arguments are ints, so swapping quality and resolution compiles without error.
     */
    void setStreamParams(int quality, int resolution);

    boolean isAutoLogin();

    String getAppType();

    void setMotionDetect(boolean b);

    /**
     * Takes the same String-to-String map shape that getSettingsMap returns.
     */
    void saveSettings(Context context, HashMap<String, String> settings);

    boolean isWifiOnly();

    int getMaxDevices();

    String getLanguageCode();

    boolean isPrivacyMode();

    int getBitrate();

    boolean isCloudEnabled();

    boolean isPlayStreamSizeShown();

    boolean isAlarmEnabled();

    boolean isGuest();

    void setNickname(String nickname);

    /**
     * Both arguments are Strings, so the username and password order is not checked by the
     * compiler.
     */
    void setCredential(String username, String password);

    void setAutoLogin(boolean b);

    int getChannelCount();

    String getPreference(String key);

    int getSplitMode();

    boolean isTlsEnabled();

    String getCachedValue(String key);

    /**
     * Whether the registration wizard makes its title taller on the phones (one maker's) whose
     * status bar would cover it; this build lays the title out the same on every phone.
     */
    default boolean isTitleAdaptEnabled() {
        return false;
    }

    // The daily platform upgrade prompt of the main screen (CCTVMainActivity), kept per account.

    /** The day key of the account's last upgrade prompt (getCachedValue's store). */
    default String getUpgradeTipDate(String account) {
        return getCachedValue(account);
    }

    default void saveUpgradeTipDate(String account, String dateKey) {
        setPreference(account, dateKey);
    }

    /** Whether the device edit screen's tip is still to be shown. */
    default void setTipVisible(boolean visible) {
        setPreference("tip_visible", String.valueOf(visible));
    }

    /**
     * The country chosen at the first start, which the platform upgrade notice and the account
     * upgrade are asked for.
     */
    default String getSelectedCountry() {
        return AlarmDataHelper.getIsFirstSelectCountry(AppContext.getInstance().getAppContext());
    }

    /** The day the account confirmed the upgrade tip (the store getPreference reads). */
    default void saveUpgradeConfirmDate(String account, String dateKey) {
        setCredential(account, dateKey);
    }

    /** The stored summer time settings (isOpen, startTime, endTime, summerTimeType): {@link #getSettingsMap(Context)}. */
    default HashMap<String, String> getSummerTimeConfig(Context context) {
        return getSettingsMap(context);
    }

    default void saveSummerTimeConfig(Context context, HashMap<String, String> settings) {
        saveSettings(context, settings);
    }

    /** The state of a door station call, as the push dispatchers keep it (0 none). */
    default int getCallState() {
        String state = getPreference("call_state");
        return state == null || state.isEmpty() ? 0 : Integer.parseInt(state);
    }

    default void setCallState(int state) {
        setPreference("call_state", String.valueOf(state));
    }

    /** Whether the message pages are shown inside the message center (the tablet's panes) with their own titles. */
    default boolean isEmbeddedMode() {
        return isPad();
    }

    /**
     * The page the main screen opens on: -1 home, 0 preview, 3 door, 4 alarm, 8 door access
     * ({@link #getMaxDevices()}'s store, which {@link #setBitrate(int)} writes).
     */
    default int getDefaultHomePage() {
        return getMaxDevices();
    }

    default int getDefaultPageType() {
        return getDefaultHomePage();
    }

    default void setDefaultHomePage(int page) {
        setBitrate(page);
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

    /** Whether the device list's add tip was shown: {@link #isGuest()}'s store, which {@link #setAudioEnabled} writes. */
    default boolean isAddTipShown() {
        return isGuest();
    }

    default void setAddTipShown(boolean shown) {
        setAudioEnabled(shown);
    }

    /** Keeps the address of the alarm hub whose page is open. */
    default void saveArcDevice(String ip) {
        AppContext.getConnectionProvider().setDeviceIp(ip);
    }

    /** The day the account's upgrade tip was last shown: {@link #getPreference(String)}'s store. */
    default String getRefreshDate(String account) {
        return getPreference(account);
    }
}
