// Stand-in for the vendor player component, which cannot be had: the tool that plays short sounds
// (the capture click) from raw resources, here through SoundPool.
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class MusicTool {
    private final Context context;
    private final SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    /**
     * Slot to the sound id SoundPool gave the resource loaded into it.
     */
    private final SparseIntArray sounds = new SparseIntArray();

    public MusicTool(Context context) {
        this.context = context;
    }

    public void SetRes(int slot, int rawResId) {
        sounds.put(slot, soundPool.load(context, rawResId, 1));
    }

    /**
     * Plays the slot's sound once, plus loop more times; an empty slot plays nothing.
     */
    public void playSound(int slot, int loop) {
        int soundId = sounds.get(slot);
        if (soundId != 0) {
            soundPool.play(soundId, 1f, 1f, 1, loop, 1f);
        }
    }

    public void clear() {
        for (int i = 0; i < sounds.size(); i++) {
            soundPool.unload(sounds.valueAt(i));
        }
        sounds.clear();
    }
}
