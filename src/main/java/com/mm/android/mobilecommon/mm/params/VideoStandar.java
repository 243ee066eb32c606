package com.mm.android.mobilecommon.mm.params;

/**
 * The video standard of a device (0 PAL, 1 NTSC), as its system attributes report it.
 */
public class VideoStandar {
    public int videoStandar;

    public void setVideoStandar(int videoStandar) {
        this.videoStandar = videoStandar;
    }
}
