/*
 * Holds the talk parameters for Express and serializes them with the shared Gson, so the
 * parameters appear in the JSON under the key ExpressTalk, taken from the field's name.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.ExpressTalkParam;
import com.android.dahua.dhplaycomponent.common.GsonSingle;

public class ExpressTalk extends AudioBaseTalk {
    ExpressTalkParam ExpressTalk = new ExpressTalkParam();

    public ExpressTalk(ExpressTalkParam ExpressTalkParam) {
        className = "ExpressTalk";
        // Replaces the default parameter object created at the field declaration.
        ExpressTalk = ExpressTalkParam;
    }

    @Override
    public String toJsonString() {
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
