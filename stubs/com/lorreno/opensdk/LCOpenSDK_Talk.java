// Stand-in for the vendor's talk SDK (com.lorreno.opensdk), which cannot be had: two-way audio with
// a device. Nothing connects and no audio moves; a talk that is started reports through the
// listener, on the main thread, that it is ready and that it started.
package com.lorreno.opensdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results go to LCOpenSDK_TalkerListener.onTalkResult as (code, talk type): an HTTP talk reports
 * ("1000", 5), an RTSP or open-platform talk ("4", 0), any other talk ("0", 3); a talk
 * description that cannot be read reports ("-1", 0). Methods answer 0 on success and -1 when
 * there is no talk to act on.
 */
public class LCOpenSDK_Talk {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LCOpenSDK_TalkerListener listener;
    private boolean talking;
    private boolean sampling;
    private boolean playingSound;
    private int enhanceMode;

    public void setListener(LCOpenSDK_TalkerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the talk the JSON describes; its "className" names the kind of talk.
     */
    public int playTalkWithJsonString(String json) {
        String className;
        try {
            className = new JSONObject(TextUtils.isEmpty(json) ? "" : json).optString("className");
        } catch (JSONException e) {
            report(false, "-1", 0);
            return -1;
        }
        if (className.contains("Http")) {
            report(true, "1000", 5);
        } else if (className.contains("RTSP") || className.contains("LCOpen")) {
            report(true, "4", 0);
        } else {
            report(true, "0", 3);
        }
        return 0;
    }

    /**
     * Starts an open-platform talk with a device of the cloud account.
     */
    public void playTalk(String token, String deviceId, String encryptKey) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(deviceId)) {
            report(false, "-1", 0);
        } else {
            report(true, "4", 0);
        }
    }

    private void report(final boolean started, final String code, final int type) {
        talking = started;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LCOpenSDK_TalkerListener current = listener;
                if (current == null) {
                    return;
                }
                if (started) {
                    current.onTalkPlayReady();
                }
                current.onTalkResult(code, type);
            }
        });
    }

    /**
     * Ends the talk; the app ends it, so nothing is reported.
     */
    public void stopTalk() {
        talking = false;
        sampling = false;
        playingSound = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public int startSampleAudio() {
        if (!talking) {
            return -1;
        }
        sampling = true;
        return 0;
    }

    public int stopSampleAudio() {
        if (!sampling) {
            return -1;
        }
        sampling = false;
        return 0;
    }

    public int playSound() {
        if (!talking) {
            return -1;
        }
        playingSound = true;
        return 0;
    }

    public int stopSound() {
        if (!playingSound) {
            return -1;
        }
        playingSound = false;
        return 0;
    }

    public void setSEnhanceMode(int mode) {
        this.enhanceMode = mode;
    }

    /**
     * An operation on the talk is fine while it runs.
     */
    public boolean isOptHandleOK(String operation) {
        return talking;
    }

    /**
     * There is no native audio callback to hand out.
     */
    public long getRecvAudioCallBack() {
        return 0;
    }
}
