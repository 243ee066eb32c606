package com.mm.android.playmodule.talker;

/**
 * Talk over the HTTP link of a platform-two cloud device.
 */
public class DHHttpTalker extends BaseTalker {
    /** Gson writes this under the key DHHttpTalker, next to className. */
    private final DHHttpTalkerParam DHHttpTalker;

    public DHHttpTalker(DHHttpTalkerParam param) {
        super("DHHttpTalker");
        this.DHHttpTalker = param;
    }
}
