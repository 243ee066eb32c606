// Stand-in for the device SDK's SDK_IN_DOWNLOAD_REMOTE_FILE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class SDK_IN_DOWNLOAD_REMOTE_FILE implements java.io.Serializable {
    public String pszFileDst;
    public String pszFileName;
}
