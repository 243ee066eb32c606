// Stand-in for the vendor player component, which cannot be had: the mapping of RTSP talk results.
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.TalkResultType;

public class RtspUtil {

    /**
     * RTSP state 4 (playing) is a started talk; other codes are failures, negative ones
     * unknown.
     */
    public static TalkResultType changeTalkerStatus(int code) {
        if (code == 4) {
            return TalkResultType.eTalkSuccess;
        }
        return code < 0 ? TalkResultType.eTalkUnknow : TalkResultType.eTalkFailed;
    }
}
