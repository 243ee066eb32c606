/*
 * Carries a fingerprint-flow outcome as a BaseEvent whose code is a string, so subscribers compare
 * getCode() against the constants declared here.
 */
package com.mm.android.mobilecommon.eventbus.event.account;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

/**
 * Outcome of a fingerprint step; the code is one of the constants below.
 */
public class FingerAuthEvent extends BaseEvent {

    public static final String FP_STOP_AUTH = "fp_stop_auth";
    public static final String FP_FORBIT_FP = "fp_forbit_fp";
    public static final String FP_TO_LOGIN_ACTIVITY = "fp_to_login_activity";
    public static final String FP_LG_SUCCESS_DIALOG_CLOSE_BACK = "fp_lg_success_dialog_close_back";
    public static final String FP_LG_ERROR_DIALOG_CLOSE_BACK = "fp_lg_error_dialog_close_back";
    public static final String FP_ACT_PWD_ERROR_DIALOG_CLOSE_BACK = "fp_act_pwd_error_dialog_close_back";

    /**
     * The code is passed through exactly as given; nothing checks that it matches one of the
     * constants.
     */
    public FingerAuthEvent(String code) {
        super(code);
    }
}
