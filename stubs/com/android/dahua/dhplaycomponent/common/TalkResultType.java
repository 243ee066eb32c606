// Stand-in for the vendor player component, which cannot be had: talk results as the component maps them.
package com.android.dahua.dhplaycomponent.common;

public enum TalkResultType {
    eTalkUnknow, eTalkSuccess, eTalkFailed, eSampleAudioFailed
}
