// Stand-in for the vendor player component, which cannot be had: the parameters of a platform talk.
// The app fills in none, so it carries none.
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

public class RtpoudpTalkParam {
}
