// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through NET_IN_ADJUSTRELATIVELENSFOCUS.stuCmdInfo; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class LensFocusCommand implements java.io.Serializable {
    public int emLensAction;
    public int nFocus;
    public int nZoom;
}
