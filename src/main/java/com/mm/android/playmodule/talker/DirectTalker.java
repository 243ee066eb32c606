package com.mm.android.playmodule.talker;

/**
 * Talk through the device SDK login of a local or P2P device.
 */
public class DirectTalker extends BaseTalker {
    /** Gson writes this under the key DirectTalker, next to className. */
    private final DirectTalkerParam DirectTalker;

    public DirectTalker(DirectTalkerParam param) {
        super("DirectTalker");
        this.DirectTalker = param;
    }
}
