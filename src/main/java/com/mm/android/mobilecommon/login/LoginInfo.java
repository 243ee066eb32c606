package com.mm.android.mobilecommon.login;

/**
 * What LoginManager needs to find a login; no caller fills it yet.
 */
public class LoginInfo {
}
