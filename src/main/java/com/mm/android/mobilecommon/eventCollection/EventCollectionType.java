/*
 * Lists the user actions reported for usage statistics as enum constants whose names carry their
 * own parts. Each constant's constructor splits its name at the underscores once, so callers can
 * read the type, the object and the full name as ready-made fields.
 */
package com.mm.android.mobilecommon.eventCollection;

/**
 * The user actions the app reports for usage statistics.
 */
public class EventCollectionType {

    /**
     * One reported action. Its constant name is "app_object_action" (e.g. dm_home_preview_play):
     * type is the first part, object the second and name the whole constant.
     */
    public enum EventType {
        dm_config_becomeActiveAPP,
        dm_config_enterBackground,
        dm_config_firstActiveAPP,
        dm_config_network_connected,
        dm_config_network_disconnected,
        dm_door_closeRecording,
        dm_door_recording,
        dm_door_screenshot,
        dm_door_switchStream,
        dm_door_video,
        dm_home_playback,
        dm_home_playback_clips,
        dm_home_playback_closeAll,
        dm_home_playback_closeRecording,
        dm_home_playback_fastPlay,
        dm_home_playback_fisheye,
        dm_home_playback_mute,
        dm_home_playback_openVoice,
        dm_home_playback_playbackDrag,
        dm_home_playback_recording,
        dm_home_playback_screenshot,
        dm_home_playback_slowPlay,
        dm_home_playback_stepPlay,
        dm_home_preview,
        dm_home_preview_16splitScreen,
        dm_home_preview_4splitScreen,
        dm_home_preview_9splitScreen,
        dm_home_preview_closeLight,
        dm_home_preview_closeRecording,
        dm_home_preview_closeSiren,
        dm_home_preview_closeSpeak,
        dm_home_preview_mute,
        dm_home_preview_openLight,
        dm_home_preview_openPlayback,
        dm_home_preview_openSiren,
        dm_home_preview_openVoice,
        dm_home_preview_panAndTilt,
        dm_home_preview_pause,
        dm_home_preview_play,
        dm_home_preview_recording,
        dm_home_preview_screenshot,
        dm_home_preview_setting,
        dm_home_preview_speak,
        dm_home_preview_switchStream;

        /**
         * For example, the constant dm_home_preview_play splits into dm, home, preview and play,
         * so its type is "dm".
         */
        public final String type;

        /**
         * Only the second part is kept: for dm_home_preview_16splitScreen the object is "home",
         * and for dm_config_becomeActiveAPP it is "config".
         */
        public final String object;

        /**
         * It holds the same text as name(), but as a public final field.
         */
        public final String name;

        EventType() {
            // name() can be called here because the Enum superclass constructor has already stored
            // the constant's name before this body runs.
            String[] parts = name().split("_");
            this.type = parts[0];
            // A name with no underscore yields a single part, so object becomes "" instead of the
            // read of parts[1] throwing.
            this.object = parts.length > 1 ? parts[1] : "";
            this.name = name();
        }
    }
}
