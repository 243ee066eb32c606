// Stand-in for the vendor player component, which cannot be had: the proxy the app holds to reach
// the play manager. It adds nothing to the PlayManager stand-in.
package com.android.dahua.dhplaycomponent;

public class PlayManagerProxy extends PlayManager {
}
