// Stand-in for the device SDK's CFG_FLASH_LIGHT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_FLASH_LIGHT implements java.io.Serializable {
}
