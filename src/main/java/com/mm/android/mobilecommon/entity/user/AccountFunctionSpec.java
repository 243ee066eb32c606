/*
 * Packs an account operation code and an account kind into one int. The low bits hold the
 * operation (REGISTER, FORGET_PASSWORD and the rest), and bit 30 marks email, with phone as zero.
 * Helpers split, build and flip that value. Separate helpers map filled or empty name and password
 * fields to small status codes.
 */
package com.mm.android.mobilecommon.entity.user;

import android.text.TextUtils;

public class AccountFunctionSpec {
    public static final int FORGET_PASSWORD = 0x0001;

    public static final int REGISTER = 0x0000;

    public static final int ACCOUNT_BIND = 0x0002;
    public static final int THIRD_BIND = 0x0003;
    public static final int ACCOUNT_UNBIND = 0X0004;
    public static final int ACCOUNT_CHANGE = 0X0005;
    public static final int ACCOUNT_VALID = 0X0006;
    public static final int ACCOUNT_EXPORT = 0X0007;
    public static final int ACCOUNT_CANCELLATION = 0X0008;

    /**
     * EMAIL equals 1 shifted left by 30, and PHONE is zero, so a spec with no mode bits reads as
     * phone.
     */
    public static final int EMAIL = 0x40000000;
    public static final int PHONE = 0x00000000;

    public static final int ACCOUNT_BIND_TERMINAL = 0X0009;

    // 已绑定账号,获取设备密码
    public static final int ACCOUNT_GET_DEVICE_PASSWORD = 0x000A;
    // 音视频密码进行账号登录
    public static final int ACCOUNT_LOGIN = 0X000B;
    // 通过账号变更设备密码
    public static final int ACCOUNT_CHANGE_DEVICE_AV_PWD = 0X000C;

    private static final int MODE_SHIFT = 30;

    /**
     * Covers bits 30 and 31, so operation codes must stay below bit 30 to avoid mixing with the
     * mode.
     */
    private static final int MODE_MASK = 0XC0000000;

    public static int getEasyEmailStatus(String name) {
        if (TextUtils.isEmpty(name)) {
            return 3;
        } else {
            return 5;
        }
    }

    /**
     * Mode 0 goes to getLcEmailStatus, which also checks the password. Any other mode checks only
     * the name.
     */
    public static int getEmailStatus(String name, String password, int mode) {
        if (mode == 0) {
            return getLcEmailStatus(name, password);
        } else {
            return getEasyEmailStatus(name);
        }
    }

    /**
     * Example: an empty name with a password gives 2, a name without a password gives 5, both
     * filled gives 4, and both empty gives 3.
     */
    public static int getLcEmailStatus(String name, String password) {
        int status;
        if (TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(password)) {
                status = 3;
            } else {
                status = 2;
            }
        } else {
            if (TextUtils.isEmpty(password)) {
                status = 5;
            } else {
                status = 4;
            }
        }
        return status;
    }

    /**
     * Unlike the email check, a non-empty phone gives 5 whatever the password holds.
     */
    public static int getPhoneStatus(String phoneStr, String password) {
        int status = 0;
        if (TextUtils.isEmpty(phoneStr)) {
            if (TextUtils.isEmpty(password)) {
                status = 3;
            } else {
                status = 2;
            }
        } else {
            status = 5;
        }
        return status;
    }

    /**
     * Clears the two mode bits, e.g. EMAIL + ACCOUNT_CANCELLATION (0x40000008) gives 0x0008.
     */
    public static int getAccountFunction(int accountFunSpec) {
        return (accountFunSpec & (~MODE_MASK));
    }

    public static int getAccountType(int accountFunSpec) {
        return accountFunSpec & MODE_MASK;
    }

    /**
     * Addition matches a bitwise OR only when accountFun has no mode bits and accountType has no
     * operation bits, e.g. FORGET_PASSWORD + EMAIL gives 0x40000001.
     */
    public static int makeAccountFunctionSpec(int accountFun, int accountType) {
        return accountFun + accountType;
    }

    /**
     * XOR with EMAIL toggles bit 30, so PHONE becomes EMAIL and EMAIL becomes PHONE, while the
     * other bits are kept.
     */
    public static int switchAccountType(int accountType) {
        return accountType ^ EMAIL;
    }
}
