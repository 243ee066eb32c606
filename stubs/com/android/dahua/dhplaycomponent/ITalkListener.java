// Stand-in for the vendor player component, which cannot be had: the listener for a window's talk results.
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.TalkResultType;

/**
 * Told the mapped result of each talk result the talk SDK gives for a window.
 */
public class ITalkListener {

    public void onTalkResult(int winIndex, TalkResultType type, String code, int talkType) {
    }
}
