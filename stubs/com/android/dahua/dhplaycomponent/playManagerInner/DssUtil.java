// Stand-in for the vendor player component, which cannot be had: the mapping of talk results of the
// platform (Express, DPS, cloud-base) talks.
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.TalkResultType;

public class DssUtil {

    /**
     * 0 is a started talk; other codes are failures, negative ones unknown.
     */
    public static TalkResultType changeTalkerStatus(int code) {
        if (code == 0) {
            return TalkResultType.eTalkSuccess;
        }
        return code < 0 ? TalkResultType.eTalkUnknow : TalkResultType.eTalkFailed;
    }
}
