/*
 * Holds the error codes as public static fields: numeric codes as int and server error codes as
 * String, mostly with a "DC" or "YL" prefix. The fields are not final, so any code can reassign
 * them, and every reader sees the current value.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb;

public class YLHttpErrorCode {
    /**
     * NoAuth and ServiceErr hold the HTTP status numbers 401 and 500. ParamErr, UnKnow and
     * NoSession are negative and cannot collide with those statuses, but TimeOut is a positive
     * 3000.
     */
    public static int NoAuth = 401;
    public static int ParamErr = -3000;
    public static int TimeOut = 3000;
    public static int UnKnow = -2000;
    public static int NoSession = -1000;
    public static int ServiceErr = 500;
    /**
     * The three likeTokenValid strings differ in form; likeTokenValid2 and likeTokenValid3 share
     * the digits 103003 under different prefixes, so a match on the digits alone would treat them
     * as equal.
     */
    public static String likeTokenValid1 = "error_010401";
    public static String likeTokenValid2 = "EC103003";
    public static String UNKOWN_ERROR = "DC00010001";
    public static String NETWORK_ERROR = "DC00010006";
    public static String DEVICE_NO_PERMISSION = "DC00010005";
    public static String FUNC_NO_PERMISSION = "DC00010003";
    public static String ACCOUNT_ABNORMAL = "DC00010004";
    public static String DEVICE_NOT_EXIST = "DC00010002";
    /**
     * Names ending in 2 or 3 hold codes distinct from their unsuffixed name; DEVICE_IS_BOUND, for
     * example, has three separate codes, so a check for one condition may need to test every
     * variant.
     */
    public static String DEVICE_SC_OR_PWD_ERROR2 = "DC00010037";
    public static String DEVICE_IS_BOUND2 = "DC00010046";
    public static String SERVER_NET_TIMEOUT = "DC00010042";
    public static String DEVICE_IS_OFFLINE2 = "DC00010027";
    public static String DEVICE_SC_OR_PWD_ERROR = "DC00010028";
    public static String QRCODE_EXPIRED = "YL104112";
    public static String TokenValid = "YL101002";
    public static String likeTokenValid3 = "YL103003";
    public static String DEVICE_IS_BOUND = "DC00010034";
    public static String SHARE_PERSON_REACH_MAX = "YL104113";
    public static String SHARE_DEVICE_NOT_EXIST = "YL104115";
    public static String SHARE_REPEAT = "YL104116";
    public static String QRCODE_NOT_EXIST = "YL101112";
    public static String DEVICE_INIT_FAIL_BY_TCM = "DC00010091";
    public static String DEVICE_IS_BOUND3 = "DC00010032";
    public static String DEVICE_IS_OFFLINE = "DC00010023";
    public static String DEVICE_IS_NOT_EXIST3 = "DC00010033";
    public static String DEVICE_ALREADY_IN_YOUR_ACCOUNT = "YL104114";
    public static String DEVICE_IS_NOT_EXIST = "DC00010022";
    public static String DEVICE_IS_NOT_EXIST2 = "DC00010031";
    public static String DEVICE_IS_ALREADY_IN_OTHER_PLATFORM = "DC00010048";
    public static String DEVICE_IS_ALREADY_IN_OTHER_SPACE = "DC00010045";
    public static String DEVICE_IS_ALREADY_IN_THE_SPACE = "DC00010044";
    public static String GROUP_NOT_EXIST = "DC00010007";
    public static String GROUP_NAME_REPEAT = "DC00010008";
    public static String GROUP_NAME_EMPTY = "DC00010009";
    public static String GROUP_NAME_LENGTH_OVER_LIMIT = "DC00010010";
    public static String GROUP_SORT_FAIL = "DC00010011";
    public static String GROUP_REMOVE_FAIL = "DC00010012";
    public static String GROUP_ADD_FAIL = "DC00010013";
    public static String GROUP_MODIFY_NAME_FAIL = "DC00010014";
    public static String GROUP_BIND_FAIL = "DC00010015";
    public static String GROUP_UNBIND_FAIL = "DC00010016";
    public static String GROUP_TRANSFER_FAIL = "DC00010017";
    public static String DEVICE_IS_ALREADY_IN_THE_SPACE2 = "DC00010047";
    public static String DEVICE_PASSWORDS_ERROR_HAS_REACHED_LIMIT = "DC00010038";
    public static String DEVICE_IS_MY_BOUND = "DC00010035";
    public static String THIRD_ACCOUNT_NOT_BIND = "YL102006";
    /**
     * KickOut is the int form of the digits in KickOutStr, 101016, so the same code can be
     * compared with either type.
     */
    public static String KickOutStr = "YL101016";
    public static int KickOut = 101016;
    public static String ParamErrStr = "YL101001";


}
