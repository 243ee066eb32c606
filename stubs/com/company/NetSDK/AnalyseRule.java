// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through CFG_ANALYSERULES_INFO.pRuleBuf; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class AnalyseRule implements java.io.Serializable {
    public int dwRuleType;
}
