// Stand-in for the device SDK's CFG_SCENE_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_SCENE_INFO implements java.io.Serializable {
    public int nRetAlarmInChannelsCount;
    public int[] pnAlarmInChannels = new int[16];
}
