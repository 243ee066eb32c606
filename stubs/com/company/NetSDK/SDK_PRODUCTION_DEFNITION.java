// Stand-in for the device SDK's SDK_PRODUCTION_DEFNITION structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class SDK_PRODUCTION_DEFNITION implements java.io.Serializable {
    public boolean bRainBrushControl;
    public boolean bTalkTransfer;
}
