package app.player;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;

import provider.AppContext;

/**
 * The play settings the live and playback screens read, kept in the private "play_settings"
 * preferences file: playing over a non-Wi-Fi network, the orientation lock, hardware decoding,
 * the audio enhance level, the alarm playback padding level and the play SDK log switch.
 */
public class PlaySettings {
    private static final String NON_WIFI_PLAY_KEY = "nonWifiPlayAllowed";
    private static final String ORIENTATION_LOCKED_KEY = "orientationLocked";
    private static final String HARD_DECODE_KEY = "hardDecode";
    private static final String AUDIO_ENHANCE_KEY = "audioEnhanceLevel";
    private static final String PADDING_LEVEL_KEY = "paddingLevel";
    private static final String PLAY_SDK_LOG_KEY = "playSdkLog";
    private static final String PLAY_GUIDE_SHOWN_KEY = "playGuideShown";
    private static final String PLAY_SIZE_TIP_SHOWN_KEY = "playSizeTipShown";

    private static final String DEFAULT_SPLIT_KEY = "defaultSplit";
    private static final String CALL_RING_KEY = "callRing";
    private static final String PLAYBACK_IMAGE_ADJUST_KEY = "playbackImageAdjust";

    private final SharedPreferences preferences;
    private final Context context;

    public PlaySettings(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("play_settings", Context.MODE_PRIVATE);
    }

    /** The PTZ speed the PTZ commands are sent with, as the local settings keep it. */
    public int getLoginMode() {
        return DssConfigPreferencesUtils.getInstance(context).getPTZConfig();
    }

    /** The number of windows the preview splits into by default (4). */
    public int getSplitMode() {
        return preferences.getInt(DEFAULT_SPLIT_KEY, 4);
    }

    /** Whether video may play over a mobile network without asking first; off until the user allows it. */
    public boolean isNonWifiPlayAllowed() {
        return preferences.getBoolean(NON_WIFI_PLAY_KEY, false);
    }

    public void setNonWifiPlayAllowed(boolean allowed) {
        preferences.edit().putBoolean(NON_WIFI_PLAY_KEY, allowed).apply();
    }

    /** Whether the play screens keep their orientation instead of following the device. */
    public boolean isOrientationLocked() {
        return preferences.getBoolean(ORIENTATION_LOCKED_KEY, false);
    }

    public boolean isHardDecodeEnabled() {
        return preferences.getBoolean(HARD_DECODE_KEY, false);
    }

    /** The audio enhance level from 1 (off); the player takes the level minus one as its mode. */
    public int getAudioEnhanceLevel() {
        return preferences.getInt(AUDIO_ENHANCE_KEY, 1);
    }

    /** The level (0..4) of playback time kept after an alarm; see PlayHelper.getPlaybackPaddingSeconds. */
    public int getPaddingLevel() {
        return preferences.getInt(PADDING_LEVEL_KEY, 0);
    }

    /** Whether the play screens use their dark (HD) style; see AppContext.isDarkStyle. */
    public boolean isDarkStyle() {
        return AppContext.getInstance().isDarkStyle();
    }

    /** Whether the preview's first-use guide was shown. */
    public boolean isPlayGuideShown() {
        return preferences.getBoolean(PLAY_GUIDE_SHOWN_KEY, false);
    }

    /** Whether the tip on the play window's size was shown once. */
    public boolean isPlaySizeTipShown() {
        return preferences.getBoolean(PLAY_SIZE_TIP_SHOWN_KEY, false);
    }

    public void setPlaySizeTipShown(boolean shown) {
        preferences.edit().putBoolean(PLAY_SIZE_TIP_SHOWN_KEY, shown).apply();
    }

    /** Whether a door station's call rings the phone; on until the user turns it off. */
    public boolean isCallRingEnabled() {
        return preferences.getBoolean(CALL_RING_KEY, true);
    }

    /** Whether playback offers image adjustment of a single channel; off until turned on. */
    public boolean isPlaybackImageAdjustEnabled() {
        return preferences.getBoolean(PLAYBACK_IMAGE_ADJUST_KEY, false);
    }

    /** Whether the play SDK writes its own log. */
    public boolean isPlaySdkLogEnabled() {
        return preferences.getBoolean(PLAY_SDK_LOG_KEY, false);
    }
}
