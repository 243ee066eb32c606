/*
 * Plays a single capture sound. The constructor builds a MusicTool from the context and registers
 * R.raw.capture under id 0, playMusicSound plays it, and uninit clears the tool.
 */
package com.android.dahua.dhplaycomponent;

import android.content.Context;

import com.android.dahua.dhplaycomponent.playManagerInner.MusicTool;

public class PlayManagerHelper {

    private Context context;
    private MusicTool mMusicTool = null;


    public PlayManagerHelper(Context context) {
        this.context = context;
        initMusicTool();
    }

    private void initMusicTool() {
        mMusicTool = new MusicTool(context);
        // playMusicSound also passes 0 as its first argument.
        mMusicTool.SetRes(0, R.raw.capture);
    }

    private void uninitMusicTool() {
        if (mMusicTool != null) {
            mMusicTool.clear();
        }
    }

    public void playMusicSound() {
        if (mMusicTool != null) {
            mMusicTool.playSound(0, 0);
        }
    }

    public void uninit() {
        uninitMusicTool();
    }
}
