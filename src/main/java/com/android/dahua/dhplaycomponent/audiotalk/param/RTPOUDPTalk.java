/*
 * Holds the talk parameters for RTP over UDP and serializes them with the shared Gson, so the
 * parameters appear in the JSON under the key RTPOUDPTalk, taken from the field's name.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.RtpoudpTalkParam;
import com.android.dahua.dhplaycomponent.common.GsonSingle;

public class RTPOUDPTalk extends AudioBaseTalk {
    RtpoudpTalkParam RTPOUDPTalk = new RtpoudpTalkParam();

    public RTPOUDPTalk(RtpoudpTalkParam cloudBaseTalkParam) {
        className = "RTPOUDPTalk";
        // Replaces the default parameter object created at the field declaration.
        RTPOUDPTalk = cloudBaseTalkParam;
    }

    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
