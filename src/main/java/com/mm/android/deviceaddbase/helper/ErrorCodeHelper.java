/*
 * Translates numeric error codes into user-facing strings from the app's resources. Several codes
 * share one message. Any unlisted code is logged and falls back to the connect-failed text, so a
 * non-null context always yields a resource string.
 */
package com.mm.android.deviceaddbase.helper;

import android.content.Context;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.utils.LogHelper;

public class ErrorCodeHelper {
    public ErrorCodeHelper() {
    }

    public static String getErrorMessage(int errorcode, Context context) {
        // No resource can be read without a Context, so an empty string is returned instead of a
        // message.
        if (context == null) {
            return "";
        } else {
            // -1 marks that no case matched. Generated R ids are never -1, so it cannot collide
            // with a real message id.
            int msg = -1;
            switch(errorcode) {
                case -2147483624:
                case 8001:
                    msg = R.string.pb_no_record;
                    break;
                case -2147483623:
                case -2147483269:
                case -2147483136:
                    msg = R.string.common_msg_no_permission;
                    break;
                case -2147483569:
                case 3001:
                    msg = R.string.common_msg_dev_not_supported;
                    break;
                case -2147483562:
                    msg = R.string.common_msg_pwd_modify_exceed_times;
                    break;
                case -2147483538:
                case 210:
                    msg = R.string.login_out_of_max_con;
                    break;
                case -2147483531:
                case -2147483548:
                case -2147483547:
                case 101:
                case 201:
                case 217:
                    msg = R.string.common_msg_pwd_modify_login_error;
                    break;
                // Gets its own unknown-error message, unlike unlisted codes, which get the
                // connect-failed text.
                case 20001:
                    msg = R.string.common_msg_unknow_error;
                    break;
                case -2147483546:
                case -2147483541:
                    msg = R.string.login_timeout;
                    break;
                case -2147483545:
                    msg = R.string.login_user_logined;
                    break;
                case -2147483544:
                    msg = R.string.login_user_locked;
                    break;
                case -2147483543:
                    msg = R.string.login_user_in_black_list;
                    break;
                case -2147483542:
                    msg = R.string.login_system_busy;
                    break;
                // Maps to the same text as the default fallback below.
                case -2147483540:
                    msg = R.string.common_connect_failed;
                    break;
                case -2147483499:
                    msg = R.string.common_msg_pwd_modify_not_allowed;
                    break;
                case -2147483498:
                    msg = R.string.common_msg_pwd_modify_pwd_error;
                    break;
                case -2147483497:
                    msg = R.string.common_msg_pwd_modify_dif_pwd;
                    break;
                case -2147483135:
                    msg = R.string.common_msg_pwd_modify_low_safe;
                    break;
                case 20003:
                    msg = R.string.common_msg_get_cfg_failed;
                    break;
                case 20004:
                    msg = R.string.common_msg_save_cfg_failed;
                    break;
                case 20005:
                    msg = R.string.remote_no_alarm_out;
                    break;
                default:
                    LogHelper.d("errorcode", errorcode + "", null);
                    // The second log keeps only the low 16 bits; for example, -2147483647 & 0xffff
                    // is 1.
                    LogHelper.d("errorcode", (errorcode & 0xffff) + "", null);
                    msg = -1;
                    break;
            }

            return msg == -1 ? context.getString(R.string.common_connect_failed) : context.getString(msg);
        }
    }
}
