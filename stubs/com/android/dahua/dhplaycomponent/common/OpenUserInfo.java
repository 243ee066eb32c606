// Stand-in for the vendor player component (OpenUserInfo); see README.
package com.android.dahua.dhplaycomponent.common;

public class OpenUserInfo {
}
