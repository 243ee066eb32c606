/*
 * Wraps an LCOpenSDK_Talk for two-way audio. The constructor serializes the talk parameters to
 * JSON once, and startTalk either hands that JSON to the SDK as it is or takes the token, device
 * ID and key from an LCOpenTalk section. The other methods forward to the SDK object and log some
 * return codes. Once destroy has dropped the SDK object they return -1, or 0 and false for the two
 * query methods.
 */
package com.android.dahua.dhplaycomponent.audiotalk;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.lorreno.opensdk.LCOpenSDK_Talk;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

import logging.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装音频对讲类
 */
public class AudioTalker implements IAudioTalker {

    private LCOpenSDK_Talk audioTalker = null;
    private String audioTalkJsonString;

    /**
     * The JSON is captured here, so changes made to audioTalk after construction never reach
     * startTalk.
     */
    public AudioTalker(AudioBaseTalk audioTalk) {
        audioTalker = new LCOpenSDK_Talk();
        audioTalkJsonString = audioTalk.toJsonString();
    }

    @Override
    public long getRecvAudioCallBack() {
        if (null != audioTalker) {
            return audioTalker.getRecvAudioCallBack();
        }
        return 0;
    }

    @Override
    public boolean isOptHandleOK(String str) {
        if (null != audioTalker) {
            return audioTalker.isOptHandleOK(str);
        }
        return false;
    }

    @Override
    public int playSound() {
        if (null == audioTalker) {
            return -1;
        }
        int ret = audioTalker.playSound();
        LogUtil.log("26499", "playSound ret:" + ret);
        return ret;
    }

    @Override
    public int setListener(LCOpenSDK_TalkerListener talkerListener) {
        if (null == audioTalker) {
            return -1;
        }
        audioTalker.setListener(talkerListener);
        return 0;
    }

    @Override
    public int startSampleAudio() {
        if (null == audioTalker) {
            return -1;
        }
        int ret = audioTalker.startSampleAudio();
        LogUtil.log("26499", "startSampleAudio ret:" + ret);
        return ret;
    }

    @Override
    public int startTalk() {

        if (null == audioTalker) {
            return -1;
        }
        int ret = -1;
        // A substring test picks the path. An empty string, or one without the text LCOpenTalk
        // anywhere, goes to playTalkWithJsonString unchanged, and that call's return code is
        // reported.
        if (TextUtils.isEmpty(audioTalkJsonString) || (!audioTalkJsonString.contains("LCOpenTalk"))) {
            ret = audioTalker.playTalkWithJsonString(audioTalkJsonString);
        } else {
            try {
                JSONObject newJsonObj = new JSONObject(audioTalkJsonString);
                // optString gives the LCOpenTalk value as text whether it is a nested object or a
                // string, so it is parsed a second time. If the text appears but is not a
                // top-level key, optString returns an empty string and the second parse throws.
                String talkObjStr = newJsonObj.optString("LCOpenTalk");
                JSONObject talkLCOpenObj = new JSONObject(talkObjStr);
                String token = talkLCOpenObj.optString("token");
                String deviceID = talkLCOpenObj.optString("deviceID");
                String cloudtree_encrypt_key = talkLCOpenObj.optString("encryptKey");
                audioTalker.playTalk(token, deviceID, cloudtree_encrypt_key);
                // playTalk returns nothing, so 0 here only means the JSON parsed. On a
                // JSONException ret stays -1.
                ret = 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtil.log("26499", "startTalk ret:" + ret);
        return ret;
    }

    @Override
    public int stopSampleAudio() {
        if (null == audioTalker) {
            return -1;
        }
        return audioTalker.stopSampleAudio();
    }

    @Override
    public int stopSound() {
        if (null == audioTalker) {
            return -1;
        }
        return audioTalker.stopSound();
    }

    @Override
    public void stopTalk() {
        if (null != audioTalker) {
            audioTalker.stopTalk();
        }
    }

    @Override
    public void destroy() {
        // Only the references are dropped. After this, every method falls back to its default
        // return value.
        if (null != audioTalker) {
            audioTalkJsonString = null;
            audioTalker = null;
        }
    }
}
