// Stand-in for the device SDK's LensFocusCommand structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class LensFocusCommand implements java.io.Serializable {
    public int emLensAction;
    public int nFocus;
    public int nZoom;
}
