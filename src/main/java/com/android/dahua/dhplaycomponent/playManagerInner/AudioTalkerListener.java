/*
 * Turns SDK talk events for one window into ITalkListener callbacks. onTalkPlayReady calls the
 * owner's talkSuccess for its window and keeps the boolean result. onTalkResult then maps the
 * error string to a TalkResultType according to the camera type. For Express, DPS and cloud
 * cameras it reports success only if that earlier call succeeded. Incoming and recorded audio data
 * are ignored.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.ITalkListener;
import com.android.dahua.dhplaycomponent.PlayManager;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.common.TalkResultType;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

import logging.LogUtil;

public class AudioTalkerListener extends LCOpenSDK_TalkerListener {
    private String TAG = AudioTalkerListener.class.getSimpleName();
    private int mIndex;
    private ITalkListener mListener;
    private PlayManager mOwner;
    /**
     * Written by onTalkPlayReady, then read and cleared by onTalkResult, which ties a ready event
     * to the next success result.
     */
    boolean startSampleAudioSuccess = false;

    public AudioTalkerListener(int index, ITalkListener talkListener, PlayManager owner){
        this.mIndex = index;
        this.mListener = talkListener;
        this.mOwner = owner;
    }

    @Override
    public void onAudioReceive(byte[] data, int offset, int length, int samplesPerSec, int sampleBit) {

    }

    @Override
    public void onAudioRecord(byte[] bytes, int offset, int length, int samplesPerSec, int sampleBit) {

    }

    @Override
    public void onTalkPlayReady() {
        LogUtil.log(TAG, "onTalkPlayReady ");
        // Cleared first so the flag reads false when there is no owner.
        startSampleAudioSuccess = false;
        if(mOwner != null){
            startSampleAudioSuccess = mOwner.talkSuccess(mIndex);
        }
    }

    @Override
    public void onTalkResult(String error, int typeNum) {
        LogUtil.log(TAG, "onTalkResult error: " + error + "type: " + typeNum);
        if (mListener != null) {
            WindowChannelInfo windowChannelInfo = mOwner.getWindowChannelInfo(mIndex);
            TalkResultType resultType = TalkResultType.eTalkUnknow;
            // When there is no window info for mIndex, no callback is sent at all.
            if (windowChannelInfo != null) {
                if (windowChannelInfo.getCameraParam() instanceof RTSPRTCamera ||
                        windowChannelInfo.getCameraParam() instanceof LCRTCamera) {
                    // error must be a decimal integer string, because Integer.valueOf throws
                    // NumberFormatException otherwise. RTSP and LC cameras pass RtspUtil's mapping
                    // on unchanged.
                    resultType = RtspUtil.changeTalkerStatus(Integer.valueOf(error));
                    mListener.onTalkResult(mIndex, resultType, error, typeNum);
                } else if (windowChannelInfo.getCameraParam() instanceof ExpressRTCamera ||
                        windowChannelInfo.getCameraParam() instanceof DPSRTCamera ||
                        windowChannelInfo.getCameraParam() instanceof CloudBaseRTCamera) {
                    resultType = DssUtil.changeTalkerStatus(Integer.valueOf(error));
                    if (resultType == TalkResultType.eTalkSuccess) {
                        // For example, a success code that arrives after talkSuccess returned
                        // false is reported as eSampleAudioFailed, keeping the original error
                        // string and type.
                        if (startSampleAudioSuccess) {
                            mListener.onTalkResult(mIndex, resultType, error, typeNum);
                        } else {
                            TalkResultType resultTypeFailed = TalkResultType.eSampleAudioFailed;
                            mListener.onTalkResult(mIndex, resultTypeFailed, error, typeNum);
                        }
                        // Reset so that a second success result without a new ready event is
                        // reported as failed.
                        startSampleAudioSuccess = false;
                    } else {
                        mListener.onTalkResult(mIndex, resultType, error, typeNum);
                    }
                } else {
                    // Other camera types keep eTalkUnknow.
                    mListener.onTalkResult(mIndex, resultType, error, typeNum);
                }
            }
        }

    }
}
