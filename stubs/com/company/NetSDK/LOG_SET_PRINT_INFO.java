// Stand-in for the device SDK's LOG_SET_PRINT_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class LOG_SET_PRINT_INFO implements java.io.Serializable {
    public boolean bSetFilePath;
    public boolean bSetPrintStrategy;
    public int nPrintStrategy;
    public byte[] szLogFilePath = new byte[260];
}
