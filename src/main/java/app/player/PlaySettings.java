package app.player;

import android.content.Context;
import android.content.SharedPreferences;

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

    private final SharedPreferences preferences;

    public PlaySettings(Context context) {
        this.preferences = context.getSharedPreferences("play_settings", Context.MODE_PRIVATE);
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

    /** Whether the play SDK writes its own log. */
    public boolean isPlaySdkLogEnabled() {
        return preferences.getBoolean(PLAY_SDK_LOG_KEY, false);
    }
}
