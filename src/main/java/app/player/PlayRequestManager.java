package app.player;

import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.UUID;

/**
 * Gives each play and talk request an id and logs the request under it, so the window that
 * carries the id (props "play_request_id", preference "talk_request_id") can be matched with
 * the request that started it; a play request's outcome is logged under the same id.
 */
public class PlayRequestManager {
    private static final String TAG = "PlayRequest";

    /** A new id: a random UUID without dashes. */
    public String generateRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Logs a play request: its camera parameters, the protocol (P2P, RTSP, HTTP) and its start time. */
    public void recordPlayRequest(String requestId, Object cameraParam, String protocol, long startTime) {
        LogHelper.d(TAG, "play " + requestId + " " + protocol + " at " + startTime + ": " + cameraParam, null);
    }

    /**
     * Logs a talk request: its talker parameters, the protocol, its start time, whether an open
     * talk is reused, the talk mode and type, and whether the device has more than one channel.
     */
    public void recordTalkRequest(String requestId, Object talkParam, String protocol, long startTime,
                                  boolean reused, String talkMode, String talkType, boolean multiChannel) {
        LogHelper.d(TAG, "talk " + requestId + " " + protocol + " at " + startTime + " reused=" + reused
                + " mode=" + talkMode + " type=" + talkType + " multiChannel=" + multiChannel + ": " + talkParam, null);
    }

    /** Logs a status a play request reached (the player's status name and code). */
    public void onPlayStatus(String requestId, Object cameraParam, Object extraInfo, String status, int code) {
        LogHelper.d(TAG, "play " + requestId + " status " + status + " code " + code + ": " + cameraParam + " " + extraInfo, null);
    }

    /** Logs that a play request's stream plays. */
    public void onPlaySucceed(String requestId, Object cameraParam, Object extraInfo) {
        LogHelper.d(TAG, "play " + requestId + " plays: " + cameraParam + " " + extraInfo, null);
    }
}
