// Stand-in for the vendor player component, which cannot be had: the base of the talk descriptions
// given to the talk SDK as JSON.
package com.android.dahua.dhplaycomponent.audiotalk.param;

/**
 * className names the kind of talk in the JSON; subclasses set it.
 */
public abstract class AudioBaseTalk {
    protected String className;

    public abstract String toJsonString();
}
