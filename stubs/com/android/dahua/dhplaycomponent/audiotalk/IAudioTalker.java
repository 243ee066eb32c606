// Stand-in for the vendor player component, which cannot be had: the interface of a window's talker
// (the project's AudioTalker implements it over LCOpenSDK_Talk).
package com.android.dahua.dhplaycomponent.audiotalk;

import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

public interface IAudioTalker {
    long getRecvAudioCallBack();

    boolean isOptHandleOK(String operation);

    int playSound();

    int setListener(LCOpenSDK_TalkerListener talkerListener);

    int startSampleAudio();

    int startTalk();

    int stopSampleAudio();

    int stopSound();

    void stopTalk();

    void destroy();
}
