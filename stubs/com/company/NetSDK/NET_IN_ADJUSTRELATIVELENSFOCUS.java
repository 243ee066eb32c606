// Stand-in for the device SDK's NET_IN_ADJUSTRELATIVELENSFOCUS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_ADJUSTRELATIVELENSFOCUS implements java.io.Serializable {
    public int nChannel;
    public LensFocusCommand stuCmdInfo = new LensFocusCommand();
}
