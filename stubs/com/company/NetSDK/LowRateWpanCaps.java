// Stand-in for the device SDK's LowRateWpanCaps structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class LowRateWpanCaps implements java.io.Serializable {
    public boolean bSupportWirelessGateway;
}
