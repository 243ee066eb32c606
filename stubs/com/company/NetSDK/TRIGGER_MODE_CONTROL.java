// Stand-in for the device SDK's TRIGGER_MODE_CONTROL structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class TRIGGER_MODE_CONTROL implements java.io.Serializable {
    public int index;
    public int mode;
}
