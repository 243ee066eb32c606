package com.mm.android.playmodule.talker;

/**
 * Talk over the RTSP link of a cloud device (platform one).
 */
public class RTSPTalker extends BaseTalker {
    /** Gson writes this under the key RTSPTalker, next to className. */
    private final RTSPTalkerParam RTSPTalker;

    public RTSPTalker(RTSPTalkerParam param) {
        super("RTSPTalker");
        this.RTSPTalker = param;
    }
}
