package com.mm.android.mobilecommon.businesstip;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.BusinessAuthUtil;

import app.resources.StringIds;

/**
 * Turns a business failure into the tip shown to the user.
 */
public class UniBusinessErrorTip {

    /**
     * Unified code for a network failure (no connection, timeout, unknown host, SSL).
     */
    public static final int NETWORK_ERROR = 11;

    /**
     * The string resource for a business error code.
     */
    public static int getErrorTipInt(int errorCode) {
        switch (errorCode) {
            case NETWORK_ERROR:
                return StringIds.mobile_common_bec_common_network_unusual;
            case BusinessAuthUtil.AUTH_FAILED:
                return StringIds.mobile_common_bec_common_auth_expire;
            // ApiUtils' codes for the cloud's 1109 (RestErrorCode.USER_PASSWORD_ERROR) and 15000 (a
            // wrong verification code, as DMSSErrorCode names it)
            case 2010:
                return StringIds.mobile_common_bec_user_password_error;
            case 23020:
                return StringIds.mobile_common_bec_user_valid_error;
            default:
                return StringIds.mobile_common_bec_common_unknown;
        }
    }

    /**
     * The server's own description when it sent one, otherwise the tip for the code.
     */
    public static String getErrorTip(BusinessException exception, Context context) {
        if (exception == null) {
            return context.getString(StringIds.mobile_common_bec_common_unknown);
        }
        if (!TextUtils.isEmpty(exception.errorDescription)) {
            return exception.errorDescription;
        }
        return context.getString(getErrorTipInt(exception.errorCode));
    }

    /**
     * As {@link #getErrorTip(BusinessException, Context)}; the first id given, if any, replaces
     * the unknown-error tip for codes that have no tip of their own.
     */
    public static String getErrorTip(BusinessException exception, Context context, int... fallbackTipIds) {
        if (exception != null && TextUtils.isEmpty(exception.errorDescription)
                && fallbackTipIds != null && fallbackTipIds.length > 0
                && getErrorTipInt(exception.errorCode) == StringIds.mobile_common_bec_common_unknown) {
            return context.getString(fallbackTipIds[0]);
        }
        return getErrorTip(exception, context);
    }

    /**
     * The tip for a bare error code, as for a failure of that code without a description.
     */
    public static String getErrorTip(int errorCode, Context context, int... fallbackTipIds) {
        return getErrorTip(new BusinessException(errorCode), context, fallbackTipIds);
    }
}
