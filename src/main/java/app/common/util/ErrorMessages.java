/*
 * Maps numeric error codes to localized messages from the app's string resources.
 * errorCodeToMessage groups several codes per message through switch fall-through and falls back
 * to the connect-failed text. talkErrorToMessage does the same for talk codes, with the
 * talk-failed text as its default.
 */
package app.common.util;

import android.content.Context;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.utils.LogHelper;

/**
 * String messages of errors.
 */
public class ErrorMessages {
    /**
     * 获取错误码对应的错误消息
     */
    public static String errorCodeToMessage(int errorCode, Context context) {
        // A null context yields an empty string, because getString needs a context.
        if (context == null) {
            return "";
        }

        int resId = -1;
        // Several codes share one resource through fall-through. For example, 8003 and -2147483136
        // both give the no-permission text.
        switch (errorCode) {
            case 1008:
                resId = R.string.play_error_camera_offline;
                break;
            case 1009:
                resId = R.string.play_error_no_camera;
                break;
            case -2147483540:
                // 连接失败
                resId = R.string.common_connect_failed;
                break;
            case -2147483623:
            case -2147483269:
            case 8003:
            case -2147483136:
                // 权限不足
                resId = R.string.common_msg_no_permission;
                break;
            case -2147483624:
            case 8001:
                resId = R.string.pb_no_record;
                break;
            case -2147483544:
            case 205:
            case 13031:
                resId = R.string.device_add_lock_tag;
                break;
            case -2147483531:
            case 201:
            case 217:
            case -2147483548:
            case -2147483547:
                resId = R.string.common_msg_pwd_modify_login_error;
                break;
            case -2147483538:
            case 210:
                resId = R.string.login_out_of_max_con;
                break;
            //用户在登录时被禁止登录。
            case -2147483543:
                resId = R.string.login_user_in_black_list;
                break;
            case -2147483545:
                resId = R.string.login_user_logined;
                break;
            //系统忙
            case -2147483542:
                resId = R.string.login_system_busy;
                break;
            //命令执行超时
            case -2147483546:
            case -2147483541:
                resId = R.string.login_timeout;
                break;

            case 20003:
                resId = R.string.common_msg_get_cfg_failed;
                break;
            case 20001: //未知错误
                resId = R.string.common_msg_unknow_error;
                break;
            case 20004:
                resId = R.string.common_msg_save_cfg_failed;
                break;
            case 20005:
                resId = R.string.remote_no_alarm_out;
                break;

            case -2147483499:
                // 暂不支持修改密码
                resId = R.string.common_msg_pwd_modify_not_allowed;
                break;
            case -2147483498:
                resId = R.string.common_msg_pwd_modify_pwd_error;
                break;
            case -2147483497:
                resId = R.string.common_msg_pwd_modify_dif_pwd;
                break;
            case -2147483562:
                // 超过最大输入密码次数，请稍后尝试
                resId = R.string.common_msg_pwd_modify_exceed_times;
                break;
            case 199:
                //设备未开启安全模式
                resId = R.string.gx_play_with_safe_mode_fail;
                break;

            case -2147483135:
                resId = R.string.common_msg_pwd_modify_low_safe;
                break;

            //设备不支持此功能
            case 3001:
                resId = R.string.common_msg_dev_not_supported;
                break;
            // Kept as a separate case, but it maps to the same resource as 3001.
            case -2147483569:
                resId = R.string.common_msg_dev_not_supported;
                break;
            case 220:
                resId = R.string.gx_play_with_compatible_mode_fail;
                break;
            // Unknown codes are logged twice: once in full and once with the upper 16 bits masked
            // off. For example, 0x80000064 logs as 100. resId stays -1.
            default:
                LogHelper.d("errorcode", errorCode + "", null);
                int tmp = errorCode & 0x0000FFFF;
                LogHelper.d("errorcode", tmp + "", null);
                break;

        }

        // The -1 sentinel means every unmapped code produces the connect-failed text.
        if (resId == -1) {
            return context.getString(R.string.common_connect_failed);
        } else {
            return context.getString(resId);
        }
    }

    /**
     * 对讲的错误码
     */
    public static String talkErrorToMessage(int errorCode, Context context) {
        // Preset to the talk-failed text, so code 1 and any code other than 2 to 4 give it. The
        // context must be non-null here.
        int msg = R.string.preview_talk_failed;
        switch (errorCode) {
            case 1:
                msg = R.string.preview_talk_failed;
                break;

            case 2:
                msg = R.string.preview_talk_not_supportd;
                break;

            case 3:
                msg = R.string.preview_talk_format_not_support;

                break;
            case 4:
                msg = R.string.talk_session_existed;
                break;
            default:
        }
        return context.getString(msg);
    }
}
