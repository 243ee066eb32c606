package com.mm.android.playmodule.talker;

/**
 * A talk description handed to the talk SDK as JSON (written with Gson): className names the kind
 * of talk and each subclass carries its parameters in a field named after that kind.
 */
public abstract class BaseTalker {
    protected String className;
    /** The voice level below which sampled audio is not sent. */
    protected int threshold;

    protected BaseTalker(String className) {
        this.className = className;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
